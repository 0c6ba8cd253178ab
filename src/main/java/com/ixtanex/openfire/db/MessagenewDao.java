/*
 * Maps Messagenew objects to rows of the MESSAGENEW SQLite table for the greenDAO AbstractDao base
 * class. The base class calls the overrides here to bind an entity to an insert or update
 * statement, to rebuild an entity from a cursor row, and to read or assign its Long key. The
 * static createTable and dropTable methods manage the schema, and createTable must have run before
 * any insert or query. One column order ties everything together: the Properties ordinals, the
 * CREATE TABLE columns, the cursor offsets in the read methods and, shifted up by one, the
 * statement bind indexes. Adding or moving a field means changing all four in step.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGENEW".
*/
public class MessagenewDao extends AbstractDao<Messagenew, Long> {

    /**
     * The table name is also written out literally inside createTable and dropTable, so renaming
     * it here alone would leave those statements on the old table.
     */
    public static final String TABLENAME = "MESSAGENEW";

    /**
     * Properties of entity Messagenew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name, and only Id passes true. The ordinal must equal the cursor offset that readEntity
         * uses for that column; for example, State has ordinal 33 and is read from offset + 33.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Msg_id = new Property(1, String.class, "msg_id", false, "MSG_ID");
        public final static Property Member_id = new Property(2, Long.class, "member_id", false, "MEMBER_ID");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        /**
         * Ordinals 4 and 5 use the column names FROM and TO, which are SQL keywords, so
         * createTable wraps every column name in quotes to let the table define them.
         */
        public final static Property From = new Property(4, String.class, "from", false, "FROM");
        public final static Property To = new Property(5, String.class, "to", false, "TO");
        public final static Property User_id = new Property(6, Integer.class, "user_id", false, "USER_ID");
        public final static Property User_name = new Property(7, String.class, "user_name", false, "USER_NAME");
        public final static Property User_type = new Property(8, String.class, "user_type", false, "USER_TYPE");
        public final static Property Head_portrait = new Property(9, String.class, "head_portrait", false, "HEAD_PORTRAIT");
        public final static Property Region = new Property(10, String.class, "region", false, "REGION");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property Descript = new Property(12, String.class, "descript", false, "DESCRIPT");
        public final static Property Message_type = new Property(13, Integer.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Text = new Property(14, String.class, "text", false, "TEXT");
        public final static Property Thumb = new Property(15, String.class, "thumb", false, "THUMB");
        public final static Property Image = new Property(16, String.class, "image", false, "IMAGE");
        public final static Property Voice = new Property(17, String.class, "voice", false, "VOICE");
        public final static Property Voice_time = new Property(18, Integer.class, "voice_time", false, "VOICE_TIME");
        public final static Property Duration = new Property(19, Integer.class, "duration", false, "DURATION");
        public final static Property Longitude = new Property(20, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(21, Float.class, "latitude", false, "LATITUDE");
        public final static Property City = new Property(22, String.class, "city", false, "CITY");
        public final static Property Address = new Property(23, String.class, "address", false, "ADDRESS");
        public final static Property Body_title = new Property(24, String.class, "body_title", false, "BODY_TITLE");
        public final static Property Body_image = new Property(25, String.class, "body_image", false, "BODY_IMAGE");
        public final static Property Type = new Property(26, String.class, "type", false, "TYPE");
        public final static Property Open_way = new Property(27, String.class, "open_way", false, "OPEN_WAY");
        public final static Property Action = new Property(28, String.class, "action", false, "ACTION");
        public final static Property List = new Property(29, String.class, "list", false, "LIST");
        public final static Property Send_time = new Property(30, String.class, "send_time", false, "SEND_TIME");
        public final static Property Detail = new Property(31, String.class, "detail", false, "DETAIL");
        public final static Property Who = new Property(32, Integer.class, "who", false, "WHO");
        public final static Property State = new Property(33, Integer.class, "state", false, "STATE");
    };


    /**
     * Both constructors only forward to AbstractDao; the variant taking a DaoSession also passes
     * the session to the base class.
     */
    public MessagenewDao(DaoConfig config) {
        super(config);
    }
    
    public MessagenewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS 'MESSAGENEW', so
        // running it on an existing table does nothing. With false the prefix is empty, and SQLite
        // raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id lets SQLite pick
        // the row id. Every other column is nullable, which matches the boxed field types that the
        // bind and read methods map to and from NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGENEW' (" +
                "'ID' INTEGER PRIMARY KEY ASC AUTOINCREMENT ," + // 0: id
                "'MSG_ID' TEXT," + // 1: msg_id
                "'MEMBER_ID' INTEGER," + // 2: member_id
                "'ACCOUNT' TEXT," + // 3: account
                "'FROM' TEXT," + // 4: from
                "'TO' TEXT," + // 5: to
                "'USER_ID' INTEGER," + // 6: user_id
                "'USER_NAME' TEXT," + // 7: user_name
                "'USER_TYPE' TEXT," + // 8: user_type
                "'HEAD_PORTRAIT' TEXT," + // 9: head_portrait
                "'REGION' TEXT," + // 10: region
                "'TITLE' TEXT," + // 11: title
                "'DESCRIPT' TEXT," + // 12: descript
                "'MESSAGE_TYPE' INTEGER," + // 13: message_type
                "'TEXT' TEXT," + // 14: text
                "'THUMB' TEXT," + // 15: thumb
                "'IMAGE' TEXT," + // 16: image
                "'VOICE' TEXT," + // 17: voice
                "'VOICE_TIME' INTEGER," + // 18: voice_time
                "'DURATION' INTEGER," + // 19: duration
                "'LONGITUDE' REAL," + // 20: longitude
                "'LATITUDE' REAL," + // 21: latitude
                "'CITY' TEXT," + // 22: city
                "'ADDRESS' TEXT," + // 23: address
                "'BODY_TITLE' TEXT," + // 24: body_title
                "'BODY_IMAGE' TEXT," + // 25: body_image
                "'TYPE' TEXT," + // 26: type
                "'OPEN_WAY' TEXT," + // 27: open_way
                "'ACTION' TEXT," + // 28: action
                "'LIST' TEXT," + // 29: list
                "'SEND_TIME' TEXT," + // 30: send_time
                "'DETAIL' TEXT," + // 31: detail
                "'WHO' INTEGER," + // 32: who
                "'STATE' INTEGER);"); // 33: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS 'MESSAGENEW', which is silent when
        // the table is absent; with false SQLite reports an error in that case. Either way,
        // dropping the table deletes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGENEW'";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's fields into a prepared insert or update statement. SQLite bind indexes
     * start at 1, so each field's index is its Property ordinal plus one: id binds at 1 and state
     * at 34.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Messagenew entity) {
        // Bindings stay on a statement between executions. Clearing them first resets every
        // parameter to NULL, so a field skipped below for being null is written as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key be generated on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(2, msg_id);
        }
 
        Long member_id = entity.getMember_id();
        if (member_id != null) {
            stmt.bindLong(3, member_id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(6, to);
        }
 
        Integer user_id = entity.getUser_id();
        if (user_id != null) {
            // Integer fields are unboxed and widened to long for bindLong; the read methods take
            // them back with getInt.
            stmt.bindLong(7, user_id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(8, user_name);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(9, user_type);
        }
 
        String head_portrait = entity.getHead_portrait();
        if (head_portrait != null) {
            stmt.bindString(10, head_portrait);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(11, region);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(13, descript);
        }
 
        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindLong(14, message_type);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(15, text);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(16, thumb);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(17, image);
        }
 
        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(18, voice);
        }
 
        Integer voice_time = entity.getVoice_time();
        if (voice_time != null) {
            stmt.bindLong(19, voice_time);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(20, duration);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            // bindDouble receives the float widened to double for the REAL column, and the read
            // methods narrow it again with getFloat, so the stored value comes back as the same
            // Float.
            stmt.bindDouble(21, longitude);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(22, latitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(23, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(24, address);
        }
 
        String body_title = entity.getBody_title();
        if (body_title != null) {
            stmt.bindString(25, body_title);
        }
 
        String body_image = entity.getBody_image();
        if (body_image != null) {
            stmt.bindString(26, body_image);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(27, type);
        }
 
        String open_way = entity.getOpen_way();
        if (open_way != null) {
            stmt.bindString(28, open_way);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(29, action);
        }
 
        String list = entity.getList();
        if (list != null) {
            stmt.bindString(30, list);
        }
 
        String send_time = entity.getSend_time();
        if (send_time != null) {
            stmt.bindString(31, send_time);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(32, detail);
        }
 
        Integer who = entity.getWho();
        if (who != null) {
            stmt.bindLong(33, who);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(34, state);
        }
    }

    /**
     * Reads only the primary key from the row. offset is the cursor column where this entity's
     * columns begin: with offset 0 the key is column 0, and with offset 5 it is column 5. isNull
     * is checked first because getLong has no way to report NULL, so a NULL key comes back as
     * null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Messagenew readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 34 columns starting at offset, in the same order as the
        // table and Properties. Each column is tested with isNull first, so NULL values become
        // null fields instead of primitive defaults. The Messagenew constructor's parameter order
        // must match this argument list exactly.
        Messagenew entity = new Messagenew(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msg_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // member_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // to
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // user_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // user_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // head_portrait
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // region
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // descript
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // message_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // text
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // thumb
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // image
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // voice
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // voice_time
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // duration
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // longitude
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // latitude
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // city
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // address
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // body_title
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // body_image
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // type
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // open_way
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // action
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // list
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // send_time
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // detail
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // who
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Messagenew entity, int offset) {
        // Uses the same column-to-field mapping as the constructor-based readEntity, but writes
        // into an existing entity so it can be refreshed in place. Every field is overwritten,
        // including with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMember_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUser_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUser_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHead_portrait(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescript(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMessage_type(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setThumb(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVoice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVoice_time(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDuration(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLongitude(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setLatitude(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setCity(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAddress(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBody_title(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBody_image(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOpen_way(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAction(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setList(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSend_time(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDetail(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setWho(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setState(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Messagenew entity, long rowId) {
        // Runs after an insert with the row id that SQLite assigned. Storing it on the entity
        // means getKey later returns the key of the row just written.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Messagenew entity) {
        // A null entity yields a null key rather than throwing. For a non-null entity the key is
        // its id, which stays null until an insert or setId fills it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks entities of this type as updatable by the base class, with getKey
        // supplying the ID that identifies the row.
        return true;
    }
    
}
