/*
 * Holds an image's numeric id and file path, each written through a setter and read through a
 * getter.
 */
package com.lorvovia.navigationbar.bar.soft.model;

public class Photo {
    private int id;
    private String path;

    public void setBucketName(String bucketName) {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }
}
