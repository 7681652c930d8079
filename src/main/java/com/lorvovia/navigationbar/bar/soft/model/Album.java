package com.lorvovia.navigationbar.bar.soft.model;

import java.util.Vector;

public class Album {
    private String name;
    private String coverPath;
    private Vector<Photo> photos;

    public void setAlbumId(int i) {
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setCoverPath(String str) {
        this.coverPath = str;
    }

    /**
     * Created on first access, so this never returns null. Callers add photos straight into the
     * returned vector.
     */
    public Vector<Photo> getPhotos() {
        if (this.photos == null) {
            this.photos = new Vector<>();
        }
        return this.photos;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public String getName() {
        return this.name;
    }
}
