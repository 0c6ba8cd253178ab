package com.ixtanex.openfire.bean.mode;

import java.io.Serializable;

/**
 * One ranked row of TravelingAdapter. A new entity has no type, which the adapter shows as a blank
 * row; noData with a height turns the list into a single "no data" row of that height.
 */
public class TravelingEntity implements Serializable {

    private String type;
    private String from;
    private String title;
    private String image_url;
    private int rank;
    private boolean noData;
    private int height;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
