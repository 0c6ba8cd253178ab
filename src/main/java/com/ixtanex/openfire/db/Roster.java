/*
 * Holds one ROSTER row: a nullable row key plus two Integer values, roster_id and roster_type,
 * with plain accessors and no validation.
 */
package com.ixtanex.openfire.db;

/**
 * A friend-list entry: the friend and how he was added (DBConstant.ROSTER_TYPE_*).
 */
public class Roster {

    private Long id;
    private Integer roster_id;
    private Integer roster_type;

    public Roster() {
    }

    public Roster(Long id) {
        this.id = id;
    }

    /**
     * Arguments map straight to fields and any of them may be null; a null id leaves the key for
     * SQLite to assign on insert.
     */
    public Roster(Long id, Integer roster_id, Integer roster_type) {
        this.id = id;
        this.roster_id = roster_id;
        this.roster_type = roster_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRoster_id() {
        return roster_id;
    }

    public void setRoster_id(Integer roster_id) {
        this.roster_id = roster_id;
    }

    public Integer getRoster_type() {
        return roster_type;
    }

    public void setRoster_type(Integer roster_type) {
        this.roster_type = roster_type;
    }

}
