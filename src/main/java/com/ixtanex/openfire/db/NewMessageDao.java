/*
 * Maps NewMessage objects to rows of the NEW_MESSAGE table for the greenDAO base class.
 * createTable and dropTable run the DDL, and bindValues copies an entity's ten fields into an
 * insert or update statement. readKey and the two readEntity methods copy a cursor row back into
 * an entity. Column position is the shared contract: the Properties ordinals, the CREATE TABLE
 * order, the bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal) must all
 * agree. After an insert the base class calls updateKeyAfterInsert, so the entity carries its new
 * row id and getKey returns it.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NEW_MESSAGE".
*/
public class NewMessageDao extends AbstractDao<NewMessage, Long> {

    /**
     * The SQL strings below spell the table name out again instead of using this constant, so a
     * rename must change both.
     */
    public static final String TABLENAME = "NEW_MESSAGE";

    /**
     * Properties of entity NewMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. For example, Message has ordinal 7,
         * so it is bound at statement index 8 and read from cursor offset + 7. Only Id is flagged
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Msg_id = new Property(1, String.class, "msg_id", false, "MSG_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Member_id = new Property(3, Integer.class, "member_id", false, "MEMBER_ID");
        public final static Property User_id = new Property(4, Integer.class, "user_id", false, "USER_ID");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property Msg_type = new Property(6, Integer.class, "msg_type", false, "MSG_TYPE");
        public final static Property Message = new Property(7, String.class, "message", false, "MESSAGE");
        public final static Property Add_time = new Property(8, String.class, "add_time", false, "ADD_TIME");
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
    }


    public NewMessageDao(DaoConfig config) {
        super(config);
    }

    public NewMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so a repeated call on an existing schema
        // does nothing; with false, a second call fails in execSQL because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NEW_MESSAGE' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'MSG_ID' TEXT," + // 1: msg_id
                "'TYPE' INTEGER," + // 2: type
                "'MEMBER_ID' INTEGER," + // 3: member_id
                "'USER_ID' INTEGER," + // 4: user_id
                "'PHONE' TEXT," + // 5: phone
                "'MSG_TYPE' INTEGER," + // 6: msg_type
                "'MESSAGE' TEXT," + // 7: message
                "'ADD_TIME' TEXT," + // 8: add_time
                "'STATE' INTEGER);"); // 9: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewMessage entity) {
        // The statement is reused between entities, and SQLite keeps bindings until they are
        // cleared; clearing first makes every null field skipped below go in as NULL instead of
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so on insert SQLite assigns the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(2, msg_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer member_id = entity.getMember_id();
        if (member_id != null) {
            stmt.bindLong(4, member_id);
        }
 
        Integer user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(5, user_id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        Integer msg_type = entity.getMsg_type();
        if (msg_type != null) {
            stmt.bindLong(7, msg_type);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String add_time = entity.getAdd_time();
        if (add_time != null) {
            stmt.bindString(9, add_time);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(10, state);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key sits at offset + 0; a
        // NULL key reads as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewMessage readEntity(Cursor cursor, int offset) {
        NewMessage entity = new NewMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewMessage entity, int offset) {
        // Each column is read at offset plus its Properties ordinal, with an isNull check first
        // because getInt and getLong cannot return null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMember_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdd_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewMessage entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the ID value itself, so the
        // entity now holds the key just stored.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NewMessage entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that these entities may be changed and written back
        // with update.
        return true;
    }

}
