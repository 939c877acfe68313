/*
 * Base for Struts actions that answer by writing to the current servlet response (raw text,
 * fastjson JSON or file bytes) or by putting a map into the session. Each path returns the Struts
 * result code that goes with it. sendError and sendOk build a {msg, success} map and pass it
 * through renderJson and sendString. Each instance reads three configured addresses when it is
 * created and exposes them through getters. Two helpers turn an administrative division code's
 * length into level letters B to E.
 */
package com.syvatec.landplan.core.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.gtis.config.AppConfig;
import com.syvatec.landplan.utils.AppPropertyUtils;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.FileCopyUtils;

public class BaseAction implements Action{

	protected Logger logger = LoggerFactory.getLogger(getClass());

	private String platUrl = AppConfig.getPlatFormUrl();//平台地址
	private String fileCenterUrl = AppConfig.getFileCenterUrl();//文件中心地址
	/**
	 * Concatenating with "" turns a null setting into the text "null" rather than leaving the
	 * field null.
	 */
	private String landplanUrl = AppPropertyUtils.getAppEnv("landplan.url")+"";//支撑平台地址


	public String execute() throws Exception {
		return SUCCESS;

	}
	/**
	 * Query-type keys checked by getXzjbByXzqdmAndQType; any other type yields an empty level.
	 */
	public static final String QTYPE_FJ = "fj";//本级查询
	public static final String QTYPE_ZK = "zk";//只考服务级
	/**
	 * 发送字符串
	 * @param result
	 * @return
	 * @throws IOException
	 */
	protected String sendString(String result) throws IOException {
		// Returning NONE tells Struts to render no view, since the body has already been written
		// here.
		HttpServletResponse response = ServletActionContext.getResponse();
		response.getWriter().write(result);
		return NONE;
	}

	protected String sendMap(Map<String, Object> result) {
		// Entries go into the user's session rather than the response, so they outlive the
		// request; keys already in the session are overwritten.
		ActionContext.getContext().getSession().putAll(result);
		return SUCCESS;
	}

	protected String sendJson(Object param) throws IOException {
		return sendString(renderJson(param));
	}

	/**
	 * 发送错误信息
	 * @param message：错误信息
	 * @return
	 * @throws IOException
	 */
	protected String sendError(String message) throws IOException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("msg", message);
		// The HTTP status is left as it was, so a client must read the success flag to tell
		// failure from success.
		map.put("success", false);
		return sendString(renderJson(map));
	}

	/**
	 * 正确信息
	 * @param message
	 * @return
	 * @throws IOException
	 */
	protected String sendOk(String message) throws IOException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("msg", message);
		map.put("success", true);
		return sendString(renderJson(map));
	}

	/**
	 * 将对象渲染成json字符串
	 * @param param：需要转化的对象
	 * @return
	 */
	protected String renderJson(Object param) {
		// WriteDateUseDateFormat writes Date values as formatted text in fastjson's default date
		// format instead of epoch milliseconds.
		return JSON.toJSONString(param,SerializerFeature.WriteDateUseDateFormat);
	}

	/**
	 * 文件下载
	 * @param file
	 * @throws IOException
	 */
	protected void sendFile(File file) throws IOException {
		HttpServletResponse response = ServletActionContext.getResponse();
		// A null reference and a path that does not exist both get the same 404 reply.
		if(file == null || !file.exists()) { //如果file不存在或不合法
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "file not found");
		}
		else {
			long modified = file.lastModified();
			response.setDateHeader("Last-Modified", modified);
			response.setContentLength((int)file.length());
			FileCopyUtils.copy(new FileInputStream(file), response.getOutputStream());
		}
	}

	/**
	 * 文件下载
	 * @param inputStream  源文件流
	 * @param fileName     文件名
	 * @throws IOException
	 */
	protected void sendFile(InputStream inputStream, String fileName) throws IOException {
		HttpServletResponse response = ServletActionContext.getResponse();
		// When either the stream or the response is absent, the method returns without writing
		// anything or setting an error status.
		if (null == inputStream || null == response)
			return;
		// available() serves as the emptiness test: a stream reporting zero bytes gets a 404, and
		// otherwise the same figure becomes Content-Length.
		if (inputStream.available() > 0) {
			response.addHeader("Content-Disposition", "attachment; filename=" + fileName);
			// A stream has no file timestamp, so Last-Modified is the time of sending.
			response.setDateHeader("Last-Modified", new Date().getTime());
			response.setContentLength(inputStream.available());
			FileCopyUtils.copy(inputStream, response.getOutputStream());
		} else { // 如果file不存在或不合法
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "request file not found");
		}

	}

	/**
	 * 获取平台地址
	 * @return 平台地址
	 */
	public String getPlatUrl() {
		return platUrl;
	}

	/**
	 * 获取文件中心地址
	 * @return 文件中心地址
	 */
	public String getFileCenterUrl() {
		return fileCenterUrl;
	}

	/**
	 * 获取支撑平台地址
	 * @return 支撑平台地址
	 */
	public String getLandplanUrl() {
		return landplanUrl;
	}

	/**
	 * 根据行政区代码获取行政级别
	 * 行政级别为BCDE
	 * @param xzqdm 行政区代码 
	 * @return
	 */
	protected String getXzjbByXzqdm(String xzqdm){
		// The level comes from the code's length alone: 2 gives B, 3–4 C, 5–6 D and 7–9 E. Any
		// other length, such as 1 or 10, returns an empty string, and a null code throws
		// NullPointerException. For example, "320100" has six characters and yields D.
		String xzjb = "";
		
		if(xzqdm.length() == 2){
			xzjb = "B";
		}else if(xzqdm.length() > 2 && xzqdm.length() <= 4){
			xzjb = "C";
		}else if(xzqdm.length() > 4 && xzqdm.length() <= 6){
			xzjb = "D";
		}else if(xzqdm.length() > 6 && xzqdm.length() <= 9){
			xzjb = "E";
		}
		
		return xzjb;
	}

	/**
	 * 根据行政区代码 查询类别获取行政级别
	 * 行政级别为BCDE
	 * @param xzqdm 行政区代码 
	 * @param type 查询类别(本级 fj， 服务级 zk)
	 * @return
	 */
	protected String getXzjbByXzqdmAndQType(String xzqdm, String type){
		// With fj the result is the single level for the code's length, as in getXzjbByXzqdm. With
		// zk it is that level plus every lower one, comma-separated, so a four-character code
		// gives "C,D,E". An unknown type or an out-of-range length returns an empty string, and a
		// null type or code throws NullPointerException.
		String xzjb = "";
		
		if(type.equals(QTYPE_FJ)){		//本级
			if(xzqdm.length() == 2){
				xzjb = "B";
			}else if(xzqdm.length() > 2 && xzqdm.length() <= 4){
				xzjb = "C";
			}else if(xzqdm.length() > 4 && xzqdm.length() <= 6){
				xzjb = "D";
			}else if(xzqdm.length() > 6 && xzqdm.length() <= 9){
				xzjb = "E";
			}
		}else if(type.equals(QTYPE_ZK)){	//服务级
			if(xzqdm.length() == 2){
				xzjb = "B,C,D,E";
			}else if(xzqdm.length() > 2 && xzqdm.length() <= 4){
				xzjb = "C,D,E";
			}else if(xzqdm.length() > 4 && xzqdm.length() <= 6){
				xzjb = "D,E";
			}else if(xzqdm.length() > 6 && xzqdm.length() <= 9){
				xzjb = "E";
			}
			
		}
		
		return xzjb;
	}

}
