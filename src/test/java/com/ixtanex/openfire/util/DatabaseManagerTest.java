package com.ixtanex.openfire.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.bean.MessageListBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.db.User;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's DatabaseManager on its greenDAO database (opened by BaseApplication, as on a device):
 * a received message, the conversation summary it leaves, and a user.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private static final int MEMBER = 7;
    private static final int PATIENT = 42;

    /** A pushed message as read_message returns it; the app parses it with Gson. */
    private static final String RECEIVED = "{"
            + "\"message_ID\":\"m-1001\",\"from\":\"13900000042@im\",\"to\":\"13800138000@im\","
            + "\"member_id\":\"7\",\"message_type\":1,\"send_time\":\"2026-12-16 10:00:00\",\"state\":3,\"Who\":1,"
            + "\"info\":{\"user_id\":\"42\",\"user_type\":\"2\",\"user_name\":\"张三\",\"account\":\"13900000042\","
            + "\"head_portrait\":\"http://server.example/head/42.png\",\"region\":\"广州\"},"
            + "\"notify\":{\"title\":\"新消息\",\"descript\":\"张三发来一条消息\"},"
            + "\"message_body\":{\"text\":\"医生您好，报告出来了吗？\",\"id\":\"5\"}}";

    @Test
    public void savesAndReadsMessageConversationAndUser() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo.memberId = MEMBER;
        DatabaseManager db = DatabaseManager.getInstance(context);

        // A user, as JsonBeanParser.parseUser builds it (type 2 = patient).
        User patient = new User(PATIENT, 2, "13900000042", "http://server.example/head/42.png", "张三", "小张",
                "男", "1980-01-01", "广州", "2026-01-01", 1, "", 0, 0, "", "", "", "", "", "");
        assertTrue(db.saveUser(patient) > 0);
        User read = db.getUser(PATIENT);
        assertEquals(Integer.valueOf(PATIENT), read.getUser_id());
        assertEquals("张三", read.getReal_name());
        assertEquals("13900000042", read.getPhone());
        assertEquals(Integer.valueOf(2), read.getType());
        assertEquals(PATIENT, db.getUserIdByPhone("13900000042"));
        // Saving a known user updates it in place.
        patient.setNick_name("张先生");
        assertEquals(0, db.saveUser(patient));
        assertEquals("张先生", db.getUser(PATIENT).getNick_name());
        ArrayList<User> found = db.searchUsersByName("张");
        assertEquals(1, found.size());
        assertEquals("13900000042", found.get(0).getPhone());
        // An unknown id gives an empty user.
        assertEquals(null, db.getUser(99).getUser_id());

        // A received message, stored the way MessageManager.saveMessage does.
        MessageAllBean.MessageBean bean = new Gson().fromJson(RECEIVED, MessageAllBean.MessageBean.class);
        Message message = db.saveReceivedMessage(bean);
        assertTrue(db.saveMessage(message) > 0);
        assertEquals(0, db.saveMessage(db.saveReceivedMessage(bean)));
        assertTrue(db.hasMessage("m-1001"));

        ArrayList<Message> page = db.getMessagesPage(PATIENT, MEMBER, 0);
        assertEquals(1, page.size());
        Message stored = page.get(0);
        assertEquals("医生您好，报告出来了吗？", stored.getText());
        assertEquals(Integer.valueOf(1), stored.getMessage_type());
        assertEquals(Integer.valueOf(3), stored.getState());
        assertEquals("2026-12-16 10:00:00", stored.getAdd_time());
        assertEquals(1, db.searchMessages(MEMBER, "报告", 0).size());

        // The conversation summary: one row for the patient, in the patients' list only.
        ArrayList<MessageListBean> patients = db.getDoctorConversations(MEMBER);
        assertEquals(1, patients.size());
        MessageListBean summary = patients.get(0);
        assertEquals(PATIENT, summary.userId);
        assertEquals("医生您好，报告出来了吗？", summary.message);
        assertEquals("张三", summary.name);
        assertEquals(3, summary.state);
        assertTrue(db.getConversations(MEMBER).isEmpty());
        assertFalse(db.getChatMessages(MEMBER, PATIENT).isEmpty());

        // Opening the chat marks the conversation read.
        db.markNewMessagesRead(PATIENT);
        assertEquals(4, db.getDoctorConversations(MEMBER).get(0).state);

        // Deleting the newest message leaves the one before it as the last.
        for (int i = 2; i <= 3; i++) {
            String json = RECEIVED.replace("m-1001", "m-100" + i).replace("10:00", "1" + i + ":00").replace("报告出来了吗？", "第" + i + "条");
            db.saveMessage(db.saveReceivedMessage(new Gson().fromJson(json, MessageAllBean.MessageBean.class)));
        }
        assertEquals("医生您好，第3条", db.getDoctorConversations(MEMBER).get(0).message);
        ArrayList<Message> three = db.getMessagesPage(PATIENT, MEMBER, 0);
        db.deleteMessage(three.get(2));
        assertEquals("医生您好，第2条", db.getLastMessage(PATIENT, MEMBER).getText());
        // The rewritten summary stays in the patients' list.
        assertEquals("医生您好，第2条", db.getDoctorConversations(MEMBER).get(0).message);
        db.deleteMessage(three.get(1));

        // Deleting the only message drops the summary too.
        db.deleteMessage(db.getMessagesPage(PATIENT, MEMBER, 0).get(0));
        assertTrue(db.getMessagesPage(PATIENT, MEMBER, 0).isEmpty());
        assertTrue(db.getDoctorConversations(MEMBER).isEmpty());
        assertNotNull(db.getUser(PATIENT).getPhone());
    }
}
