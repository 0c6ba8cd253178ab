/*
 * Holds one PUSH_MSG row: a nullable row key and a push_id string, with no logic beyond getters
 * and setters.
 */
package com.ixtanex.openfire.db;

/**
 * A push message id already handled.
 */
public class PushMsg {

    private Long id;
    private String push_id;

    public PushMsg() {
    }

    public PushMsg(Long id) {
        this.id = id;
    }

    /**
     * id may be null, in which case the row key is left for SQLite to assign on insert.
     */
    public PushMsg(Long id, String push_id) {
        this.id = id;
        this.push_id = push_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

}
