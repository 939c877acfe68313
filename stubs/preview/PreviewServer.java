/*
 * Stand-in for the file preview (conversion) server that PretreatAction.pretreatFilePreview calls.
 * It converts nothing: it answers every request with 200 and records its fid, url and filetype,
 * printing one line for each. Run it with: java stubs/preview/PreviewServer.java [port]
 */
package preview;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreviewServer {
    private final HttpServer server;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public PreviewServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> request = new LinkedHashMap<String, String>();
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                requests.add(request);
                System.out.println("preview request " + request);
                byte[] body = "OK".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public List<Map<String, String>> getRequests() {
        return requests;
    }

    public static void main(String[] args) throws IOException {
        PreviewServer previewServer = new PreviewServer(args.length > 0 ? Integer.parseInt(args[0]) : 8820);
        previewServer.start();
        System.out.println("preview stand-in listening on 127.0.0.1:" + previewServer.getPort());
    }
}
