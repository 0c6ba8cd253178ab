/*
 * Maps Secretary objects to the SECRETARY table for the greenDAO base class: an auto-assigned ID
 * plus message id, user id, text and time columns. The fields are reached through getters and
 * setters that Secretary inherits from its superclass. bindValues writes them at statement indexes
 * 1 to 5, and readEntity reads them back from offset through offset + 4. updateKeyAfterInsert puts
 * the new row id on the entity for getKey.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SECRETARY".
*/
public class SecretaryDao extends AbstractDao<Secretary, Long> {

    public static final String TABLENAME = "SECRETARY";

    /**
     * Properties of entity Secretary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals set both the cursor offset and the bind index. For example, Text has
         * ordinal 3, so it is read at offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Msg_id = new Property(1, String.class, "msg_id", false, "MSG_ID");
        public final static Property User_id = new Property(2, Integer.class, "user_id", false, "USER_ID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property Add_time = new Property(4, String.class, "add_time", false, "ADD_TIME");
    }


    public SecretaryDao(DaoConfig config) {
        super(config);
    }

    public SecretaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADD_TIME is stored as TEXT, so any ordering by it compares strings, not times.
        db.execSQL("CREATE TABLE " + constraint + "'SECRETARY' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'MSG_ID' TEXT," + // 1: msg_id
                "'USER_ID' INTEGER," + // 2: user_id
                "'TEXT' TEXT," + // 3: text
                "'ADD_TIME' TEXT);"); // 4: add_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SECRETARY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Secretary entity) {
        // Clearing first means each null field below is written as NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(2, msg_id);
        }
 
        Integer user_id = entity.getUser_id();
        if (user_id != null) {
            // user_id is an Integer widened to long for binding and read back with getInt.
            stmt.bindLong(3, user_id);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String add_time = entity.getAdd_time();
        if (add_time != null) {
            stmt.bindString(5, add_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in the row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Secretary readEntity(Cursor cursor, int offset) {
        // A new Secretary is built with the no-argument constructor and filled through the
        // three-argument overload.
        Secretary entity = new Secretary();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Secretary entity, int offset) {
        // Each value is read only after isNull, because getInt and getLong cannot return null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdd_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Secretary entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the ID value, so the entity now holds
        // its stored key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Secretary entity) {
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
