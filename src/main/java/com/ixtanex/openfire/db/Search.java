/*
 * Holds one SEARCH row: a nullable row key and three strings, type, title and search_id, with
 * plain accessors and no checks.
 */
package com.ixtanex.openfire.db;

/**
 * A remembered search: its kind, the text searched and the id it led to.
 */
public class Search {

    private Long id;
    private String type;
    private String title;
    private String search_id;

    public Search() {
    }

    public Search(Long id) {
        this.id = id;
    }

    /**
     * The three values are Strings passed by position, so swapping two of them compiles and
     * silently stores them in the wrong fields; a null id leaves the key for SQLite to assign.
     */
    public Search(Long id, String type, String title, String search_id) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.search_id = search_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSearch_id() {
        return search_id;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

}
