/*
 * Stand-in for the file center's node (com.gtis.fileCenter.model.Node): a folder or file.
 */
package com.gtis.fileCenter.model;

public class Node {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
