/*
 * Drives the lab-side screens end to end under Robolectric, each test starting from a fresh
 * signed-in Host and moving by tapping texts, clicking view ids, polling with until, and then
 * checking the screen, toasts, dialogs and the Host's backing store. The class shares no state
 * between tests: every helper takes the Host it acts on. The helpers cover counting adapter rows,
 * pressing inside the newest popup window, finding a view by its text, and reading a stream into
 * bytes. Some tests depend on the seed data's sizes, for example ten notices per page with twelve
 * in all, seven hospital colleagues and three roster friends.
 */
package com.ixtanex.openfire.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtanex.openfire.Host;
import com.ixtanex.openfire.bean.NoticeBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.checkout.NoticeActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.checkout.NoticeDetailActivity;
import com.ixtanex.openfire.friend.ActivityFindFriendDetail;
import com.ixtanex.openfire.friend.ActivityFriendDetail;
import com.ixtanex.openfire.friend.ActivityListFriends;
import com.ixtanex.openfire.friend.ActivityListHospitalRoster;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.myoffices.MyOfficesAct;
import com.ixtanex.openfire.reportdemo.DrawPhotoOneActivity;
import com.ixtanex.openfire.reportdemo.DrawPhotoOneGoneActivity;
import com.ixtanex.openfire.reportdemo.MainActivitySlidingLayout;
import com.ixtanex.openfire.reportdemo.WenXianActivity;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My department, colleagues, lab notices and sample reports. */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobsTest {

    /** A fresh app signed in with the seed account, on the main screen's home tab. */
    private static Host signedIn() {
        // Fails the test at once if signing in leaves some screen other than MainActivity on top,
        // so later taps never run against the login flow.
        Host host = new Host();
        assertEquals(MainActivity.class, host.signIn().getClass());
        return host;
    }

    private static int rows(Host host, String listId) {
        AdapterView<?> list = (AdapterView<?>) host.view(listId);
        // A list with no adapter yet counts as zero rows, so rows can be polled inside host.until
        // before the first load has finished.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Presses the view with the id in the popup window shown last. */
    private static Activity popupClick(Host host, String id) {
        // Popups are not attached to the activity's view tree, so the content is taken from the
        // application shadow's latest popup window, and the id is resolved by its resource name in
        // that view's package.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.findViewById(content.getResources().getIdentifier(id, "id", content.getContext().getPackageName())).performClick();
        // settle runs what the click queued and returns the activity that is on top afterwards,
        // which may be a newly started one.
        return host.settle();
    }

    /** The view showing the text under root, or null. */
    private static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled or spannable text in a
        // TextView still matches a plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a leaf view runs no iterations; the
        // search is depth-first and returns the first match in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Home tab -> notices (10 a page, newest first), next page appended, refresh back to one page, detail page. */
    @Test
    public void labNotices() {
        Host host = signedIn();
        Activity a = host.tap("检验通知");
        assertEquals(NoticeActivity.class, a.getClass());
        ListView list = ((PullToRefreshListView) host.view("refresh_lv_notice")).getRefreshableView();
        // The first load shows exactly one page of ten rows.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 10));
        NoticeActivity notices = (NoticeActivity) a;
        // Calls the refresh listener directly instead of faking a drag gesture; the second page
        // adds the last two notices, so 10 + 2 = 12 rows, and index 11 is the oldest.
        notices.onPullUpToRefresh((PullToRefreshListView) host.view("refresh_lv_notice"));
        assertTrue(host.until(() -> list.getAdapter().getCount() == 12));
        assertEquals("检验科室间质评结果公布", ((NoticeBean.ListEntity) list.getAdapter().getItem(11)).getTitle());
        // Pulling down reloads from the first page and replaces the list rather than appending, so
        // the count falls back to 10.
        notices.onPullDownToRefresh((PullToRefreshListView) host.view("refresh_lv_notice"));
        assertTrue(host.until(() -> list.getAdapter().getCount() == 10));
        a = host.tap("元旦检验安排");
        assertEquals(NoticeDetailActivity.class, a.getClass());
        assertTrue(host.texts().contains("元旦检验安排"));
        String url = shadowOf((WebView) host.view("web_pdf")).getLastLoadedUrl();
        // The detail page's WebView loads a file served by the test server, and the expected path
        // ends with the twelfth notice's page.
        assertTrue(url, url.startsWith(Host.server.url() + "/files/") && url.endsWith("notice-12.html"));
    }

    /** Lab tab -> my department: the notice is read, edited and saved; doctors chosen up to maxcall; the call placed. */
    @Test
    public void myDepartment() {
        Host host = signedIn();
        host.click("tv_tab_inspect");
        Activity a = host.click("iv_my_keshi");
        assertEquals(MyOfficesAct.class, a.getClass());
        EditText notice = (EditText) host.view("et_notice_content");
        assertEquals("本周五下午三点科室例会，请准时参加。", notice.getText().toString());
        host.click("iv_edit_offices_first");
        host.type("et_notice_content", "下周一起检验科夜班调整。");
        host.click("tv_edit_offices_first");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The saved notice is looked up in the store by department name, and the author recorded
        // is the signed-in doctor.
        JsonObject saved = host.store().find("dep_notices", "department_name", "检验科");
        assertEquals("下周一起检验科夜班调整。", saved.get("notify").getAsString());
        assertEquals("张明", saved.get("personal_name").getAsString());

        host.tap("科室免费电话");
        // The free-call list for the department holds five doctors.
        assertEquals(5, rows(host, "content_view"));
        host.tap("李华");
        host.tap("王强");
        host.tap("陈静");
        host.tap("赵磊");
        // The fourth pick is refused with an alert dialog about the three-person limit, so only
        // the first three stay chosen.
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("最多只支持3人"));
        host.click("tv_call_all");
        assertEquals("正在呼叫中，请稍等...", ShadowToast.getTextOfLatestToast());
        JsonArray calls = host.store().list("conference_calls");
        assertEquals(1, calls.size());
        // Exactly one call is stored, and its ids are the first three doctors in the order they
        // were tapped, serialized as a JSON array of strings.
        assertEquals("[\"1101\",\"1102\",\"1103\"]", calls.get(0).getAsJsonObject().get("ids").toString());

        host.back();
        host.click("iv_my_keshi");
        // Reopening the department screen reloads the notice, which proves the edit was persisted
        // and not only kept in the EditText.
        assertEquals("下周一起检验科夜班调整。", ((EditText) host.view("et_notice_content")).getText().toString());
    }

    /** A call with nobody chosen is refused with the server's message, and none is placed. */
    @Test
    public void callWithNobodyChosen() {
        Host host = signedIn();
        host.click("tv_tab_inspect");
        host.click("iv_my_keshi");
        host.tap("科室免费电话");
        host.click("tv_call_all");
        assertEquals("请选择要通话的医生", ShadowToast.getTextOfLatestToast());
        // No conference call record is written when the server refuses.
        assertEquals(0, host.store().list("conference_calls").size());
    }

    /** Hospital colleagues (lab tab's right button): one on the roster opens his details, another is asked for; the roster then holds him, and talk opens the chat. */
    @Test
    public void colleagues() {
        Host host = signedIn();
        host.click("tv_tab_inspect");
        Activity a = host.click("tv_right");
        assertEquals(ActivityListHospitalRoster.class, a.getClass());
        // The hospital roster loads asynchronously, so the test polls until all seven colleagues
        // are listed.
        assertTrue(host.until(() -> rows(host, "lv_friends") == 7));
        a = host.tap("李华");
        // A colleague already on the friend roster opens the friend detail screen; one who is not
        // (next step) opens the find-friend screen with an add button instead.
        assertEquals(ActivityFriendDetail.class, a.getClass());
        assertTrue(host.texts().contains("所属科室:检验科"));
        host.back();
        a = host.tap("王强");
        assertEquals(ActivityFindFriendDetail.class, a.getClass());
        assertTrue(host.texts().contains("市第一人民医院"));
        host.click("bt_add_firend");
        assertEquals("申请好友成功", ShadowToast.getTextOfLatestToast());
        host.back();
        host.back();

        // the doctor's roster, as a sample report's share popup opens it
        host.click("tv_tab_home");
        host.tap("报告单示例一");
        host.click("action_share");
        // The second share item in the report's popup opens the doctor's own friend list, which
        // now has three rows because the colleague was just added.
        a = popupClick(host, "tv_report_share_item2");
        assertEquals(ActivityListFriends.class, a.getClass());
        assertTrue(host.until(() -> rows(host, "lv_friends") == 3));
        a = host.tap("王强");
        assertEquals(ActivityFriendDetail.class, a.getClass());
        assertTrue(host.texts().contains("擅长:血液形态学"));
        a = host.click("rl_talk");
        assertEquals(ChatActivity.class, a.getClass());
        // The chat is opened for the same colleague whose id appears among the conference-call ids
        // above.
        assertEquals(1102, ((UserChatBean) a.getIntent().getParcelableExtra("intent_chat_user")).id);
    }

    /** Talking with colleagues: each message is kept for the colleague's own phone, none for a patient's. */
    @Test
    public void colleagueChat() {
        Host host = signedIn();
        host.click("tv_tab_inspect");
        host.click("tv_right");
        assertTrue(host.until(() -> rows(host, "lv_friends") == 7));
        host.tap("王强");
        host.click("bt_add_firend");
        // back on the list, he is on the roster
        host.back();
        // The add step above is needed here: talk starts by tapping the name on the friend list
        // and expects the friend detail screen.
        talk(host, "王强", "明早复核这份血涂片", "13700001102");
        host.back();
        host.back();
        talk(host, "李华", "请复核这份肝功能报告", "13700001101");
        // Neither message reaches the patient's phone number, so colleague chat never goes to a
        // patient.
        assertEquals(0, ChatJobsTest.sentTo(host, "13900000001").size());
    }

    private static void talk(Host host, String name, String text, String phone) {
        // Starts from a list where the name is visible, goes through friend detail and the talk
        // row into the chat, then sends the text.
        assertEquals(ActivityFriendDetail.class, host.tap(name).getClass());
        assertEquals(ChatActivity.class, host.click("rl_talk").getClass());
        host.type("et_main", text);
        host.click("btn_send");
        // Sending is asynchronous, so the test polls until the message shows up among those
        // delivered to the colleague's phone.
        assertTrue(host.until(() -> ChatJobsTest.sentTo(host, phone).contains(text)));
    }

    /** The sample reports from the home tab: pages, the report picture (shown, then covered and saved), literature, forwarding; the second sample's lab rows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sampleReports() throws Exception {
        Host host = signedIn();
        Activity a = host.tap("报告单示例一");
        assertEquals(MainActivitySlidingLayout.class, a.getClass());
        ViewPager pager = (ViewPager) host.view("viewpager");
        host.click("bt_change_mode");
        // Each press of the mode button switches the pager between pages 0 and 1.
        assertEquals(1, pager.getCurrentItem());
        host.click("bt_change_mode");
        assertEquals(0, pager.getCurrentItem());

        a = host.click("iv_report");
        assertEquals(DrawPhotoOneGoneActivity.class, a.getClass());
        File picture = new File(a.getIntent().getStringExtra("filepath"));
        byte[] asset = read(a.getAssets().open("demo.jpg"));
        // The viewer receives a file path whose bytes equal the bundled demo.jpg asset, so the
        // picture is stored unchanged before any edit.
        assertArrayEquals(asset, read(new FileInputStream(picture)));
        // The view-only screen hides its right-hand save button.
        assertEquals(View.GONE, host.view("tv_right").getVisibility());
        host.back();

        host.click("action_edit");
        a = popupClick(host, "tv_report_item3");
        assertEquals(DrawPhotoOneActivity.class, a.getClass());
        // a finger over the patient's name (at 150,96 of the 480x640 picture, drawn fitted)
        View mosaic = ((ViewGroup) host.view("fl_draw_photo")).getChildAt(0);
        // The GraphicsMode NATIVE annotation gives real pixel data, and drawing the view once into
        // an offscreen bitmap runs its drawing code before the touch arrives.
        mosaic.draw(new Canvas(Bitmap.createBitmap(mosaic.getWidth(), mosaic.getHeight(), Bitmap.Config.ARGB_8888)));
        Bitmap before = BitmapFactory.decodeStream(new FileInputStream(picture));
        // Fit-center mapping of the 480x640 picture: in a 480x800 view, scale = min(1, 1.25) = 1,
        // x = 0 + 150 = 150 and y = (800 - 640) / 2 + 96 = 176.
        float scale = Math.min(mosaic.getWidth() / 480f, mosaic.getHeight() / 640f);
        float x = (mosaic.getWidth() - 480 * scale) / 2 + 150 * scale;
        float y = (mosaic.getHeight() - 640 * scale) / 2 + 96 * scale;
        // A single ACTION_DOWN at the mapped point is enough to cover that spot before saving.
        mosaic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        host.click("tv_right");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Comparing pixels decoded before and after the save shows the file on disk was rewritten
        // with the covered picture.
        assertFalse(before.sameAs(BitmapFactory.decodeStream(new FileInputStream(picture))));
        host.back();

        a = host.tap("个体差异");
        assertEquals(WenXianActivity.class, a.getClass());
        assertEquals(3, rows(host, "lv_wen_xian"));
        // Opening the literature list leaves its first PDF as a file under jy in external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "jy/wenxian1.pdf").isFile());
        host.back();

        // the discussion row opens the chat with its doctor; the signed-in doctor stays himself
        a = host.tap("周明");
        assertEquals(ChatActivity.class, a.getClass());
        assertEquals(1000, ((UserChatBean) a.getIntent().getParcelableExtra("intent_chat_user")).id);
        // Opening a chat with another doctor must not replace the signed-in user held in UserInfo.
        assertEquals(Host.PHONE, UserInfo.user.getPhone());
        host.back();

        host.click("action_share");
        // The share dialog's forward button is found by its text in the dialog's decor view,
        // because the test has no id for it.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转发").performClick();
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        host.back();

        a = host.tap("报告单示例二");
        assertEquals(MainActivitySlidingLayout.class, a.getClass());
        host.click("bt_change_mode");
        // The second sample's third mode shows four lab result rows.
        assertEquals(4, rows(host, "lv_report_mode_three"));
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the stream even when reading fails; the loop stops at the
        // end-of-stream value -1.
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
