/*
 * Stand-in for the file center's "no such node" error (com.gtis.fileCenter.ex.NodeNotFoundException).
 */
package com.gtis.fileCenter.ex;

public class NodeNotFoundException extends RuntimeException {

    public NodeNotFoundException(String message) {
        super(message);
    }
}
