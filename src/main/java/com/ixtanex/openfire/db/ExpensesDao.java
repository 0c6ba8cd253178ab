/*
 * Maps Expenses objects to rows of the EXPENSES SQLite table through greenDAO's AbstractDao, using
 * the key type Void, so entities carry no key. bindValues writes the twelve fields as parameters 1
 * to 12 for inserts and updates. The two readEntity methods read them back from twelve consecutive
 * cursor columns starting at offset, and createTable, Properties and these methods share one
 * column order. readKey, getKey and updateKeyAfterInsert each return null, so the row id SQLite
 * assigns on insert is never stored on the entity.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXPENSES".
*/
public class ExpensesDao extends AbstractDao<Expenses, Void> {

    /**
     * Must equal the literal 'EXPENSES' in the SQL of createTable and dropTable, which do not read
     * this constant.
     */
    public static final String TABLENAME = "EXPENSES";

    /**
     * Properties of entity Expenses.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Every Property, Expenses_id included, has its primary-key flag false, matching the Void
         * key type. The ordinal is the column position used by bindValues (ordinal + 1) and by
         * readEntity (offset + ordinal).
         */
        public final static Property Expenses_id = new Property(0, Integer.class, "expenses_id", false, "EXPENSES_ID");
        public final static Property Doctor_id = new Property(1, Integer.class, "doctor_id", false, "DOCTOR_ID");
        public final static Property Type_call = new Property(2, String.class, "type_call", false, "TYPE_CALL");
        public final static Property Is_close_call = new Property(3, Integer.class, "is_close_call", false, "IS_CLOSE_CALL");
        public final static Property Type_times = new Property(4, String.class, "type_times", false, "TYPE_TIMES");
        public final static Property Is_close_times = new Property(5, Integer.class, "is_close_times", false, "IS_CLOSE_TIMES");
        public final static Property Type_day = new Property(6, String.class, "type_day", false, "TYPE_DAY");
        public final static Property Is_close_day = new Property(7, Integer.class, "is_close_day", false, "IS_CLOSE_DAY");
        public final static Property Default_days = new Property(8, String.class, "default_days", false, "DEFAULT_DAYS");
        public final static Property Is_free = new Property(9, String.class, "is_free", false, "IS_FREE");
        public final static Property Free_day = new Property(10, String.class, "free_day", false, "FREE_DAY");
        public final static Property Free_time = new Property(11, String.class, "free_time", false, "FREE_TIME");
    }


    public ExpensesDao(DaoConfig config) {
        super(config);
    }
    
    public ExpensesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, UNIQUE or NOT NULL, so SQLite keeps only its own
        // hidden rowid and accepts repeated or null EXPENSES_ID and DOCTOR_ID values. Inserting
        // the same Expenses twice therefore yields two rows.
        db.execSQL("CREATE TABLE " + constraint + "'EXPENSES' (" + //
                "'EXPENSES_ID' INTEGER," + // 0: expenses_id
                "'DOCTOR_ID' INTEGER," + // 1: doctor_id
                "'TYPE_CALL' TEXT," + // 2: type_call
                "'IS_CLOSE_CALL' INTEGER," + // 3: is_close_call
                "'TYPE_TIMES' TEXT," + // 4: type_times
                "'IS_CLOSE_TIMES' INTEGER," + // 5: is_close_times
                "'TYPE_DAY' TEXT," + // 6: type_day
                "'IS_CLOSE_DAY' INTEGER," + // 7: is_close_day
                "'DEFAULT_DAYS' TEXT," + // 8: default_days
                "'IS_FREE' TEXT," + // 9: is_free
                "'FREE_DAY' TEXT," + // 10: free_day
                "'FREE_TIME' TEXT);"); // 11: free_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EXPENSES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Expenses entity) {
        // Resets every parameter to NULL first, so a field skipped below as null is written as
        // NULL rather than a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // expenses_id is bound like any other column: a null value is stored as NULL and is not
        // replaced by a generated number, because the column is not an INTEGER PRIMARY KEY.
        Integer expenses_id = entity.getExpenses_id();
        if (expenses_id != null) {
            stmt.bindLong(1, expenses_id);
        }
 
        Integer doctor_id = entity.getDoctor_id();
        if (doctor_id != null) {
            stmt.bindLong(2, doctor_id);
        }
 
        String type_call = entity.getType_call();
        if (type_call != null) {
            stmt.bindString(3, type_call);
        }
 
        // Integer flags widen to long for bindLong; is_close_call (ordinal 3) goes to parameter 4,
        // and free_time (ordinal 11) at the end goes to parameter 12.
        Integer is_close_call = entity.getIs_close_call();
        if (is_close_call != null) {
            stmt.bindLong(4, is_close_call);
        }
 
        String type_times = entity.getType_times();
        if (type_times != null) {
            stmt.bindString(5, type_times);
        }
 
        Integer is_close_times = entity.getIs_close_times();
        if (is_close_times != null) {
            stmt.bindLong(6, is_close_times);
        }
 
        String type_day = entity.getType_day();
        if (type_day != null) {
            stmt.bindString(7, type_day);
        }
 
        Integer is_close_day = entity.getIs_close_day();
        if (is_close_day != null) {
            stmt.bindLong(8, is_close_day);
        }
 
        String default_days = entity.getDefault_days();
        if (default_days != null) {
            stmt.bindString(9, default_days);
        }
 
        String is_free = entity.getIs_free();
        if (is_free != null) {
            stmt.bindString(10, is_free);
        }
 
        String free_day = entity.getFree_day();
        if (free_day != null) {
            stmt.bindString(11, free_day);
        }
 
        String free_time = entity.getFree_time();
        if (free_time != null) {
            stmt.bindString(12, free_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is returned whatever the cursor
        // holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Expenses readEntity(Cursor cursor, int offset) {
        // Passes columns offset to offset + 11 positionally to the Expenses constructor; with
        // offset 0, doctor_id is column 1 and free_time is column 11. Each isNull test keeps SQL
        // NULL as Java null instead of the getter's default.
        Expenses entity = new Expenses( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // expenses_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // doctor_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type_call
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // is_close_call
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type_times
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // is_close_times
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type_day
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // is_close_day
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // default_days
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // is_free
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // free_day
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // free_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Expenses entity, int offset) {
        // Refreshes an existing object in place: all twelve fields are overwritten, and a NULL
        // column resets its field to null.
        entity.setExpenses_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDoctor_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType_call(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_close_call(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType_times(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_close_times(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setType_day(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_close_day(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDefault_days(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_free(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFree_day(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFree_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Expenses entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Expenses entity) {
        // Returns null for every entity, a null argument included, since the Void key type has no
        // value to give.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that updates may be issued for Expenses entities.
        return true;
    }
    
}
