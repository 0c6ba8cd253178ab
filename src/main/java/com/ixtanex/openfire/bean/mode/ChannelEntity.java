/*
 * Serializable bean that carries a title, a tips string and an int image. The empty constructor
 * allows setter-by-setter filling; the three-argument one sets all fields in one call. Nothing is
 * checked.
 */
package com.ixtanex.openfire.bean.mode;

import java.io.Serializable;

public class ChannelEntity implements Serializable {
    private String title;
    private String tips;
    private int image;

    public ChannelEntity() {
    }

    public ChannelEntity(String title, String tips, int image) {
        this.title = title;
        this.tips = tips;
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
