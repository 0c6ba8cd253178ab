/*
 * Entry point of the greenDAO schema for twelve entity DAOs. Static helpers create or drop all
 * their tables. The OpenHelper subclasses tie table creation to SQLiteOpenHelper's lifecycle at
 * SCHEMA_VERSION. An instance built over an open database registers each DAO class, so newSession
 * can hand that configuration map to a DaoSession. A new DAO needs an entry in createAllTables,
 * dropAllTables and the constructor, since DaoSession looks each one up in the map.
 */
package com.ixtanex.openfire.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it on a device with an older database makes
     * SQLiteOpenHelper call onUpgrade, which DevOpenHelper handles by deleting every table.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        RosterDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        DoctorDao.createTable(db, ifNotExists);
        NewMessageDao.createTable(db, ifNotExists);
        ExpensesDao.createTable(db, ifNotExists);
        SecretaryDao.createTable(db, ifNotExists);
        ThingsDao.createTable(db, ifNotExists);
        PushMsgDao.createTable(db, ifNotExists);
        MessagenewDao.createTable(db, ifNotExists);
        NewMessagemnewDao.createTable(db, ifNotExists);
        SearchDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        RosterDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        DoctorDao.dropTable(db, ifExists);
        NewMessageDao.dropTable(db, ifExists);
        ExpensesDao.dropTable(db, ifExists);
        SecretaryDao.dropTable(db, ifExists);
        ThingsDao.dropTable(db, ifExists);
        PushMsgDao.dropTable(db, ifExists);
        MessagenewDao.dropTable(db, ifExists);
        NewMessagemnewDao.dropTable(db, ifExists);
        SearchDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because SQLiteOpenHelper calls onCreate only when the database
            // is first created, so no table exists yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table absent from the old schema does not stop the drop.
            // onCreate then rebuilds every table empty, so all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap. DaoSession calls get(...).clone() on that map, so a DAO
        // class left out here would fail there with a NullPointerException.
        registerDaoClass(UserDao.class);
        registerDaoClass(RosterDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(DoctorDao.class);
        registerDaoClass(NewMessageDao.class);
        registerDaoClass(ExpensesDao.class);
        registerDaoClass(SecretaryDao.class);
        registerDaoClass(ThingsDao.class);
        registerDaoClass(PushMsgDao.class);
        registerDaoClass(MessagenewDao.class);
        registerDaoClass(NewMessagemnewDao.class);
        registerDaoClass(SearchDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session caches entities by key in a session-wide identity scope; the
        // overload below lets the caller choose another scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
