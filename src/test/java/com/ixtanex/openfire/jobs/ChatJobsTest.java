/*
 * Exercises the chat features through the app's screens, each test with its own signed-in Host.
 * Messages the doctor sends are checked in the store's "messages" list, messages for the doctor
 * are added to that list and announced with host.push, and the send state of each row is read from
 * the app's database for patient 5001. Most tests open the chat with the seeded patient through
 * the patients tab, act with clicks, typing, touches and dialog buttons, and wait with host.until
 * for work done off the main thread. The helpers play the device's side: camera and recorder
 * output, and the running task list set before each push. Store reads and edits are done while
 * holding the store's lock.
 */
package com.ixtanex.openfire.jobs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtanex.openfire.Host;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.chat.ChatActivity2;
import com.ixtanex.openfire.chat.ChatToView;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.VoicePlayer;
import com.ixtanex.openfire.util.VoiceRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat, receiving, phrases, the conversation lists and the announcements chat, from
 * the app's start against the stand-in. The test plays the device where Robolectric has none: its
 * camera and recorder files, the push service and the task list (the host has the media store).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {
    /**
     * Phone of the seeded patient whose chat most tests open.
     */
    static final String PATIENT = "13900000001";

    @Test
    public void chatSendsTextPictureAndLocation() throws Exception {
        Host host = signedIn();
        openPatientChat(host);
        host.type("et_main", "请明天上午来复查");
        host.click("btn_send");
        // Type 1 is text; the row reaches state 1 once the server has accepted it.
        assertTrue(host.until(() -> sent(host, 1) != null && rowStates().contains(1)));
        assertEquals("请明天上午来复查", sent(host, 1).getAsJsonObject("body").get("text").getAsString());

        host.click("iv_chat_pic");
        GridView grid = (GridView) host.view("child_grid");
        // The media grid fills asynchronously, so the test waits for more than one cell and then
        // ticks the cell at position 1.
        assertTrue(host.until(() -> grid.getCount() > 1));
        grid.getChildAt(1).findViewById(id(host, "child_checkbox")).performClick();
        host.click("complete");
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(host.until(() -> sent(host, 2) != null));
        JsonObject picture = sent(host, 2).getAsJsonObject("body");
        // The message carries the id of a file the upload put in the store.
        assertTrue(host.store().find("files", "id", picture.get("image").getAsString()) != null);

        host.click("iv_chat_location");
        // The map screen shows its send button only once a location is ready.
        assertTrue(host.until(() -> host.view("btn_map_send").getVisibility() == View.VISIBLE));
        host.click("btn_map_send");
        assertTrue(host.until(() -> sent(host, 4) != null));
        assertTrue(sent(host, 4).getAsJsonObject("body").get("address").getAsString().endsWith("附近"));
        // Two received rows stay at 3 and the three sent rows (text, picture, location, types 1, 2
        // and 4) all reach 1.
        assertTrue(host.until(() -> rowStates().equals(list(3, 3, 1, 1, 1))));
        // No row shows the status view a failed send uses for retrying.
        assertEquals(null, shownWithId(host, "msg_status"));
    }

    @Test
    public void cameraPhotoIsSentCompressed() throws Exception {
        Host host = signedIn();
        openPatientChat(host);
        Activity chat = host.top();
        host.view("iv_chat_camera").performClick();
        // The app's capture intent is taken off the chat activity instead of being launched.
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the device's camera writes the photo where it was asked to
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 1200 by 800 JPEG is written through the content resolver to the URI the app chose, as
        // a camera would.
        Bitmap photo = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = chat.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Host.deliver(chat, ChatActivity.REQUESTCODE_CAMERA, Activity.RESULT_OK, null);
        host.settle();
        // button2 picks the dialog's negative choice; the uploaded file's name then contains
        // "_thumbnail", so the sent picture is the compressed one.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertTrue(host.until(() -> sent(host, 2) != null));
        String image = sent(host, 2).getAsJsonObject("body").get("image").getAsString();
        assertTrue(host.store().find("files", "id", image).get("name").getAsString().contains("_thumbnail"));
        assertTrue(host.until(() -> rowStates().equals(list(3, 3, 1))));
    }

    @Test
    public void pushedMessageReachesDatabaseNotificationOpenChatAndList() {
        Host host = signedIn();
        // The client id the push SDK saved has to match the one the store registered for the
        // doctor's phone, which sign-in did.
        String cid = RuntimeEnvironment.getApplication().getSharedPreferences("igexin_push", Context.MODE_PRIVATE).getString("clientid", null);
        assertEquals(cid, host.store().find("push_ids", "phone", Host.PHONE).get("getui_cid").getAsString());
        openPatientChat(host);
        push(host, PATIENT, 1, text("我明天上午有空"), true);
        assertTrue(host.until(() -> host.texts().contains("我明天上午有空")));
        // push numbers messages by list size plus one, so with the seeded messages this one got id
        // 5, and opening the chat marked it delivered.
        assertTrue(host.store().find("messages", "msg_id", "5").get("delivered").getAsBoolean());
        // A received message is stored at state 3, like the two seeded ones.
        assertEquals(list(3, 3, 3), rowStates());
        host.click("btn_back");
        assertTrue(host.texts().contains("我明天上午有空"));
        // with the app in the background the notification stays
        push(host, PATIENT, 1, text("那我九点到"), false);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("那我九点到", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text"));
        assertTrue(host.texts().contains("那我九点到"));
    }

    @Test
    public void olderChatScreenOpensAndBubbleFromXmlHasSizes() {
        Host host = signedIn();
        openPatientChat(host);
        // The older chat screen is started with the same extras as the current one.
        Intent chat = new Intent(host.top().getIntent()).setClass(host.top(), ChatActivity2.class);
        assertEquals(ChatActivity2.class, host.launch(chat).getClass());
        // An empty attribute set still gives the head image a positive width, so sizes come from
        // the bubble's own layout.
        ChatToView bubble = new ChatToView(host.top(), Robolectric.buildAttributeSet().build());
        assertTrue(bubble.getIvHead().getLayoutParams().width > 0);
    }

    @Test
    public void phrasesAddChangeDeleteAndPickIntoChat() {
        Host host = signedIn();
        openPatientChat(host);
        host.click("iv_chat_phrase");
        // A seeded phrase appears once the list has loaded.
        assertTrue(host.until(() -> host.texts().contains("建议一周后复查")));
        host.click("btn_phrase_add");
        host.type("et_phrase", "请空腹抽血");
        host.click("btn_phrase_submit");
        assertTrue(host.until(() -> host.texts().contains("请空腹抽血")));
        // Row 1 is the phrase just added; its change dialog reopens the edit field.
        longPress(host, "lv_phrase", 1);
        ShadowDialog.getLatestDialog().findViewById(id(host, "btn_dialog_phrase_change")).performClick();
        host.settle();
        host.type("et_phrase", "建议两周后复查");
        host.click("btn_phrase_submit");
        assertTrue(host.until(() -> host.texts().contains("建议两周后复查")));
        // Row 0 is deleted, and the store keeps two phrases after the add, change and delete.
        longPress(host, "lv_phrase", 0);
        ShadowDialog.getLatestDialog().findViewById(id(host, "btn_dialog_phrase_delete")).performClick();
        assertTrue(host.until(() -> !host.texts().contains("您好，请把检验报告发给我看看")));
        assertEquals(2, host.store().list("phrases").size());
        // Tapping a phrase goes back to the chat and puts the phrase into the input field.
        host.tap("建议两周后复查");
        assertEquals(ChatActivity.class, host.top().getClass());
        assertEquals("建议两周后复查", ((TextView) host.view("et_main")).getText().toString());
    }

    @Test
    public void conversationListsAndSearchOpenTheChat() {
        Host host = signedIn();
        // Three senders before any list is opened: a patient, a doctor and the assistant account.
        push(host, "13900000002", 1, text("请问报告什么时候出"));
        push(host, "13700001102", 1, text("下午的会诊改到三点"));
        push(host, "10000", 1, text("欢迎使用，有问题请留言"));
        host.tap("医生消息");
        assertTrue(host.texts().contains("王医生"));
        host.tap("王医生");
        assertEquals("王医生", ((TextView) host.view("tv_title")).getText().toString());
        assertTrue(host.texts().contains("下午的会诊改到三点"));
        host.back();
        host.back();
        host.tap("首页");
        // The label is tapped twice because it appears on two screens in a row before the chat
        // opens.
        host.tap("小秘书");
        host.tap("小秘书");
        assertEquals(ChatActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("欢迎使用，有问题请留言"));
        host.back();
        host.back();
        host.tap("患者");
        host.tap("陈静");
        assertEquals("陈静", ((TextView) host.view("tv_title")).getText().toString());
        host.back();
        host.click("btn_back");
        // Only the patient's message contains the search term, so the list has one suggestion and
        // it opens that chat.
        host.type("edittext_search", "报告");
        host.click("iv_search_view");
        ListView suggestions = (ListView) host.view("listview_suggestions");
        assertEquals(1, suggestions.getCount());
        suggestions.getChildAt(0).findViewById(id(host, "ll_search_go")).performClick();
        host.settle();
        assertEquals("陈静", ((TextView) host.view("tv_title")).getText().toString());
    }

    @Test
    public void officeRowOpensTheAnnouncementsChatAndItsLink() {
        Host host = signedIn();
        JsonObject body = new JsonObject();
        // A graphic message that opens a URL, sent by account 10001 as type 5.
        body.addProperty("type", "graphic");
        body.addProperty("title", "检验科年终质控通知");
        body.addProperty("open_way", "url");
        body.addProperty("action", host.store().fileUrl("chat-xray.png"));
        push(host, "10001", 5, body);
        host.tap("检验");
        host.click("rl_inspect_office");
        assertEquals("检验科公告", ((TextView) host.view("tv_title")).getText().toString());
        // The announcements chat hides the input function bar.
        assertEquals(View.GONE, host.view("layout_function").getVisibility());
        host.tap("检验科年终质控通知");
        // Checked by simple name, as the test does not reference that activity class.
        assertEquals("WebViewCommonActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void refusedSendFailsAndRetriesOnTap() {
        Host host = signedIn();
        openPatientChat(host);
        host.click("iv_chat_server");
        // Clicking the service icon set service 7003 to status 2 in the store.
        assertEquals(2, host.store().find("service_requests", "service_id", "7003").get("status").getAsInt());
        host.type("et_main", "服务结束后的消息");
        host.click("btn_send");
        // The refused send leaves the row at state 0, shows the server's message and stores
        // nothing.
        assertTrue(host.until(() -> rowStates().equals(list(3, 3, 0))));
        assertTrue(ShadowToast.showedToast("服务已过期"));
        assertEquals(null, sent(host, 1));
        // Status 1 lets the next send through.
        synchronized (host.store()) {
            host.store().find("service_requests", "service_id", "7003").addProperty("status", 1);
        }
        // Tapping the failed row's status view resends it, and the row reaches state 1.
        View status = shownWithId(host, "msg_status");
        status.performClick();
        assertTrue(host.until(() -> rowStates().equals(list(3, 3, 1))));
        assertEquals("服务结束后的消息", sent(host, 1).getAsJsonObject("body").get("text").getAsString());
    }

    @Test
    public void remarkAndEndedServiceShowInMyPatients() {
        Host host = signedIn();
        openPatientChat(host);
        // The first click opens the remark field and the second saves it.
        host.click("tv_click_mark");
        host.type("et_mark", "高血压随访");
        host.click("tv_click_mark");
        host.click("iv_chat_server");
        assertTrue(host.until(() -> host.texts().contains("结束服务成功")));
        host.back();
        host.click("tv_right");
        // Both patients now count as ended and none as active; the list shows the saved remark.
        assertTrue(host.until(() -> host.texts().contains("收费咨询结束(2人)")));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("收费咨询(0人)", "李华", "高血压随访")));
    }

    @Test
    public void recordedVoiceIsUploadedAndSent() throws Exception {
        Host host = signedIn();
        openPatientChat(host);
        host.click("iv_chat_vidio");
        View say = host.view("iv_chat_say");
        // Pressing starts recording; run(1600) advances 1.6 seconds so the clip has a length.
        touch(say, MotionEvent.ACTION_DOWN);
        host.run(1600);
        // the device's recorder writes the clip where the app asked for it
        File recorded = new File(VoiceRecorder.instance.getFilePath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "IxtaNex"), recorded.getParentFile());
        // Robolectric's recorder writes nothing, so the test writes an AMR header and 320 zero
        // bytes as the clip.
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write("#!AMR\n".getBytes());
            out.write(new byte[320]);
        }
        touch(say, MotionEvent.ACTION_UP);
        assertTrue(host.until(() -> sent(host, 3) != null));
        JsonObject voice = sent(host, 3).getAsJsonObject("body");
        assertTrue(host.store().find("files", "id", voice.get("voice").getAsString()) != null);
        // The duration is sent as a string and has to be at least one second.
        assertTrue(Integer.parseInt(voice.get("duration").getAsString()) >= 1);
        assertTrue(host.until(() -> rowStates().equals(list(3, 3, 1))));
    }

    @Test
    public void voiceIsSentAfterAnEarlierRecordingWasCancelled() throws Exception {
        Host host = signedIn();
        openPatientChat(host);
        host.click("iv_chat_vidio");
        View say = host.view("iv_chat_say");
        touch(say, MotionEvent.ACTION_DOWN);
        // the finger slides up off the button, which cancels, and lets go
        long t = SystemClock.uptimeMillis();
        // The move goes 100 pixels above the button's centre, which cancels the recording before
        // the finger lifts.
        say.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, say.getWidth() / 2f, say.getHeight() / 2f - 100, 0));
        touch(say, MotionEvent.ACTION_UP);
        // settle lets the cancellation finish before the second recording starts, which must still
        // be sent.
        host.settle();
        touch(say, MotionEvent.ACTION_DOWN);
        host.run(1600);
        try (FileOutputStream out = new FileOutputStream(VoiceRecorder.instance.getFilePath())) {
            out.write("#!AMR\n".getBytes());
            out.write(new byte[320]);
        }
        touch(say, MotionEvent.ACTION_UP);
        assertTrue(host.until(() -> sent(host, 3) != null));
    }

    @Test
    public void receivedVoicePlaysOnTapAndStopsOnSecondTap() {
        Host host = signedIn();
        openPatientChat(host);
        JsonObject body = new JsonObject();
        synchronized (host.store()) {
            // putFile stores the bytes and returns the value used as the voice field.
            body.addProperty("voice", host.store().putFile("v.amr", "#!AMR\n".getBytes()));
        }
        body.addProperty("duration", "2");
        push(host, PATIENT, 3, body);
        assertTrue(host.until(() -> shownWithId(host, "rl_voice") != null));
        // The player is kept as the tag of the voice icon, so its playing flag can be read
        // directly.
        VoicePlayer player = (VoicePlayer) shownWithId(host, "iv_voice").getTag();
        shownWithId(host, "rl_voice").performClick();
        assertTrue(player.playing);
        shownWithId(host, "rl_voice").performClick();
        assertTrue(!player.playing);
    }

    @Test
    public void remarkSavedReceivedPictureOpensViewerAndItsMemoShowsInMemos() {
        Host host = signedIn();
        openPatientChat(host);
        JsonObject body = new JsonObject();
        body.addProperty("image", host.store().fileUrl("chat-xray.png"));
        body.addProperty("thumb", host.store().fileUrl("chat-xray.png"));
        host.click("tv_click_mark");
        host.type("et_mark", "高血压随访");
        host.click("tv_click_mark");
        // The remark reaches both the store's roster row for user 5001 and the app's own database.
        assertTrue(host.until(() -> "高血压随访".equals(host.store().find("patient_roster", "user_id", "5001").get("remark").getAsString())));
        assertEquals("高血压随访", DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getUser(5001).getRemark());
        push(host, PATIENT, 2, body);
        assertTrue(host.until(() -> shownWithId(host, "iv_sendPicture") != null));
        shownWithId(host, "iv_sendPicture").performLongClick();
        // The second action button saves the picture as a memo.
        ShadowDialog.getLatestDialog().findViewById(id(host, "btn_dialog_chat_deal2")).performClick();
        assertTrue(host.until(() -> host.store().list("memos").size() == 1));
        String memo = host.store().list("memos").get(0).getAsJsonObject().get("content").getAsString();
        // The memo content is itself JSON whose content field is the picture's URL.
        assertEquals(host.store().fileUrl("chat-xray.png"), JsonParser.parseString(memo).getAsJsonObject().get("content").getAsString());
        host.click("tv_right");
        // The memos screen lists the entry with its source label.
        assertTrue(host.until(() -> host.texts().contains("聊天")));
        host.back();
        shownWithId(host, "iv_sendPicture").performClick();
        host.settle();
        assertEquals("PhotoShowActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void olderPagesLoadOnPullAndSentStateSurvivesReloadPastId127() {
        // The Host is not signed in yet, so the messages are seeded before the app first fetches.
        Host host = new Host();
        synchronized (host.store()) {
            // 128 patient messages with ids 100 to 227, one minute apart from 08:00; for example i
            // = 75 gives 09:15.
            for (int i = 0; i < 128; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("msg_id", String.valueOf(100 + i));
                m.addProperty("from", PATIENT);
                m.addProperty("to", Host.PHONE);
                m.addProperty("msgType", 1);
                m.add("body", text("第" + i + "条"));
                m.addProperty("send_time", String.format("2026-12-14 %02d:%02d:00", 8 + i / 60, i % 60));
                m.addProperty("delivered", false);
                host.store().list("messages").add(m);
            }
        }
        signIn(host);
        openPatientChat(host);
        // The chat first shows ten rows, and one pull down loads ten older ones.
        assertEquals(10, chatRows(host));
        drag(host.view("lv_main"), 400);
        host.settle();
        assertEquals(20, chatRows(host));
        // the location comes back while the chat reloads its rows (row id 131)
        host.click("iv_chat_location");
        assertTrue(host.until(() -> host.view("btn_map_send").getVisibility() == View.VISIBLE));
        host.click("btn_map_send");
        assertTrue(host.until(() -> sent(host, 4) != null));
        // Index 9 is the tenth row of database page 0, where the location row has to reach state
        // 1.
        assertTrue(host.until(() -> rowStates().get(9) == 1));
        assertEquals(null, shownWithId(host, "msg_status"));
    }

    // --- helpers: the user's way in, and the device's part ---

    static Host signedIn() {
        // Each call makes a new Host and signs it in.
        Host host = new Host();
        signIn(host);
        return host;
    }

    static void signIn(Host host) {
        host.signIn();
    }

    static JsonObject text(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        return body;
    }

    /** Stores a message for the doctor in the stand-in and plays the push service announcing it. */
    static void push(Host host, String from, int type, JsonObject body) {
        push(host, from, type, body, true);
    }

    /** As above, with the app's task in front or behind another app's. */
    static void push(Host host, String from, int type, JsonObject body, boolean front) {
        String id;
        synchronized (host.store()) {
            // The id is list size plus one; reading the size and adding under the same lock keeps
            // two pushes from taking the same id.
            id = String.valueOf(host.store().list("messages").size() + 1);
            JsonObject m = new JsonObject();
            m.addProperty("msg_id", id);
            m.addProperty("from", from);
            m.addProperty("to", Host.PHONE);
            m.addProperty("msgType", type);
            m.add("body", body);
            // The send time is the current time in the server's format.
            m.addProperty("send_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            m.addProperty("delivered", false);
            host.store().list("messages").add(m);
        }
        Application app = RuntimeEnvironment.getApplication();
        // the device lists the task in front
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // In front, the task's top activity is the app's current screen; otherwise a launcher
        // component, so the app sees itself as behind another app.
        task.topActivity = front ? host.top().getComponentName() : new android.content.ComponentName("com.android.launcher", "Launcher");
        // The task list is replaced by this single task before the push arrives.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        host.push(id);
    }

    static int id(Host host, String name) {
        // Resolves an id by name at run time; getIdentifier gives 0 if the name is unknown.
        return host.top().getResources().getIdentifier(name, "id", host.top().getPackageName());
    }

    /** A long press on a list row, as the list reports it. */
    static void longPress(Host host, String listId, int position) {
        ListView list = (ListView) host.view(listId);
        // Calls the listener directly with position as id; getChildAt counts from the first
        // visible row, so this matches only while the list shows its top.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        host.settle();
    }

    /** The last shown view with the id on the top screen, or null. */
    static View shownWithId(Host host, String name) {
        List<View> found = new ArrayList<>();
        collect(host.top().getWindow().getDecorView(), id(host, name), found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void collect(View v, int id, List<View> out) {
        // A view that is not shown cuts off its whole subtree.
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    static int chatRows(Host host) {
        return ((com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView) host.view("lv_main")).getRefreshableView().getCount();
    }

    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // Down and event time are equal, at the view's centre, with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    /** A finger drawn down the view by dy pixels. */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Down at (50, 10), ten moves 20 ms apart each adding dy/10, then up at 240 ms; for dy =
        // 400 the moves reach y = 50, 90 and so on up to 410.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, 10 + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
    }


    /** The doctor-messages screen fetches what waited (the seed's patient messages); the patients tab lists it. */
    static void openPatientChat(Host host) {
        // Opening the doctor-messages screen and going back makes the app fetch waiting messages;
        // the patients tab then lists 李华.
        host.tap("医生消息");
        host.back();
        host.tap("患者");
        host.tap("李华");
        assertEquals(ChatActivity.class, host.top().getClass());
    }

    /** The last message the stand-in stored from the doctor with this type, or null. */
    static JsonObject sent(Host host, int type) {
        // Scans every message and keeps the last match, so the newest of that type wins; null if
        // the doctor sent none.
        JsonObject last = null;
        synchronized (host.store()) {
            for (JsonElement e : host.store().list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("from").getAsString().equals(Host.PHONE) && m.get("msgType").getAsInt() == type) {
                    last = m;
                }
            }
        }
        return last;
    }

    /** The texts the stand-in stored from the doctor to this phone, oldest first. */
    static List<String> sentTo(Host host, String phone) {
        List<String> texts = new ArrayList<>();
        synchronized (host.store()) {
            for (JsonElement e : host.store().list("messages")) {
                JsonObject m = e.getAsJsonObject();
                // Every matching message needs a text field in its body, or the get fails.
                if (m.get("from").getAsString().equals(Host.PHONE) && m.get("to").getAsString().equals(phone)) {
                    texts.add(m.getAsJsonObject("body").get("text").getAsString());
                }
            }
        }
        return texts;
    }

    /** The states of the rows the database keeps for the patient, oldest first. */
    static List<Integer> rowStates() {
        List<Integer> states = new ArrayList<>();
        // Page 0 of the rows for patient 5001 and the signed-in member.
        for (Message m : DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getMessagesPage(5001, UserInfo.memberId, 0)) {
            states.add(m.getState());
        }
        return states;
    }

    static List<Integer> list(Integer... values) {
        // A fixed-size list, so tests can compare it with rowStates using equals.
        return java.util.Arrays.asList(values);
    }
}
