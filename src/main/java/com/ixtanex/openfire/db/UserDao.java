/*
 * Maps User objects to rows of the SQLite table USER through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues copies an entity's fields into an insert or update
 * statement, and readEntity fills an entity from a cursor row. Four numberings must stay in step
 * for each column: the Property ordinal, its position in createTable, its cursor offset in
 * readEntity, and its bind index in bindValues, which is the ordinal plus one. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * createTable and dropTable spell 'USER' literally in their SQL, so renaming the table means
     * changing those strings as well as this constant.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; ID is the only one flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * USER_ID is a plain integer column with no unique constraint, so several rows may hold
         * the same value; the local key is ID.
         */
        public final static Property User_id = new Property(1, Integer.class, "user_id", false, "USER_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        /**
         * Every String property is stored as TEXT, including birthday and register time, so SQLite
         * compares those as text rather than as dates.
         */
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Head_portrait = new Property(4, String.class, "head_portrait", false, "HEAD_PORTRAIT");
        public final static Property Real_name = new Property(5, String.class, "real_name", false, "REAL_NAME");
        public final static Property Nick_name = new Property(6, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Region_name = new Property(9, String.class, "region_name", false, "REGION_NAME");
        public final static Property Register_time = new Property(10, String.class, "register_time", false, "REGISTER_TIME");
        public final static Property Region_id = new Property(11, Integer.class, "region_id", false, "REGION_ID");
        public final static Property Qrcode = new Property(12, String.class, "qrcode", false, "QRCODE");
        public final static Property Roster_type = new Property(13, Integer.class, "roster_type", false, "ROSTER_TYPE");
        public final static Property Is_over = new Property(14, Integer.class, "is_over", false, "IS_OVER");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
        public final static Property Doctor_id = new Property(16, String.class, "doctor_id", false, "DOCTOR_ID");
        public final static Property Hospital_id = new Property(17, String.class, "hospital_id", false, "HOSPITAL_ID");
        public final static Property Hospital_name = new Property(18, String.class, "hospital_name", false, "HOSPITAL_NAME");
        public final static Property Department_name = new Property(19, String.class, "department_name", false, "DEPARTMENT_NAME");
        public final static Property Position_name = new Property(20, String.class, "position_name", false, "POSITION_NAME");
    }


    /**
     * Constructor for use without a session.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor for use inside a DaoSession.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, execSQL throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-growing IDs and never reuse the ID of a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER," + // 1: user_id
                "'TYPE' INTEGER," + // 2: type
                "'PHONE' TEXT," + // 3: phone
                "'HEAD_PORTRAIT' TEXT," + // 4: head_portrait
                "'REAL_NAME' TEXT," + // 5: real_name
                "'NICK_NAME' TEXT," + // 6: nick_name
                "'SEX' TEXT," + // 7: sex
                "'BIRTHDAY' TEXT," + // 8: birthday
                "'REGION_NAME' TEXT," + // 9: region_name
                "'REGISTER_TIME' TEXT," + // 10: register_time
                "'REGION_ID' INTEGER," + // 11: region_id
                "'QRCODE' TEXT," + // 12: qrcode
                "'ROSTER_TYPE' INTEGER," + // 13: roster_type
                "'IS_OVER' INTEGER," + // 14: is_over
                "'REMARK' TEXT," + // 15: remark
                "'DOCTOR_ID' TEXT," + // 16: doctor_id
                "'HOSPITAL_ID' TEXT," + // 17: hospital_id
                "'HOSPITAL_NAME' TEXT," + // 18: hospital_name
                "'DEPARTMENT_NAME' TEXT," + // 19: department_name
                "'POSITION_NAME' TEXT);"); // 20: position_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement is reused across entities, so old bindings are cleared first; otherwise a
        // null field would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, so on insert SQLite assigns the next
        // AUTOINCREMENT value; parameters count from 1, hence index = ordinal + 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer user_id = entity.getUser_id();
        if (user_id != null) {
            // The Integer is widened to long for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(2, user_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String head_portrait = entity.getHead_portrait();
        if (head_portrait != null) {
            stmt.bindString(5, head_portrait);
        }
 
        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(6, real_name);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(7, nick_name);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(10, region_name);
        }
 
        String register_time = entity.getRegister_time();
        if (register_time != null) {
            stmt.bindString(11, register_time);
        }
 
        Integer region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(12, region_id);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(13, qrcode);
        }
 
        Integer roster_type = entity.getRoster_type();
        if (roster_type != null) {
            stmt.bindLong(14, roster_type);
        }
 
        Integer is_over = entity.getIs_over();
        if (is_over != null) {
            stmt.bindLong(15, is_over);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
 
        String doctor_id = entity.getDoctor_id();
        if (doctor_id != null) {
            stmt.bindString(17, doctor_id);
        }
 
        String hospital_id = entity.getHospital_id();
        if (hospital_id != null) {
            stmt.bindString(18, hospital_id);
        }
 
        String hospital_name = entity.getHospital_name();
        if (hospital_name != null) {
            stmt.bindString(19, hospital_name);
        }
 
        String department_name = entity.getDepartment_name();
        if (department_name != null) {
            stmt.bindString(20, department_name);
        }
 
        String position_name = entity.getPosition_name();
        if (position_name != null) {
            // Index 21 is the last of the 21 columns; a new column must be appended here, in
            // createTable, in Properties and in readEntity at the same position.
            stmt.bindString(21, position_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's fields start in the row; ID sits at offset + 0,
        // and a NULL ID gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds an empty User and fills it through the overload below, so both read paths share
        // one column mapping.
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Each column is tested with isNull first because on SQLite cursors getLong and getInt
        // return 0 for NULL; the test keeps a missing value null instead of turning it into 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHead_portrait(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReal_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNick_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegion_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegister_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRegion_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setQrcode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRoster_type(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIs_over(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDoctor_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHospital_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHospital_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDepartment_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPosition_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is what the SQLite insert returns; for an INTEGER PRIMARY KEY table it equals the
        // ID column, so the entity now carries its generated key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on User rows, matched by ID.
        return true;
    }

}
