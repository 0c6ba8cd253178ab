package com.ixtanex.openfire.db;

/**
 * A row of the NEW_MESSAGEMNEW table, which the app only creates and drops.
 */
public class NewMessagemnew {

    private Long id;

    public NewMessagemnew() {
    }

    public NewMessagemnew(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
