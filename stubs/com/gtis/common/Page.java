/*
 * Stand-in for the platform's paging result (com.gtis.common.Page): one page of items with the
 * page's start, size and the total count of matching records.
 */
package com.gtis.common;

import java.util.ArrayList;
import java.util.List;

public class Page<T> {
    private int start;
    private int size;
    private int totalCount;
    private List<T> items = new ArrayList<T>();

    public T getItem(int index) {
        return items.get(index);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
