/*
 * Provides one shared data-access object over the app's local SQLite store. It mixes greenDAO DAOs
 * for inserts and entity queries with raw SQL and ContentValues updates, all on the same writable
 * database. getInstance must run first: it wires every DAO from the application's session, opens
 * the database and adds any missing columns before any other method touches it. Incoming server
 * messages flow through saveReceivedMessage, which writes a per-user conversation summary row and
 * returns a chat Message for the caller to store. deleteMessage and the mark-read methods keep
 * those summary rows in step with the message table, and many queries scope rows by the static
 * UserInfo.memberId as it stands at call time.
 */
package com.ixtanex.openfire.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;

import com.google.gson.Gson;
import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.bean.MessageListBean;
import com.ixtanex.openfire.bean.SearchBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.DaoMaster;
import com.ixtanex.openfire.db.DaoSession;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.DoctorDao;
import com.ixtanex.openfire.db.Expenses;
import com.ixtanex.openfire.db.ExpensesDao;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.db.MessageDao;
import com.ixtanex.openfire.db.NewMessage;
import com.ixtanex.openfire.db.NewMessageDao;
import com.ixtanex.openfire.db.PushMsgDao;
import com.ixtanex.openfire.db.Search;
import com.ixtanex.openfire.db.SearchDao;
import com.ixtanex.openfire.db.SecretaryDao;
import com.ixtanex.openfire.db.ThingsDao;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.db.UserDao;

import java.util.ArrayList;

public class DatabaseManager {
    private Context context;
    /**
     * Created lazily by getInstance and kept for the life of the process. The static column
     * helpers below reach their DAOs and database only through this reference.
     */
    private static DatabaseManager instance;
    private MessageDao messageDao;
    private NewMessageDao newMessageDao;
    private UserDao userDao;
    private DoctorDao doctorDao;
    private DaoSession daoSession;
    /**
     * Writable handle taken from openHelper and used for every raw query, update and delete in
     * this class; greenDAO inserts and queryRaw calls go through the DAO fields instead.
     */
    private SQLiteDatabase database;
    private DaoMaster.DevOpenHelper openHelper;
    private ExpensesDao expensesDao;
    private SecretaryDao secretaryDao;
    private ThingsDao thingsDao;
    private PushMsgDao pushMsgDao;
    private SearchDao searchDao;

    /**
     * Builds and wires the singleton only on the first call; later calls return it unchanged and
     * ignore their context argument. userDao and messageDao must be assigned and the database
     * opened before addMissingColumns runs, because hasColumn and addColumnIfMissing read their
     * table names and instance.database. The application context is kept rather than the caller's,
     * so the singleton holds no reference to a short-lived component.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager();
            // This test is always true on this path, since the instance was constructed on the
            // line above.
            if (instance.context == null) {
                instance.context = context.getApplicationContext();
            }
            instance.daoSession = BaseApplication.getDaoSession(context);
            instance.messageDao = instance.daoSession.getMessageDao();
            instance.userDao = instance.daoSession.getUserDao();
            instance.doctorDao = instance.daoSession.getDoctorDao();
            instance.newMessageDao = instance.daoSession.getNewMessageDao();
            instance.expensesDao = instance.daoSession.getExpensesDao();
            instance.secretaryDao = instance.daoSession.getSecretaryDao();
            instance.thingsDao = instance.daoSession.getThingsDao();
            instance.pushMsgDao = instance.daoSession.getPushMsgDao();
            instance.searchDao = instance.daoSession.getSearchDao();
            instance.openHelper = BaseApplication.getDevOpenHelper(context);
            instance.database = instance.openHelper.getWritableDatabase();
            addMissingColumns();
        }
        return instance;
    }

    // Adds the ROSTER_TYPE and PHONE columns when the existing tables lack them.
    private static void addMissingColumns() {
        // readUser later looks up ROSTER_TYPE by name; without this step getColumnIndex would
        // return -1 on tables created without that column, and the read would fail.
        addColumnIfMissing(instance.userDao.getTablename(), "ROSTER_TYPE");
        addColumnIfMissing(instance.messageDao.getTablename(), "PHONE");
    }

    /**
     * A missing column is added with integer type, its name wrapped in single quotes inside the
     * ALTER statement. For a table T lacking ROSTER_TYPE this runs "alter table T add
     * 'ROSTER_TYPE' integer", and existing rows get NULL in the new column. When the column is
     * already present, nothing is executed.
     */
    private static void addColumnIfMissing(String table, String column) {
        boolean exists = hasColumn(table, column);
        if (!exists) {
            String sql = "alter table " + table + " add " + "'" + column + "' integer ";
            instance.database.execSQL(sql);
        }
    }

    /**
     * Reads column names from the cursor's metadata rather than from rows, so an empty table still
     * reports its columns. A stored name matches when it equals the requested name exactly, or
     * when its all-lower or all-upper form does; asking for "PHONE" matches a stored "phone"
     * through toUpperCase. The loop keeps scanning after a hit, and the flag simply stays true.
     */
    private static boolean hasColumn(String table, String column) {
        String sql = "select * from " + table;
        Cursor cursor = instance.database.rawQuery(sql, null);
        int columns = cursor.getColumnCount();
        boolean exists = false;
        for (int i = 0; i < columns; i++) {
            String columnName = cursor.getColumnName(i);
            if (column.equals(columnName) || columnName.toLowerCase().equals(column) || columnName.toUpperCase().equals(column)) {
                exists = true;
            }
        }
        cursor.close();
        return exists;
    }

    /**
     * Returns 0 without writing when a row with the same msg_id exists; otherwise it returns the
     * row id from greenDAO's insert. Because hasMessage treats a null id as absent, messages
     * without an id are always inserted, so repeated ones pile up.
     */
    public long saveMessage(Message message) {
        if (hasMessage(message.getMsg_id())) {
            return 0;
        }
        return messageDao.insert(message);
    }

    public Message getLastMessage(int userId, int memberId) {
        ArrayList<Message> messages = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // The clause is handed to queryRaw, which appends it to greenDAO's own select on the
        // message table. Sorting ADD_TIME descending puts the newest message for the pair first.
        StringBuilder order = stringBuilder.append("where ").append("USER_ID").append(" = ").append(userId)
                .append(" and ").append("MEMBER_ID").append(" = ").append(memberId)
                .append(" order by ").append("ADD_TIME").append(" desc ");
        messages = new ArrayList<>(messageDao.queryRaw(order.toString()));
        // A null return means the pair has no messages left; deleteMessage relies on this to
        // decide whether the summary row should be removed.
        if (messages.size() > 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * Upserts by USER_ID. It inserts and returns the new row id when no row matches; otherwise it
     * rewrites the stored row through updateUser and returns 0, so a 0 result means the user was
     * already present.
     */
    public long saveUser(User user) {
        if (!hasUser(user)) {
            return userDao.insert(user);
        } else {
            updateUser(user);
            return 0;
        }
    }

    /**
     * Returns 0 and writes nothing when a summary row already exists for this user under the
     * current UserInfo.memberId. Unlike saveUser, it never updates that row; saveReceivedMessage
     * supplies the update branch itself.
     */
    public long saveNewMessage(NewMessage newMessage) {
        if (hasNewMessage(newMessage)) {
            return 0;
        }
        return newMessageDao.insert(newMessage);
    }

    public long saveDoctor(Doctor doctor) {
        boolean hasDoctor = hasDoctor(doctor);
        if (!hasDoctor) {
            return doctorDao.insert(doctor);
        } else {
            updateDoctor(doctor);
            return 0;
        }
    }

    /**
     * Inserts unconditionally and returns greenDAO's row id; saveOrUpdateExpenses is the path that
     * checks for an existing row first.
     */
    public long saveExpenses(Expenses expenses) {
        return expensesDao.insert(expenses);
    }

    /**
     * Existence is decided by DOCTOR_ID alone, but updateExpenses matches on EXPENSES_ID and
     * DOCTOR_ID together. The update therefore lands only when the passed expenses id equals the
     * stored one.
     */
    public void saveOrUpdateExpenses(Expenses expenses) {
        if (!hasExpenses(expenses)) {
            saveExpenses(expenses);
        } else {
            updateExpenses(expenses);
        }
    }

    /**
     * Counts summary rows for this user id under the static UserInfo.memberId, ignoring the member
     * id carried by the NewMessage itself. A null user id returns false without querying, so such
     * summaries are always treated as new.
     */
    public boolean hasNewMessage(NewMessage newMessage) {
        if (newMessage.getUser_id() == null) {
            return false;
        }
        String sql = "select * from " + newMessageDao.getTablename()
                + " where "
                + "USER_ID"
                + " = "
                + newMessage.getUser_id()
                + " and "
                + "MEMBER_ID"
                + " = "
                + UserInfo.memberId;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to userExists with the id from getUser_id, so the result depends only on USER_ID
     * and not on any other field.
     */
    public boolean hasUser(User user) {
        boolean exists = userExists(user.getUser_id());
        if (exists) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any count of one or more means present; the count is also written to DevLog on every call.
     */
    public boolean userExists(int userId) {
        String sql = "select * from " + userDao.getTablename() + " where " + "USER_ID" + " = " + userId;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        DevLog.logInfo("hasUser count>>>>" + count);
        cursor.close();
        if (count >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks DOCTOR_ID only, so several stored rows for one doctor still give true, and the
     * expenses id plays no part.
     */
    private boolean hasExpenses(Expenses expenses) {
        String sql = "select * from " + expensesDao.getTablename()
                + " where "
                + "DOCTOR_ID"
                + " = "
                + expenses.getDoctor_id();
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        DevLog.logInfo("hasExpense count>>>>" + count);
        cursor.close();
        if (count >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The same existence test as hasExpenses, applied to the doctor table by DOCTOR_ID.
     */
    private boolean hasDoctor(Doctor doctor) {
        String sql = "select * from " + doctorDao.getTablename() + " where " + "DOCTOR_ID" + " = " + doctor.getDoctor_id();
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        if (count >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pages hold a fixed 10 rows, are counted from zero and are taken newest first, so page 0 is
     * the latest ten. For example, page 2 gives Limit 10 Offset 20, which selects the 21st to 30th
     * newest rows; these are then reversed in place. A page past the end yields an empty list.
     */
    public ArrayList<Message> getMessagesPage(int userId, int memberId, int page) {
        ArrayList<Message> messages = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("where ").append("USER_ID")
                .append(" = ").append(userId).append(" and ")
                .append("MEMBER_ID").append(" = ")
                .append(memberId).append(" order by ")
                .append("ADD_TIME")
                .append(" desc Limit ")
                .append(String.valueOf(10))
                .append(" Offset ").append(String.valueOf(page * 10));
        messages = new ArrayList<>(messageDao.queryRaw(stringBuilder.toString()));
        // Reverse the page so it runs oldest first.
        int count = messages.size();
        // Swaps mirror pairs up to the middle. With 10 rows, i runs 0 to 4 and swaps 0↔9 through
        // 4↔5; with 7 rows, i runs 0 to 2 and index 3 stays put.
        for (int i = 0; i < count / 2; i++) {
            Message first = messages.get(i);
            Message last = messages.get(count - 1 - i);
            messages.set(i, last);
            messages.set(count - i - 1, first);
        }
        return messages;
    }

    /**
     * Unlike getMessagesPage, this spans every user for the member but keeps only rows with
     * USER_TYPE 2, and it returns them newest first without reversing. The keyword is bound
     * through the ? placeholder with % on both sides, so it matches anywhere in TEXT. Paging uses
     * the same 10-row size and page*10 offset.
     */
    public ArrayList<Message> searchMessages(int memberId, String keyword, int page) {
        ArrayList<Message> messages = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("where ").append("MEMBER_ID")
                .append(" = ").append(memberId)
                .append(" and ")
                .append("USER_TYPE")
                .append(" = 2 ")
                .append(" and ")
                .append("TEXT")
                .append(" like ?")
                .append(" order by ")
                .append("ADD_TIME")
                .append(" desc Limit ")
                .append(String.valueOf(10))
                .append(" Offset ").append(String.valueOf(page * 10));
        messages = new ArrayList<>(messageDao.queryRaw(stringBuilder.toString(), "%" + keyword + "%"));
        return messages;
    }

    /**
     * Maps a server message into a conversation summary row; a null bean yields an empty
     * NewMessage with no fields set. The member id comes from the static UserInfo.memberId, and
     * user_type goes through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException. A null user id leaves user_id unset, which makes hasNewMessage report
     * no match.
     */
    public NewMessage toNewMessageFromBean(MessageAllBean.MessageBean messageBean) {

        NewMessage bean = new NewMessage();
        if (messageBean != null) {
            bean.setMsg_id(messageBean.getMessage_ID());
            bean.setMember_id(UserInfo.memberId);
            bean.setType(Integer.parseInt(messageBean.getInfo().getUser_type()));
            if (messageBean.getInfo().getUser_id() != null) {
                bean.setUser_id(Integer.parseInt(messageBean.getInfo().getUser_id()));
            }

            bean.setMsg_type(messageBean.getMessage_type());
            // Only type 1 copies the real text, passed through toStringOrDefault with "1" as the
            // fallback. Types 2 to 5 store a fixed label each, and any other type leaves the
            // message unset.
            if (messageBean.getMessage_type() == 1) {
                String messageText = StringUtils.toStringOrDefault(messageBean.getMessage_body().getText(), "1");
                bean.setMessage(messageText);
            } else if (messageBean.getMessage_type() == 2) {
                bean.setMessage("[图片]");
            } else if (messageBean.getMessage_type() == 3) {
                bean.setMessage("[语音]");
            } else if (messageBean.getMessage_type() == 4) {
                bean.setMessage("[位置]");
            } else if (messageBean.getMessage_type() == 5) {
                bean.setMessage("系统消息");
            }

            bean.setAdd_time(messageBean.getSend_time());

            bean.setState(messageBean.getState());
        }
        return bean;
    }

    /**
     * Needs a non-null bean whose info, notify and message_body are present, since each is
     * dereferenced below. The sender's summary row is written first: inserted when absent,
     * overwritten otherwise. A Message is then built and returned without being saved, so the
     * caller owns that insert.
     */
    public Message saveReceivedMessage(MessageAllBean.MessageBean messageBean) {
        NewMessage newMessage = toNewMessageFromBean(messageBean);
        if (!hasNewMessage(newMessage)) {
            saveNewMessage(newMessage);
        } else {
            updateNewMessage(newMessage);
        }
        Message msg = new Message();
        // Concatenation turns the int member id into a String so that Long.parseLong can produce
        // the long the setter takes.
        msg.setMember_id(Long.parseLong("" + UserInfo.memberId));
        msg.setMsg_id(messageBean.getMessage_ID());
        msg.setFrom(messageBean.getFrom());
        msg.setTo(messageBean.getTo());
        if (messageBean.getInfo().getUser_id() != null) {
            msg.setUser_id(Integer.parseInt(messageBean.getInfo().getUser_id()));
        }
        msg.setUser_name(messageBean.getInfo().getUser_name());
        msg.setUser_type(messageBean.getInfo().getUser_type());
        msg.setAccount(messageBean.getInfo().getAccount());
        msg.setRegion(messageBean.getInfo().getRegion());
        msg.setTitle(messageBean.getNotify().getTitle());
        msg.setDescript(messageBean.getNotify().getDescript());
        msg.setAdd_time(messageBean.getSend_time());
        msg.setDetail(messageBean.getMessage_body().getDetail());

        // A who of 0 maps to state 2, and every other who value maps to state 3. When
        // deleteMessage later rebuilds a summary through toNewMessage, this state is kept only for
        // who 1; otherwise 4 is written.
        if (messageBean.getWho() == 0) {
            msg.setState(2);
        } else {
            msg.setState(3);
        }
        msg.setWho(messageBean.getWho());
        msg.setHead_portrait(messageBean.getInfo().getHead_portrait());
        msg.setServiceId(messageBean.getMessage_body().getId());

        if (messageBean.getMessage_type() == 1) {
            msg.setMessage_type(1);
            msg.setText(messageBean.getMessage_body().getText());
        } else if (messageBean.getMessage_type() == 2) {
            msg.setMessage_type(2);
            msg.setThumb(messageBean.getMessage_body().getThumb());
            msg.setImage(messageBean.getMessage_body().getImage());
        } else if (messageBean.getMessage_type() == 3) {
            msg.setMessage_type(3);
            msg.setVoice(messageBean.getMessage_body().getVoice());
            // MediaPlayer.prepare is synchronous, so reading the duration blocks the calling
            // thread until the voice source is ready. Any failure, including a formatDuration
            // result that is not numeric, is caught and printed; voice_time and duration stay
            // unset, but the rest of the message is still returned. The finally block releases the
            // player on both paths.
            MediaPlayer mediaPlayer = null;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(messageBean.getMessage_body().getVoice());
                mediaPlayer.prepare();
                String duration = TimeUtils.formatDuration(mediaPlayer.getDuration());
                // formatDuration receives the player's duration in milliseconds, as
                // MediaPlayer.getDuration reports it. Its result must parse as an int, and both
                // fields get that same value.
                msg.setVoice_time(Integer.parseInt(duration));
                msg.setDuration(Integer.parseInt(duration));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }

        } else if (messageBean.getMessage_type() == 4) {
            msg.setMessage_type(4);
            // Longitude is made into a String by concatenation before parsing, while latitude goes
            // to Float.parseFloat directly. A missing or non-numeric value throws here, outside
            // any try block, so the whole call fails.
            msg.setLongitude(Float.parseFloat(messageBean.getMessage_body().getLongitude() + ""));
            msg.setLatitude(Float.parseFloat(messageBean.getMessage_body().getLatitude()));
            msg.setAddress(messageBean.getMessage_body().getAddress());
            msg.setCity(messageBean.getMessage_body().getCity());
        } else if (messageBean.getMessage_type() == 5) {
            // The body type picks the stored message_type: graphic gives 5, text gives 6, notify
            // gives 7 and infos gives 8. Any other body type leaves message_type unset, and a null
            // body type throws on equals.
            if (messageBean.getMessage_body().getType().equals("graphic")) {
                msg.setMessage_type(5);
                msg.setBody_title(messageBean.getMessage_body().getTitle());
                msg.setBody_image(messageBean.getMessage_body().getImage());
                msg.setOpen_way(messageBean.getMessage_body().getOpen_way());
                msg.setAction(messageBean.getMessage_body().getAction());
            } else if (messageBean.getMessage_body().getType().equals("text")) {
                msg.setMessage_type(6);
                msg.setBody_title(messageBean.getMessage_body().getTitle());
                Gson gson = new Gson();
                // Gson serialises the list into a JSON string, because the Message row keeps it as
                // a single text value in the list field.
                String resultString = gson.toJson(messageBean.getMessage_body().getList());
                msg.setList(resultString);
                msg.setAction(messageBean.getMessage_body().getAction());
                msg.setOpen_way(messageBean.getMessage_body().getOpen_way());
            } else if (messageBean.getMessage_body().getType().equals("notify")) {
                msg.setMessage_type(7);
                msg.setBody_title(messageBean.getMessage_body().getTitle());
                msg.setOpen_way(messageBean.getMessage_body().getOpen_way());
                msg.setAction(messageBean.getMessage_body().getAction());
            } else if (messageBean.getMessage_body().getType().equals("infos")) {
                msg.setMessage_type(8);
                Gson gson = new Gson();
                // For infos, the index object is stored as JSON in body_title and the children as
                // JSON in list. These reuse columns that the other body types fill with plain
                // values.
                String resultString = gson.toJson(messageBean.getMessage_body().getIndex());
                msg.setBody_title(resultString);
                resultString = gson.toJson(messageBean.getMessage_body().getChildren());
                msg.setList(resultString);
            }
        }
        return msg;
    }

    /**
     * Inserts a new row on every call, even for a repeated title and id. getSearchHistory
     * collapses such repeats with distinct, and deleteSearchByType clears them per type.
     */
    public void saveSearch(SearchBean searchBean) {
        Search search = new Search();
        search.setType(searchBean.getType());
        search.setTitle(searchBean.getTitle());
        search.setSearch_id(searchBean.getId());
        searchDao.insert(search);
    }

    /**
     * Deletes the user's summary row for the current member only.
     */
    public void deleteNewMessagesByUser(String userId) {
        String sql = "USER_ID" + " = ? and " + "MEMBER_ID" + " = ?";
        database.delete(newMessageDao.getTablename(), sql, new String[]{userId, String.valueOf(UserInfo.memberId)});
    }

    /**
     * Updates every user row with this USER_ID. The remark passes through toStringOrDefault with
     * an empty fallback, and the id is turned into text for the ? argument; no row is added when
     * none matches.
     */
    public void updateUserRemark(String remark, int userId) {
        ContentValues values = new ContentValues();
        values.put("REMARK", StringUtils.toStringOrDefault(remark, ""));
        String where = "USER_ID" + " = ?";
        String[] whereArgs = {
                StringUtils.toStringOrDefault(userId, "1")
        };
        database.update(userDao.getTablename(), values, where, whereArgs);
    }

    /**
     * count(*) always yields exactly one row, so the count < 1 branch does not run and the value
     * is read through the mcount alias. Only summary rows with TYPE 0 or 1 are counted, with user
     * ids 100 and 101 excluded. Unlike most summary queries here, this one is not limited to the
     * current member.
     */
    public int countNewMessagesByState(int state) {
        String sql = "select count(*) mcount from " + newMessageDao.getTablename() +
                " where " + "STATE" + "=" + state +
                " and " + "TYPE" + " in (0,1)" +
                " and " + "USER_ID" + " not in (100,101)";
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return 0;
        } else {
            cursor.moveToFirst();
            int result = cursor.getInt(cursor.getColumnIndex("mcount"));
            cursor.close();
            return result;
        }
    }

    /**
     * Runs a greenDAO bulk delete for one type. executeDeleteWithoutDetachingEntities removes the
     * rows but leaves any cached Search entities in the session's identity scope.
     */
    public void deleteSearchByType(String type) {
        searchDao.queryBuilder().where(SearchDao.Properties.Type.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Lists summary rows with TYPE 2 for the given member, newest first, and joins each one with
     * its stored user. Here the real name wins when it is non-empty and the nick name is the
     * fallback, the reverse of getConversations. getUser returns an empty User rather than null
     * when no row matches, so the loop never sees a null user, though head, name and phone may
     * then be null.
     */
    public ArrayList<MessageListBean> getDoctorConversations(int memberId) {
        ArrayList<MessageListBean> messageListBeen = new ArrayList<>();
        String sql = "select distinct * from " + newMessageDao.getTablename()
                + " where "
                + "MEMBER_ID"
                + " = "
                + memberId
                + " and "
                + "TYPE"
                + " = 2"
                + " order by " + "ADD_TIME" + " desc";
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return messageListBeen;
        }
        // moveToFirst only runs on a non-empty cursor, because the empty case returned above; the
        // do-while then visits each row once.
        cursor.moveToFirst();
        do {
            MessageListBean messageListBean = new MessageListBean();
            messageListBean.userId = cursor.getInt(cursor.getColumnIndex("USER_ID"));
            messageListBean.message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
            messageListBean.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
            messageListBean.addTime = cursor.getString(cursor.getColumnIndex("ADD_TIME"));
            messageListBean.state = cursor.getInt(cursor.getColumnIndex("STATE"));
            DevLog.logInfo("messageListBean = " + messageListBean.toString());
            // Each row costs one extra query through getUser, so a list of n summaries takes n + 1
            // queries.
            User user = getUser(messageListBean.userId);
            DevLog.logInfo(user.toString());
            messageListBean.head = user.getHead_portrait();
            String name = user.getNick_name();
            String realName = user.getReal_name();
            // A null roster type leaves the bean's rosterType at its default value.
            if (user.getRoster_type() != null) {
                messageListBean.rosterType = user.getRoster_type();
            }

            // With nick name A and real name B, the bean shows B; with an empty real name, it
            // shows A.
            if (!StringUtils.isEmpty(realName)) {
                name = realName;
            }
            messageListBean.name = name;
            messageListBean.phone = user.getPhone();
            DevLog.logInfo("messageListBean.name = " + messageListBean.name);
            messageListBeen.add(messageListBean);
        } while (cursor.moveToNext());
        cursor.close();
        return messageListBeen;
    }

    /**
     * Covers every summary TYPE except 2 for the member, leaves out user ids 100 and 101, and
     * sorts newest first; getDoctorConversations takes the TYPE 2 rows. The nick name is shown
     * unless it is empty, in which case the real name is used.
     */
    public ArrayList<MessageListBean> getConversations(int memberId) {
        ArrayList<MessageListBean> messageListBeen = new ArrayList<>();
        String sql = "select distinct * from " + newMessageDao.getTablename()
                + " where "
                + "MEMBER_ID"
                + " = "
                + memberId
                + " and "
                + "TYPE"
                + " != 2"
                + " and "
                + "USER_ID"
                + " not in (100,101)"
                + " order by " + "ADD_TIME" + " desc";
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return messageListBeen;
        }
        cursor.moveToFirst();
        do {
            MessageListBean messageListBean = new MessageListBean();
            messageListBean.userId = cursor.getInt(cursor.getColumnIndex("USER_ID"));
            messageListBean.message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
            messageListBean.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
            messageListBean.addTime = cursor.getString(cursor.getColumnIndex("ADD_TIME"));
            messageListBean.state = cursor.getInt(cursor.getColumnIndex("STATE"));
            DevLog.logInfo("messageListBean = " + messageListBean.toString());
            User user = getUser(messageListBean.userId);
            DevLog.logInfo(user.toString());
            messageListBean.head = user.getHead_portrait();
            String name = user.getNick_name();
            String realName = user.getReal_name();
            if (user.getRoster_type() != null) {
                messageListBean.rosterType = user.getRoster_type();
            }
            if (StringUtils.isEmpty(name)) {
                name = realName;
            }
            messageListBean.name = name;
            messageListBean.phone = user.getPhone();
            DevLog.logInfo("messageListBean.name = " + messageListBean.name);
            messageListBeen.add(messageListBean);
        } while (cursor.moveToNext());
        cursor.close();
        return messageListBeen;
    }

    /**
     * Returns the summary rows for one user/member pair in storage order, with no sorting.
     * saveNewMessage skips its insert when the current member already has a row for the user, so
     * duplicates arise only through other writers.
     */
    public ArrayList<MessageListBean> getChatMessages(int memberId, int userId) {
        ArrayList<MessageListBean> messageListBeen = new ArrayList<>();
        String sql = "select distinct * from " + newMessageDao.getTablename()
                + " where "
                + "MEMBER_ID"
                + " = "
                + memberId
                + " and "
                + "USER_ID"
                + " = "
                + userId;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return messageListBeen;
        }
        cursor.moveToFirst();
        do {
            MessageListBean messageListBean = new MessageListBean();
            messageListBean.userId = cursor.getInt(cursor.getColumnIndex("USER_ID"));
            messageListBean.message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
            messageListBean.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
            messageListBean.addTime = cursor.getString(cursor.getColumnIndex("ADD_TIME"));
            messageListBean.state = cursor.getInt(cursor.getColumnIndex("STATE"));
            DevLog.logInfo("messageListBean = " + messageListBean.toString());
            User user = getUser(messageListBean.userId);
            DevLog.logInfo(user.toString());
            messageListBean.head = user.getHead_portrait();
            String name = user.getNick_name();
            String realName = user.getReal_name();
            if (user.getRoster_type() != null) {
                messageListBean.rosterType = user.getRoster_type();
            }

            if (StringUtils.isEmpty(name)) {
                name = realName;
            }
            messageListBean.name = name;
            messageListBean.phone = user.getPhone();
            DevLog.logInfo("messageListBean.name = " + messageListBean.name);
            messageListBeen.add(messageListBean);
        } while (cursor.moveToNext());
        cursor.close();
        return messageListBeen;
    }

    /**
     * The same query, mapping and name fallback as getChatMessages: the nick name first, and the
     * real name when the nick name is empty.
     */
    public ArrayList<MessageListBean> getUserMessageList(int memberId, int userId) {
        ArrayList<MessageListBean> messageListBeen = new ArrayList<>();
        String sql = "select distinct * from " + newMessageDao.getTablename()
                + " where "
                + "MEMBER_ID"
                + " = "
                + memberId
                + " and "
                + "USER_ID"
                + " = "
                + userId;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return messageListBeen;
        }
        cursor.moveToFirst();
        do {
            MessageListBean messageListBean = new MessageListBean();
            messageListBean.userId = cursor.getInt(cursor.getColumnIndex("USER_ID"));
            messageListBean.message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
            messageListBean.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
            messageListBean.addTime = cursor.getString(cursor.getColumnIndex("ADD_TIME"));
            messageListBean.state = cursor.getInt(cursor.getColumnIndex("STATE"));
            DevLog.logInfo("messageListBean = " + messageListBean.toString());
            User user = getUser(messageListBean.userId);
            DevLog.logInfo(user.toString());
            messageListBean.head = user.getHead_portrait();
            String name = user.getNick_name();
            String realName = user.getReal_name();
            if (user.getRoster_type() != null) {
                messageListBean.rosterType = user.getRoster_type();
            }

            if (StringUtils.isEmpty(name)) {
                name = realName;
            }
            messageListBean.name = name;
            messageListBean.phone = user.getPhone();
            DevLog.logInfo("messageListBean.name = " + messageListBean.name);
            messageListBeen.add(messageListBean);
        } while (cursor.moveToNext());
        cursor.close();
        return messageListBeen;
    }

    /**
     * Rebuilds a summary row from a chat message; deleteMessage uses it. A who of 1 keeps the
     * message's own state, and anything else becomes state 4. A null user_type or user_id leaves
     * type or user_id unset, and the member id goes through a String to become an int, so a value
     * outside int range throws NumberFormatException.
     */
    private NewMessage toNewMessage(Message message) {
        NewMessage bean = new NewMessage();
        if (message != null) {
            bean.setMsg_id(message.getMsg_id());
            if (message.getUser_type() != null) {
                bean.setType(Integer.parseInt(message.getUser_type()));
            }
            bean.setMember_id(Integer.parseInt(message.getMember_id() + ""));
            if (message.getUser_id() != null) {
                bean.setUser_id(message.getUser_id());
            }

            bean.setMsg_type(message.getMessage_type());
            // Only the text is copied, so for non-text messages the summary holds whatever getText
            // returns, not the labels that toNewMessageFromBean uses.
            bean.setMessage(message.getText());
            bean.setAdd_time(message.getAdd_time());
            int state = 0;
            if (message.getWho() == 1) {
                state = message.getState();
            } else {
                state = 4;
            }
            bean.setState(state);
        }
        return bean;
    }

    /**
     * Reads the row the cursor is on by column name, so the caller must have positioned the cursor
     * on a row first. The Doctor constructor is positional, so the argument order must follow its
     * parameter list, with an empty string in the slot before work_years. The school column is
     * GRADUATE_SCHOOL, the same name updateDoctor writes.
     */
    private Doctor readDoctor(Cursor cursor) {
        int doctor_id = cursor.getInt(cursor.getColumnIndex("DOCTOR_ID"));
        String department_id = cursor.getString(cursor.getColumnIndex("DEPARTMENT_ID"));
        String department_name = cursor.getString(cursor.getColumnIndex("DEPARTMENT_NAME"));
        String hospital_id = cursor.getString(cursor.getColumnIndex("HOSPITAL_ID"));
        String hospital_name = cursor.getString(cursor.getColumnIndex("HOSPITAL_NAME"));
        String EDUCATION_BACKGROUND = cursor.getString(cursor.getColumnIndex("EDUCATION_BACKGROUND"));
        String GRADUATES_SCHOOL = cursor.getString(cursor.getColumnIndex("GRADUATE_SCHOOL"));
        String position_id = cursor.getString(cursor.getColumnIndex("POSITION_ID"));
        String position_name = cursor.getString(cursor.getColumnIndex("POSITION_NAME"));
        String skilled_sickness = cursor.getString(cursor.getColumnIndex("SKILLED_SICKNESS"));
        String individual_resume = cursor.getString(cursor.getColumnIndex("INDIVIDUAL_RESUME"));
        int work_years = cursor.getInt(cursor.getColumnIndex("WORK_YEARS"));
        Doctor doctor = new Doctor(doctor_id, department_id, department_name, hospital_id, hospital_name,
                EDUCATION_BACKGROUND, GRADUATES_SCHOOL, position_id, position_name,
                skilled_sickness, individual_resume, "", work_years);

        return doctor;
    }

    /**
     * Reads every column by name from the current row, including ROSTER_TYPE, which
     * addMissingColumns ensures is present. TYPE is read as a short and widened back to int for
     * the positional User constructor, whose parameter order this call must match.
     */
    private User readUser(Cursor cursor) {
        int user_id = cursor.getInt(cursor.getColumnIndex("USER_ID"));
        short type = cursor.getShort(cursor.getColumnIndex("TYPE"));
        String phone = cursor.getString(cursor.getColumnIndex("PHONE"));
        String head_portrait = cursor.getString(cursor.getColumnIndex("HEAD_PORTRAIT"));
        String real_name = cursor.getString(cursor.getColumnIndex("REAL_NAME"));
        String nick_name = cursor.getString(cursor.getColumnIndex("NICK_NAME"));
        String sex = cursor.getString(cursor.getColumnIndex("SEX"));
        String birthday = cursor.getString(cursor.getColumnIndex("BIRTHDAY"));
        String region_name = cursor.getString(cursor.getColumnIndex("REGION_NAME"));
        String register_time = cursor.getString(cursor.getColumnIndex("REGISTER_TIME"));
        Integer region_id = cursor.getInt(cursor.getColumnIndex("REGION_ID"));
        String qrcode = cursor.getString(cursor.getColumnIndex("QRCODE"));
        int roster_type = cursor.getInt(cursor.getColumnIndex("ROSTER_TYPE"));
        int is_over = cursor.getInt(cursor.getColumnIndex("IS_OVER"));
        String remark = cursor.getString(cursor.getColumnIndex("REMARK"));
        String doctor_id = cursor.getString(cursor.getColumnIndex("DOCTOR_ID"));
        String hospital_id = cursor.getString(cursor.getColumnIndex("HOSPITAL_ID"));
        String hospital_name = cursor.getString(cursor.getColumnIndex("HOSPITAL_NAME"));
        String department_name = cursor.getString(cursor.getColumnIndex("DEPARTMENT_NAME"));
        String position_name = cursor.getString(cursor.getColumnIndex("POSITION_NAME"));
        User user = new User(user_id, (int) type, phone, head_portrait, real_name, nick_name, sex, birthday, region_name,
                register_time, region_id, qrcode, roster_type, is_over,
                remark, doctor_id, hospital_id, hospital_name, department_name, position_name);

        return user;
    }

    /**
     * Follows the same positional contract as readDoctor, here for the Expenses constructor.
     * DEFAULT_DAYS feeds the days argument, and IS_FREE, FREE_DAY and FREE_TIME are read even
     * though updateExpenses never writes them.
     */
    private Expenses readExpenses(Cursor cursor) {

        int expenses_id = cursor.getInt(cursor.getColumnIndex("EXPENSES_ID"));
        int doctor_id = cursor.getInt(cursor.getColumnIndex("DOCTOR_ID"));

        String type_call = cursor.getString(cursor.getColumnIndex("TYPE_CALL"));
        int is_close_call = cursor.getInt(cursor.getColumnIndex("IS_CLOSE_CALL"));

        String type_times = cursor.getString(cursor.getColumnIndex("TYPE_TIMES"));
        int is_close_times = cursor.getInt(cursor.getColumnIndex("IS_CLOSE_TIMES"));

        String type_day = cursor.getString(cursor.getColumnIndex("TYPE_DAY"));
        int is_close_day = cursor.getInt(cursor.getColumnIndex("IS_CLOSE_DAY"));
        String days = cursor.getString(cursor.getColumnIndex("DEFAULT_DAYS"));

        String is_free = cursor.getString(cursor.getColumnIndex("IS_FREE"));
        String free_day = cursor.getString(cursor.getColumnIndex("FREE_DAY"));
        String free_time = cursor.getString(cursor.getColumnIndex("FREE_TIME"));

        Expenses expenses = new Expenses(expenses_id, doctor_id, type_call, is_close_call,
                type_times, is_close_times, type_day, is_close_day,
                days, is_free, free_day, free_time);

        return expenses;
    }

    public boolean hasMessage(String msg_id) {
        // A null id never matches a row.
        if (msg_id == null) {
            return false;
        }
        // Unlike the other existence checks, this one binds the id through a ? argument, so msg_id
        // reaches SQLite as a text value rather than as part of the statement.
        String sql = "select * from " + messageDao.getTablename()
                + " where "
                + "MSG_ID"
                + " = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{msg_id});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * greenDAO's update finds the row by the entity's primary key, so the Message must carry its
     * key from an earlier load or insert.
     */
    public void updateMessage(Message message) {
        messageDao.update(message);
    }

    /**
     * Deletes the row, then resyncs the conversation summary for this user and the current member.
     * The delete must come first so the lookup below cannot return the message just removed. If no
     * message is left, the user's summary row for the current member is dropped; otherwise the
     * summary is rewritten from the remaining message.
     */
    public void deleteMessage(Message message) {
        messageDao.delete(message);
        // toNewMessage copies the deleted message's user id, so this checks for that user's
        // summary under the current member. With a null user id the check returns false, and no
        // summary work happens.
        if (hasNewMessage(toNewMessage(message))) {
            // The unboxing here runs only after hasNewMessage returned true, which requires a
            // non-null user id.
            int userId = (int) message.getUser_id();
            int memberId = UserInfo.memberId;
            Message messageLast = getLastMessage(userId, memberId);
            if (messageLast == null) {
                deleteNewMessagesByUser(String.valueOf(message.getUser_id()));
            } else {
                // Rewrites the summary in place from the newest remaining message, so its text,
                // time and state now follow that message.
                updateNewMessage(toNewMessage(messageLast));
            }
        }
    }

    /**
     * Writes each listed column as text, with each field passing through toStringOrDefault and its
     * own fallback. USER_ID, QRCODE, IS_OVER and REMARK are not written, so within this class
     * updateUserRemark is the only way to change a remark. Every row with a matching USER_ID is
     * updated, and nothing is inserted when no row matches.
     */
    public void updateUser(User user) {
        ContentValues values = new ContentValues();

        values.put("TYPE", StringUtils.toStringOrDefault(user.getType(), "1"));
        values.put("PHONE", StringUtils.toStringOrDefault(user.getPhone(), ""));
        values.put("HEAD_PORTRAIT", StringUtils.toStringOrDefault(user.getHead_portrait(), ""));
        values.put("REAL_NAME", StringUtils.toStringOrDefault(user.getReal_name(), ""));
        values.put("NICK_NAME", StringUtils.toStringOrDefault(user.getNick_name(), ""));
        values.put("SEX", StringUtils.toStringOrDefault(user.getSex(), ""));
        values.put("BIRTHDAY", StringUtils.toStringOrDefault(user.getBirthday(), ""));

        values.put("REGION_NAME", StringUtils.toStringOrDefault(user.getRegion_name(), ""));
        values.put("REGISTER_TIME", StringUtils.toStringOrDefault(user.getRegister_time(), ""));

        values.put("REGION_ID", StringUtils.toStringOrDefault(user.getRegion_id(), "1"));
        values.put("ROSTER_TYPE", StringUtils.toStringOrDefault(user.getRoster_type(), "0"));

        values.put("DOCTOR_ID", StringUtils.toStringOrDefault(user.getDoctor_id(), "0"));
        values.put("HOSPITAL_ID", StringUtils.toStringOrDefault(user.getHospital_id(), "0"));
        values.put("HOSPITAL_NAME", StringUtils.toStringOrDefault(user.getHospital_name(), "0"));
        values.put("DEPARTMENT_NAME", StringUtils.toStringOrDefault(user.getDepartment_name(), "0"));
        values.put("POSITION_NAME", StringUtils.toStringOrDefault(user.getPosition_name(), "0"));

        String where = "USER_ID" + " = ?";
        String[] whereArgs = {
                StringUtils.toStringOrDefault(user.getUser_id(), "1")
        };
        database.update(userDao.getTablename(), values, where, whereArgs);
    }

    /**
     * Overwrites the summary for the user id under the current UserInfo.memberId, not under the
     * NewMessage's own member id. USER_ID and MEMBER_ID themselves are left unchanged, so the row
     * stays attached to the same pair.
     */
    public void updateNewMessage(NewMessage newMessage) {
        ContentValues values = new ContentValues();
        values.put("MSG_ID", StringUtils.toStringOrDefault(newMessage.getMsg_id(), "1"));
        values.put("TYPE", StringUtils.toStringOrDefault(newMessage.getType(), "1"));
        values.put("MSG_TYPE", StringUtils.toStringOrDefault(newMessage.getMsg_type(), "1"));
        values.put("MESSAGE", StringUtils.toStringOrDefault(newMessage.getMessage(), ""));
        values.put("ADD_TIME", StringUtils.toStringOrDefault(newMessage.getAdd_time(), ""));
        values.put("STATE", StringUtils.toStringOrDefault(newMessage.getState(), "3"));

        String where = "USER_ID" + " = ? and " + "MEMBER_ID" + " = ?";
        String[] whereArgs = {
                StringUtils.toStringOrDefault(newMessage.getUser_id(), "1"), String.valueOf(UserInfo.memberId)
        };
        database.update(newMessageDao.getTablename(), values, where, whereArgs);
    }

    /**
     * Matches and rewrites the row by DOCTOR_ID, writing the same id back into that column. Only
     * existing rows change; saveDoctor calls this after hasDoctor has found one.
     */
    public void updateDoctor(Doctor doctor) {
        ContentValues values = new ContentValues();
        values.put("DOCTOR_ID", StringUtils.toStringOrDefault(doctor.getDoctor_id(), "1"));
        values.put("DEPARTMENT_ID", StringUtils.toStringOrDefault(doctor.getDepartment_id(), ""));
        values.put("DEPARTMENT_NAME", StringUtils.toStringOrDefault(doctor.getDepartment_name(), ""));
        values.put("HOSPITAL_ID", StringUtils.toStringOrDefault(doctor.getHospital_id(), ""));
        values.put("HOSPITAL_NAME", StringUtils.toStringOrDefault(doctor.getHospital_name(), ""));
        values.put("EDUCATION_BACKGROUND", StringUtils.toStringOrDefault(doctor.getEducation_background(), ""));
        values.put("GRADUATE_SCHOOL", StringUtils.toStringOrDefault(doctor.getGraduate_school(), ""));
        values.put("POSITION_ID", StringUtils.toStringOrDefault(doctor.getPosition_id(), ""));
        values.put("POSITION_NAME", StringUtils.toStringOrDefault(doctor.getPosition_name(), ""));
        values.put("WORK_YEARS", StringUtils.toStringOrDefault(doctor.getWork_years(), ""));
        values.put("SKILLED_SICKNESS", StringUtils.toStringOrDefault(doctor.getSkilled_sickness(), ""));
        values.put("INDIVIDUAL_RESUME", StringUtils.toStringOrDefault(doctor.getIndividual_resume(), ""));

        String where = "DOCTOR_ID" + " = ?";
        String[] whereArgs = {
                StringUtils.toStringOrDefault(doctor.getDoctor_id(), "1")
        };
        database.update(doctorDao.getTablename(), values, where, whereArgs);
    }

    /**
     * Rows are matched on EXPENSES_ID and DOCTOR_ID together. Only the call, times and day fields
     * plus DEFAULT_DAYS are written; IS_FREE, FREE_DAY and FREE_TIME keep their stored values.
     */
    public void updateExpenses(Expenses expenses) {
        ContentValues values = new ContentValues();
        values.put("TYPE_CALL", String.valueOf(expenses.getType_call()));
        values.put("IS_CLOSE_CALL", String.valueOf(expenses.getIs_close_call()));
        values.put("TYPE_TIMES", String.valueOf(expenses.getType_times()));
        values.put("IS_CLOSE_TIMES", String.valueOf(expenses.getIs_close_times()));
        values.put("TYPE_DAY", String.valueOf(expenses.getType_day()));
        values.put("DEFAULT_DAYS", String.valueOf(expenses.getDefault_days()));
        values.put("IS_CLOSE_DAY", String.valueOf(expenses.getIs_close_day()));
        String where = "EXPENSES_ID" + " = ? and " + "DOCTOR_ID" + " = ?";

        String[] whereArgs = {
                String.valueOf(expenses.getExpenses_id()),
                String.valueOf(expenses.getDoctor_id())
        };
        database.update(expensesDao.getTablename(), values, where, whereArgs);
    }

    /**
     * Returns 0 when no user has this phone, and the first row's USER_ID when several do. The
     * phone is bound as an argument; String.valueOf turns a null phone into the text "null".
     */
    public int getUserIdByPhone(String phone) {
        String sql = "select " + "USER_ID" +
                " from " + userDao.getTablename() +
                " where " +
                " " + "PHONE" + " = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(phone)});
        DevLog.logInfo("getUserId----->sql = " + sql + "," + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
            return 0;
        } else {
            cursor.moveToFirst();
            int userId = cursor.getInt(cursor.getColumnIndex("USER_ID"));
            cursor.close();
            return userId;
        }
    }

    /**
     * Loops over all matching rows and keeps the last one read, so duplicate ids resolve to the
     * final row in cursor order. With no match it returns a new empty User instead of null, which
     * the conversation list methods rely on.
     */
    public User getUser(int userId) {
        String sql = "select * from " + userDao.getTablename()
                + " where " + "USER_ID"
                + " = " + userId;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new User();
        }
        cursor.moveToFirst();
        User user;
        do {
            user = readUser(cursor);
        } while (cursor.moveToNext());
        cursor.close();
        return user;
    }

    /**
     * Same shape as getUser: an empty Doctor when nothing matches, otherwise the last matching row
     * read.
     */
    public Doctor getDoctor(int doctorId) {
        String sql = "select * from " + doctorDao.getTablename()
                + " where " + "DOCTOR_ID"
                + " = " + doctorId;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new Doctor();
        }
        cursor.moveToFirst();
        Doctor doctor;
        do {
            doctor = readDoctor(cursor);
        } while (cursor.moveToNext());
        cursor.close();
        return doctor;
    }

    /**
     * Returns a new empty Expenses when the doctor has none, never null. With several rows the
     * last one read wins, and the initial null is always replaced before the return.
     */
    public Expenses getExpenses(int doctorId) {
        Expenses expenses = null;
        String sql = "select * from " + expensesDao.getTablename()
                + " where " + "DOCTOR_ID"
                + " = " + doctorId;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new Expenses();
        }
        cursor.moveToFirst();
        do {
            expenses = readExpenses(cursor);
        } while (cursor.moveToNext());
        cursor.close();
        return expenses;
    }

    /**
     * Matches REAL_NAME anywhere through the bound %name% pattern and keeps only TYPE 2 users;
     * nick names are not searched. A null name becomes the pattern "%null%".
     */
    public ArrayList<User> searchUsersByName(String name) {
        ArrayList<User> users = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("where ").append("REAL_NAME").append(" like ? ").
                append("and ").append("TYPE").append(" = 2 ");
        users = new ArrayList<>(userDao.queryRaw(stringBuilder.toString(), "%" + name + "%"));
        return users;
    }

    /**
     * Sets STATE to 4 on the summary rows for this user under the current member, passing the
     * value as text. markMessagesRead does the same on the message table, passing an int.
     */
    public void markNewMessagesRead(int userId) {
        ContentValues values = new ContentValues();
        values.put("STATE", String.valueOf(4));
        String where = "USER_ID" + " = ? and " + "MEMBER_ID" + " = ?";
        String[] whereArgs = {
                String.valueOf(userId), String.valueOf(UserInfo.memberId)
        };
        database.update(newMessageDao.getTablename(), values, where, whereArgs);
    }

    /**
     * Updates every chat message between this user and the current member, whatever its present
     * state.
     */
    public void markMessagesRead(int userId) {
        ContentValues values = new ContentValues();
        values.put("STATE", 4);

        String where = "USER_ID" + " = ? and " + "MEMBER_ID" + " = ?";
        String[] whereArgs = {
                StringUtils.toStringOrDefault(userId, "1"), String.valueOf(UserInfo.memberId)
        };
        database.update(messageDao.getTablename(), values, where, whereArgs);
    }

    /**
     * Counts rows in the message table, not the summary table, for USER_ID 100 with the given
     * state, across all members. count(*) always returns one row, read through the mcount alias.
     */
    public int countAssistantMessagesByState(int state) {
        String sql = "select count(*) mcount from " + messageDao.getTablename()
                + " where "
                + "STATE"
                + "=" + state
                + " and " + "USER_ID"
                + " = "
                + 100;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return 0;
        } else {
            cursor.moveToFirst();
            int result = cursor.getInt(cursor.getColumnIndex("mcount"));
            cursor.close();
            return result;
        }
    }

    /**
     * Mirrors countAssistantMessagesByState but reads the summary table for USER_ID 101, the same
     * id that countNewMessagesByState leaves out.
     */
    public int countServiceMessagesByState(int state) {
        String sql = "select count(*) mcount from " + newMessageDao.getTablename()
                + " where "
                + "STATE"
                + "=" + state
                + " and " + "USER_ID"
                + " = "
                + 101;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return 0;
        } else {
            cursor.moveToFirst();
            int result = cursor.getInt(cursor.getColumnIndex("mcount"));
            cursor.close();
            return result;
        }
    }

    /**
     * distinct over TITLE and SEARCH_ID collapses the repeats that saveSearch inserts. The rows
     * come back in no defined order, since the query has no order by. An empty history returns an
     * empty list, never null.
     */
    public ArrayList<SearchBean> getSearchHistory(String type) {
        ArrayList<SearchBean> list = new ArrayList<>();
        String sql = "select  distinct " + "TITLE" + ","
                + "SEARCH_ID" + " from " + searchDao.getTablename()
                + " where " + "TYPE" + " = ?";

        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(type)});
        int count = cursor.getCount();
        if (count < 1) {
            cursor.close();
            return list;
        }
        cursor.moveToFirst();
        do {
            SearchBean bean = new SearchBean();
            bean.setId(cursor.getString(cursor.getColumnIndex("SEARCH_ID")));
            bean.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
            list.add(bean);
        } while (cursor.moveToNext());
        cursor.close();
        return list;
    }
}
