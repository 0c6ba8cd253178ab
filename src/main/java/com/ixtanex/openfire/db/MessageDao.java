/*
 * Maps Message entities to and from the SQLite table MESSAGE for the greenDAO framework.
 * createTable and dropTable manage the schema, and bindValues writes an entity's 35 fields into a
 * prepared statement. readKey and the two readEntity methods read a cursor row back. AbstractDao's
 * insert, update and load methods call these hooks, so the column order in createTable, the
 * ordinals in Properties, the bind indexes and the cursor offsets must all stay in step. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity so later updates and deletes
 * can find the row by key.
 */
package com.ixtanex.openfire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE".
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Table name for this DAO; the SQL strings in createTable and dropTable spell MESSAGE out
     * literally rather than reading this constant, so a rename has to touch both.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, which is also the cursor offset
         * readEntity adds to its offset and one less than the bind index used in bindValues; the
         * fourth argument marks the primary key, and only Id sets it to true.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Msg_id = new Property(1, String.class, "msg_id", false, "MSG_ID");
        public final static Property Member_id = new Property(2, Long.class, "member_id", false, "MEMBER_ID");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        /**
         * FROM and TO are SQL keywords used as column names, which is one reason createTable
         * quotes each column name.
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
        /**
         * Coordinates are Float here but REAL in the table: bindValues widens them to double and
         * readEntity narrows them back with getFloat.
         */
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
        public final static Property Add_time = new Property(30, String.class, "add_time", false, "ADD_TIME");
        public final static Property Detail = new Property(31, String.class, "detail", false, "DETAIL");
        /**
         * Java name serviceId maps to SERVICE_ID, the only property whose column name is not just
         * its Java name in upper case.
         */
        public final static Property ServiceId = new Property(32, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property Who = new Property(33, Integer.class, "who", false, "WHO");
        public final static Property State = new Property(34, Integer.class, "state", false, "STATE");
    }

    ;


    /**
     * Both constructors only pass through to AbstractDao, which takes the table's properties and
     * statements from the DaoConfig; this one has no owning session.
     */
    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when MESSAGE already exists, so it can
        // run on every open; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in Properties ordinal order, 0 to 34, and readEntity reads by
        // position, so a column added in the middle would shift every later field. ID is INTEGER
        // PRIMARY KEY, so it aliases SQLite's rowid and an insert with a NULL ID gets a new value;
        // AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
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
                "'ADD_TIME' TEXT," + // 30: add_time
                "'DETAIL' TEXT," + // 31: detail
                "'SERVICE_ID' TEXT," + // 32: serviceId
                "'WHO' INTEGER," + // 33: who
                "'STATE' INTEGER);"); // 34: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table is absent; without it execSQL throws on a
        // missing table. Dropping removes every stored message along with the schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // greenDAO reuses prepared statements, so bindings are cleared first: any field skipped
        // below because it is null must reach SQLite as NULL, not as the value bound for the
        // previous entity.
        stmt.clearBindings();

        // Bind indexes start at 1 while property ordinals start at 0, so each field binds at its
        // ordinal plus one. When id is null nothing is bound here, ID is inserted as NULL and
        // SQLite assigns a new rowid.
        Long id = entity.getId();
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

        // Integer fields are widened to long for bindLong; readEntity narrows them back with
        // getInt.
        Integer user_id = entity.getUser_id();
        if (user_id != null) {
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

        // The Float is widened to double for bindDouble, so a value such as 116.4f is stored as
        // the double nearest that float, not as the decimal 116.4 exactly.
        Float longitude = entity.getLongitude();
        if (longitude != null) {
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

        String add_time = entity.getAdd_time();
        if (add_time != null) {
            stmt.bindString(31, add_time);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(32, detail);
        }

        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(33, serviceId);
        }

        Integer who = entity.getWho();
        if (who != null) {
            stmt.bindLong(34, who);
        }

        // state has ordinal 34, so it binds at index 35, the last of the 35 parameters from ID to
        // STATE.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(35, state);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 0 the key
        // comes from column 0. isNull is checked first so a NULL ID comes back as null instead of
        // whatever getLong makes of it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 35 consecutive columns starting at offset and passes them to
        // the Message constructor in column order, so that constructor's parameter order must
        // match Properties. Each NULL column becomes a null field; with offset 5, for example,
        // state is read from column 39.
        Message entity = new Message( //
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
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // add_time
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // detail
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // serviceId
                cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // who
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34) // state
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the form above. Every
        // field is overwritten, and a NULL column sets its field back to null rather than keeping
        // the old value.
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
        // getFloat narrows the stored REAL back to float, so precision beyond a float's range is
        // dropped on the way in.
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
        entity.setAdd_time(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDetail(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setServiceId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWho(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setState(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // rowId is the value SQLite returned for the insert; because ID aliases the rowid, storing
        // it makes the entity's key equal its stored ID, and the same value is handed back to
        // AbstractDao as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key instead of throwing. An entity whose id was never set
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns a constant true, telling AbstractDao that Message entities are mutable; the
        // in-place readEntity above relies on the entity's setters.
        return true;
    }
    
}
