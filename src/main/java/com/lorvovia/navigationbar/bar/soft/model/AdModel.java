/*
 * Holds one ad entry's name, description, icon, thumbnail and link. It is Serializable, so it can
 * be placed in an Intent or Bundle extra.
 */
package com.lorvovia.navigationbar.bar.soft.model;

import java.io.Serializable;

public class AdModel implements Serializable {
    public String thumbImage;
    public String appLink;
    public String name;
    public String description;
    public String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // description and iconUrl are left out, so logs show only the thumbnail, link and name.
        return "AdModel{" +
                "thumb_image='" + thumbImage + '\'' +
                ", app_link='" + appLink + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
