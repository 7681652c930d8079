/*
 * Groups photos under a bucket name with a cover image path.
 */
package com.lorvovia.navigationbar.bar.soft.model;

import java.util.Vector;

public class Album {
    private String name;
    private String coverPath;
    private Vector<Photo> photos;

    public void setAlbumId(int albumId) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * The vector is created on first use and the same one is returned on each call, so photos
     * appended through it stay in the album.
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
