/*
 * Plain holder for a gel brand: an int id and a title, both read and written through accessors
 * with no checks.
 */
package com.alvobex.gvmlink.entity;

/**
 * 色纸品牌
 */
public class GelType {
    private int id;
    private String title;//品牌名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
