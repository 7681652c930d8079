package com.lorvovia.navigationbar.bar.soft.model;

/**
 * Keeps only an id and a path. The id stays 0 until setId is called.
 */
public class Photo {
    private int id;
    private String path;

    public void setBucketName(String str) {
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public int getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }
}
