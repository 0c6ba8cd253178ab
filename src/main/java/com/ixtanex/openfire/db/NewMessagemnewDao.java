/*
 * Maps NewMessagemnew objects to the NEW_MESSAGEMNEW table, whose only column is the auto-assigned
 * ID. bindValues and the readEntity methods copy that one value between entity and SQL.
 * updateKeyAfterInsert writes the row id back after an insert, so getKey then returns it.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NEW_MESSAGEMNEW".
*/
public class NewMessagemnewDao extends AbstractDao<NewMessagemnew, Long> {

    public static final String TABLENAME = "NEW_MESSAGEMNEW";

    /**
     * Properties of entity NewMessagemnew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset, and ordinal plus one is the bind index used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    }


    public NewMessagemnewDao(DaoConfig config) {
        super(config);
    }

    public NewMessagemnewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A row holds nothing but its key, so inserting an entity with a null id just adds a row
        // with the next AUTOINCREMENT number.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_MESSAGEMNEW' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_MESSAGEMNEW'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewMessagemnew entity) {
        // Clearing first matters: with a null id nothing is bound, and the slot must be NULL
        // rather than the id of the entity written before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewMessagemnew readEntity(Cursor cursor, int offset) {
        NewMessagemnew entity = new NewMessagemnew();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewMessagemnew entity, int offset) {
        // The isNull check keeps a NULL key as null instead of a numeric default.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewMessagemnew entity, long rowId) {
        // The row id equals the ID column here because ID is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NewMessagemnew entity) {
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
