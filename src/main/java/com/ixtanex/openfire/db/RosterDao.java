/*
 * Maps Roster objects to the ROSTER table for the greenDAO base class: an auto-assigned ID and two
 * INTEGER columns. bindValues writes id, roster_id and roster_type at statement indexes 1 to 3,
 * and readEntity reads them from offset, offset + 1 and offset + 2. updateKeyAfterInsert puts the
 * new row id on the entity, so getKey can return it.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ROSTER".
*/
public class RosterDao extends AbstractDao<Roster, Long> {

    public static final String TABLENAME = "ROSTER";

    /**
     * Properties of entity Roster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The ordinals must match the CREATE TABLE column order and the indexes in bindValues and
         * readEntity; reordering one without the others mixes up the columns.
         */
        public final static Property Roster_id = new Property(1, Integer.class, "roster_id", false, "ROSTER_ID");
        public final static Property Roster_type = new Property(2, Integer.class, "roster_type", false, "ROSTER_TYPE");
    }


    public RosterDao(DaoConfig config) {
        super(config);
    }

    public RosterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE constraint is declared on ROSTER_ID, so the table itself does not stop the
        // same roster_id from appearing twice.
        db.execSQL("CREATE TABLE " + constraint + "'ROSTER' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ROSTER_ID' INTEGER," + // 1: roster_id
                "'ROSTER_TYPE' INTEGER);"); // 2: roster_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROSTER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Roster entity) {
        // Clearing first makes each null field below go in as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer roster_id = entity.getRoster_id();
        if (roster_id != null) {
            // The Integer is widened to long for bindLong; when the row is read back, getInt
            // narrows it again.
            stmt.bindLong(2, roster_id);
        }
 
        Integer roster_type = entity.getRoster_type();
        if (roster_type != null) {
            stmt.bindLong(3, roster_type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Roster readEntity(Cursor cursor, int offset) {
        Roster entity = new Roster();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Roster entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each isNull check keeps a NULL column as a null Integer, which getInt alone could not
        // return.
        entity.setRoster_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRoster_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Roster entity, long rowId) {
        // The SQLite row id is the ID value for an INTEGER PRIMARY KEY column.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Roster entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
