/*
 * Holds one generated document as a file name and its raw bytes; both are set once in the
 * constructor and only read afterwards.
 */
package com.syvatec.landplan.core.entity;

/**
 * 生成的文档：文件名及内容
 */
public class Document {
    private String fileName;
    private byte[] content;

    public Document(String fileName, byte[] content) {
        this.fileName = fileName;
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }
}
