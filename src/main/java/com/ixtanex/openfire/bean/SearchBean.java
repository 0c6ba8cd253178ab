/*
 * Plain holder for a saved search with four string fields, each set and returned as is. No field
 * is checked or converted.
 */
package com.ixtanex.openfire.bean;

/**
 * A saved search: id, title, type and the picture URL kept in comments.
 */
public class SearchBean {

    private String id;
    private String title;
    private String type;
    /**
     * Holds a picture URL despite its name.
     */
    private String comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

}
