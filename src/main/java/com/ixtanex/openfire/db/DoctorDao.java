/*
 * Maps Doctor objects to rows of the DOCTOR SQLite table through greenDAO's AbstractDao, keyed by
 * the Long ID column. Five things share one column order and must change together if a column is
 * added or moved: the Properties ordinals, the column list in createTable, the 1-based parameters
 * in bindValues, and the cursor positions in both readEntity methods. On insert, bindValues leaves
 * ID unbound when the entity has none, SQLite assigns a row id, and updateKeyAfterInsert copies it
 * back onto the entity, which readKey and getKey then expose as the key.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DOCTOR".
*/
public class DoctorDao extends AbstractDao<Doctor, Long> {

    /**
     * Must equal the literal 'DOCTOR' written into the SQL of createTable and dropTable, which do
     * not read this constant.
     */
    public static final String TABLENAME = "DOCTOR";

    /**
     * Properties of entity Doctor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's position in the table and, relative to the read offset, in a
         * cursor row. Id is the only one flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Doctor_id = new Property(1, Integer.class, "doctor_id", false, "DOCTOR_ID");
        public final static Property Department_id = new Property(2, String.class, "department_id", false, "DEPARTMENT_ID");
        public final static Property Department_name = new Property(3, String.class, "department_name", false, "DEPARTMENT_NAME");
        public final static Property Hospital_id = new Property(4, String.class, "hospital_id", false, "HOSPITAL_ID");
        public final static Property Hospital_name = new Property(5, String.class, "hospital_name", false, "HOSPITAL_NAME");
        public final static Property Education_background = new Property(6, String.class, "education_background", false, "EDUCATION_BACKGROUND");
        public final static Property Graduate_school = new Property(7, String.class, "graduate_school", false, "GRADUATE_SCHOOL");
        public final static Property Position_id = new Property(8, String.class, "position_id", false, "POSITION_ID");
        public final static Property Position_name = new Property(9, String.class, "position_name", false, "POSITION_NAME");
        public final static Property Skilled_sickness = new Property(10, String.class, "skilled_sickness", false, "SKILLED_SICKNESS");
        public final static Property Individual_resume = new Property(11, String.class, "individual_resume", false, "INDIVIDUAL_RESUME");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        /**
         * Work_years has the last ordinal, 13, so a Doctor row spans 14 columns.
         */
        public final static Property Work_years = new Property(13, Integer.class, "work_years", false, "WORK_YEARS");
    }


    public DoctorDao(DaoConfig config) {
        super(config);
    }
    
    public DoctorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'DOCTOR' (...), so a
        // repeat call on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL ID gets a new id
        // above any used before in this table, even after the highest row is deleted. All other
        // columns accept NULL and carry no constraints.
        db.execSQL("CREATE TABLE " + constraint + "'DOCTOR' (" + //
                "'ID' INTEGER PRIMARY KEY ASC AUTOINCREMENT ," + // 0: id
                "'DOCTOR_ID' INTEGER," + // 1: doctor_id
                "'DEPARTMENT_ID' TEXT," + // 2: department_id
                "'DEPARTMENT_NAME' TEXT," + // 3: department_name
                "'HOSPITAL_ID' TEXT," + // 4: hospital_id
                "'HOSPITAL_NAME' TEXT," + // 5: hospital_name
                "'EDUCATION_BACKGROUND' TEXT," + // 6: education_background
                "'GRADUATE_SCHOOL' TEXT," + // 7: graduate_school
                "'POSITION_ID' TEXT," + // 8: position_id
                "'POSITION_NAME' TEXT," + // 9: position_name
                "'SKILLED_SICKNESS' TEXT," + // 10: skilled_sickness
                "'INDIVIDUAL_RESUME' TEXT," + // 11: individual_resume
                "'TITLE' TEXT," + // 12: title
                "'WORK_YEARS' INTEGER);"); // 13: work_years
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error rather than
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOCTOR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Doctor entity) {
        // Resets every parameter to NULL first, so a field skipped below as null is written as
        // NULL rather than a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // Parameter n carries the Property with ordinal n-1. A null ID stays unbound so SQLite
        // assigns the row id; a set ID is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields widen to long for bindLong; for example doctor_id (ordinal 1) goes to
        // parameter 2 and work_years (ordinal 13) to parameter 14.
        Integer doctor_id = entity.getDoctor_id();
        if (doctor_id != null) {
            stmt.bindLong(2, doctor_id);
        }
 
        // String fields bind as text, and a null one is skipped, leaving the NULL set by
        // clearBindings.
        String department_id = entity.getDepartment_id();
        if (department_id != null) {
            stmt.bindString(3, department_id);
        }
 
        String department_name = entity.getDepartment_name();
        if (department_name != null) {
            stmt.bindString(4, department_name);
        }
 
        String hospital_id = entity.getHospital_id();
        if (hospital_id != null) {
            stmt.bindString(5, hospital_id);
        }
 
        String hospital_name = entity.getHospital_name();
        if (hospital_name != null) {
            stmt.bindString(6, hospital_name);
        }
 
        String education_background = entity.getEducation_background();
        if (education_background != null) {
            stmt.bindString(7, education_background);
        }
 
        String graduate_school = entity.getGraduate_school();
        if (graduate_school != null) {
            stmt.bindString(8, graduate_school);
        }
 
        String position_id = entity.getPosition_id();
        if (position_id != null) {
            stmt.bindString(9, position_id);
        }
 
        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(10, position_name);
        }
 
        String skilled_sickness = entity.getSkilled_sickness();
        if (skilled_sickness != null) {
            stmt.bindString(11, skilled_sickness);
        }
 
        String individual_resume = entity.getIndividual_resume();
        if (individual_resume != null) {
            stmt.bindString(12, individual_resume);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        Integer work_years = entity.getWork_years();
        if (work_years != null) {
            stmt.bindLong(14, work_years);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's span, at offset itself; a NULL there yields
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Doctor readEntity(Cursor cursor, int offset) {
        // Reads 14 consecutive columns starting at offset and passes them positionally to the
        // Doctor constructor in Property order. Each isNull test keeps SQL NULL as Java null
        // instead of the getter's default. With offset 3, for instance, id comes from column 3 and
        // work_years from column 16.
        Doctor entity = new Doctor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // doctor_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // department_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // department_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hospital_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hospital_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // education_background
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // graduate_school
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // position_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // position_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // skilled_sickness
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // individual_resume
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // work_years
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Doctor entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the same 14 columns; a
        // NULL column clears its field to null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDoctor_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDepartment_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepartment_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHospital_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHospital_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEducation_background(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGraduate_school(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosition_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPosition_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSkilled_sickness(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIndividual_resume(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWork_years(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Doctor entity, long rowId) {
        // rowId is the row id of the inserted row, which for an INTEGER PRIMARY KEY equals ID, so
        // the entity now matches its row. For example, a first insert with a null ID into an empty
        // table sets the ID to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Doctor entity) {
        // A null entity yields a null key instead of a NullPointerException, as does an entity
        // whose ID was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that updates may be issued for Doctor entities.
        return true;
    }
    
}
