/*
 * Holds one operation tile: three strings, each set and returned as is. It implements Serializable
 * so it can be put in Intent extras or bundles.
 */
package com.ixtanex.openfire.bean.mode;

import java.io.Serializable;

/**
 * One operation tile: title, optional subtitle and a picture URL.
 */
public class OperationEntity implements Serializable {

    private String title;
    private String subtitle;
    /**
     * A URL string; nothing here loads or checks it.
     */
    private String image_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
