package com.ixtanex.openfire.db;

/**
 * A row of the THINGS table, which the app only creates and drops.
 */
public class Things {

    private Long id;

    public Things() {
    }

    public Things(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
