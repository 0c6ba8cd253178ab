/*
 * Takes incoming chat message beans, records the sender as a local user when unknown, raises a
 * notification chosen by sender type and user id, stores the message and broadcasts an intent.
 * receiveMessage must run first: it sets the message field that notifyMessage reads, and
 * notifyMessage then calls saveMessage. The context, database helper and instance are static and
 * set up by getInstance, so a context must have been supplied there before any save.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.content.Intent;

import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.SPKey;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.db.User;

/**
 * 消息管理器，负责将聊天数据的存储
 *
 */
public class MessageManager {

    static MessageManager instance;
    static DatabaseManager dbHelper;

    static Context context;
    private MessageAllBean.MessageBean message;
    static long startTime = 0;
    long lastDialogTime;

 
    public static MessageManager getInstance(Context ctx) {
        // Each call replaces the static context with the caller's, so later saves and
        // notifications use the most recently supplied one.
        context = ctx;
        if (null == dbHelper) {
            dbHelper = DatabaseManager.getInstance(context);
        }
        if (instance == null) {
            instance = new MessageManager();
        }
        // startTime is set only on the first call and kept for as long as the class stays loaded.
        if(startTime == 0){
            startTime = System.currentTimeMillis();
        }
        return instance;
    }
    /**
     * 根据消息类型弹出通知，保存消息并发送广播
     */
    private  void notifyMessage(int id) {
        if (this.message == null) {
            return;
        }
        Intent intent = null;
        String msgTitle, msgText;
        msgTitle = this.message.getNotify().getTitle();
        msgText = this.message.getNotify().getDescript();
        // Sender type "2" is checked before the id, so those messages take this branch whatever
        // the id is.
        if (this.message.getInfo().getUser_type().equals("2") ) {
            intent = new Intent("com.br.suffer.message");
            PreferenceUtil.putInt(SPKey.GO_MSG_PAGE, 2);
            // Each branch shows a notification only while sp_show_message_dialog is true, which is
            // also its value when never set.
            if (PreferenceUtil.getBoolean("sp_show_message_dialog", true)) {
                NotificationHelper notifier = NotificationHelper.getInstance(context);
                lastDialogTime = System.currentTimeMillis();
                notifier.showMainNotification(msgTitle,
                        msgText, LogUtils.isAppForeground(context),1);
            }
        }else  if (id==100) {
            intent = new Intent("com.br.message");
            if (PreferenceUtil.getBoolean("sp_show_message_dialog", true)) {
                NotificationHelper notifier = NotificationHelper.getInstance(context);
                lastDialogTime = System.currentTimeMillis();

                notifier.showChatNotification(msgTitle,
                        msgText, LogUtils.isAppForeground(context),1,id);
            }
            // IS_SECREATE_MESSAGE is set to true only for id 100 and to false in the final branch;
            // the other two branches leave it unchanged.
            PreferenceUtil.putBoolean(Constant.IS_SECREATE_MESSAGE,true);
        }else  if (id==101) {
            intent = new Intent("com.br.check.message");
            if (PreferenceUtil.getBoolean("sp_show_message_dialog", true)) {
                NotificationHelper notifier = NotificationHelper.getInstance(context);
                lastDialogTime = System.currentTimeMillis();

                notifier.showChatNotification(msgTitle,
                        msgText, LogUtils.isAppForeground(context),1,id);
            }
        } else {
            intent = new Intent("com.br.message");
            if (PreferenceUtil.getBoolean("sp_show_message_dialog", true)) {
                NotificationHelper notifier = NotificationHelper.getInstance(context);
                lastDialogTime = System.currentTimeMillis();

                notifier.showDoctorMessageNotification(msgTitle,
                        msgText, LogUtils.isAppForeground(context),1);
            }
            PreferenceUtil.putBoolean(Constant.IS_SECREATE_MESSAGE,false);
        }
        // State 3 is set before saving, so the stored copy carries it, and the broadcast is sent
        // only after the save.
        this.message.setState(3);
        saveMessage(this.message);
        context.sendBroadcast(intent);
    }


    public static void saveMessage(MessageAllBean.MessageBean message) {
        DevLog.logInfo("添加消息到数据库：" + message.getMessage_ID());
        if (null == dbHelper) {
            dbHelper = DatabaseManager.getInstance(context);
        }
        // The bean is first converted by saveReceivedMessage, and that result is then passed to
        // saveMessage.
        Message msg = dbHelper.saveReceivedMessage(message);
        dbHelper.saveMessage(msg);
    }

    public void receiveMessage(MessageAllBean.MessageBean msg, String type) {
        if (null == dbHelper) {
            dbHelper = DatabaseManager.getInstance(context);

        }
        this.message = msg;
        String senderAccount = AccountUtils.stripDomain(this.message.getFrom());
        String toPhone = AccountUtils.stripDomain(this.message.getTo());
        // setWho(1) runs before the checks below, so the bean is changed even when the message is
        // then dropped.
        this.message.setWho(1);
        // Nothing is stored or shown unless there is a logged-in user with a phone.
        if(UserInfo.user==null){
            return;
        }
        if(UserInfo.user.getPhone()==null){
            return;
        }
        /**如果用户消息不是发给我就不显示**/
        if (!StringUtils.isEmpty(toPhone)&&!type.equals("sys")) {
            // A message with an empty recipient or of type sys passes; any other message must be
            // addressed to this user's phone.
            if (!toPhone.equals(UserInfo.user.getPhone())) {
                return;
            }
        }

        // A return of 0 means the sender's phone is not in the database, so a User is built from
        // the message info and saved.
        int userId = dbHelper.getUserIdByPhone(senderAccount);
        if (userId == 0) {
            MessageAllBean.MessageBean.InfoEntity info = this.message.getInfo();
            User user = new User();
            user.setHead_portrait(info.getHead_portrait());
            user.setPhone(senderAccount);
            user.setReal_name(info.getUser_name());
            user.setNick_name(info.getUser_name());
            // user_type and user_id must be numeric strings; otherwise Integer.parseInt throws
            // NumberFormatException and the message is neither saved nor notified.
            user.setType(Integer.parseInt(info.getUser_type()));
            user.setRegion_name(info.getRegion());
            user.setUser_id(Integer.parseInt(info.getUser_id()));
            long i = dbHelper.saveUser(user);
            DevLog.logInfo("count = "+i);
            // The id is taken from the message info, not from the saveUser result, which is only
            // logged.
            userId = user.getUser_id();
        }
        notifyMessage(userId);
    }

}
