/*
 * Drives the app end to end under Robolectric through a Host helper: each test signs in fresh,
 * taps or clicks by visible text or view id, and waits with host.until for screens that fill
 * later. Results are checked both on screen and in the rows of host.store(), which the stub server
 * reads and writes (forum_articles, forum_focus, forum_comments, files, messages). Private helpers
 * read activity and widget fields by reflection, count only data rows of a list, and fire the
 * refresh and load-more listeners directly instead of simulating drags. Most tests go from the
 * forum list to a viewer or a publisher and back, so later steps rely on the back stack left by
 * earlier ones.
 */
package com.ixtanex.openfire.jobs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtanex.openfire.DeviceMedia;
import com.ixtanex.openfire.Host;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.LookTopicBean;
import com.ixtanex.openfire.bean.TopicArticleListBean;
import com.ixtanex.openfire.chat.DoctorMessageActivity;
import com.ixtanex.openfire.chat.SecretaryMessageActivity;
import com.ixtanex.openfire.checkout.NoticeActivity;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.newer.NewerAct;
import com.ixtanex.openfire.newer.NewerDetailActivity;
import com.ixtanex.openfire.newer.NewsWebViewActivity;
import com.ixtanex.openfire.reportdemo.MainActivitySlidingLayout;
import com.ixtanex.openfire.topic.LookExampleActivity;
import com.ixtanex.openfire.topic.LookExampleCommentActivity;
import com.ixtanex.openfire.topic.LookTalkActivity;
import com.ixtanex.openfire.topic.LookTopicActivity;
import com.ixtanex.openfire.topic.PhotoActivity3;
import com.ixtanex.openfire.topic.PicSelectActivity;
import com.ixtanex.openfire.topic.PublishExampleActivity;
import com.ixtanex.openfire.topic.PublishTalkActivity;
import com.ixtanex.openfire.topic.PublishTopicActivity;
import com.ixtanex.openfire.topic.TopicAct;
import com.ixtanex.openfire.widget.swipeRefresh.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the forum and the news. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForumJobsTest {

    /** A fresh app signed in with the seed account, on the main screen's home tab. */
    private static Host signedIn() {
        Host host = new Host();
        // Asserting the class here makes a failed sign-in stop the test at once rather than at a
        // later tap that finds nothing.
        assertEquals(MainActivity.class, host.signIn().getClass());
        return host;
    }

    /**
     * Returns the value of the first field with this name found from the runtime class upward, so
     * a subclass field hides a superclass one of the same name; the unchecked cast means a wrong T
     * fails only where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        // The loop ends after Object, whose getSuperclass() is null.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                // Wrapped because setAccessible(true) should already have allowed the read, so
                // this is not a normal test failure.
                throw new RuntimeException(e);
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new AssertionError("no field " + name);
    }

    private static int rows(Host host, String listId) {
        ListView list = (ListView) host.view(listId);
        // Counts data rows only: getCount() includes header and footer views, so an adapter of 12
        // with one header and one footer gives 10; a list with no adapter yet gives 0, which lets
        // until() poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The user's drag up at the end of the list: the layout shows its footer and loads the next page. */
    private static void loadMore(Host host, String layoutId) {
        RefreshLayout layout = (RefreshLayout) host.view(layoutId);
        // The loading flag is set before onLoad runs, so the layout is in the same state as after
        // a real drag when the listener asks for the next page.
        layout.setLoading(true);
        ((RefreshLayout.OnLoadListener) field(layout, "onLoadListener")).onLoad();
    }

    private static String text(Host host, String id) {
        // Fails with ClassCastException if the id names a view that is not a TextView.
        return ((TextView) host.view(id)).getText().toString();
    }

    private static JsonObject article(Host host, String title) {
        // First article in the store whose title matches exactly; null when none does, so callers
        // that chain get() on it fail with a NullPointerException.
        for (JsonElement e : host.store().list("forum_articles")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The home tab opens each section, the sample reports with the "flag" their screen reads. */
    @Test
    public void homeTabOpensEachSection() {
        Host host = signedIn();
        // Each row pairs the visible label with the activity class it must open; the two
        // sample-report rows share a class and differ only in the "flag" extra checked below.
        Object[][] sections = {{"医生论坛", TopicAct.class}, {"医讯速递", NewerAct.class}, {"检验通知", NoticeActivity.class},
                {"医生消息", DoctorMessageActivity.class}, {"小秘书", SecretaryMessageActivity.class},
                {"报告单示例一", MainActivitySlidingLayout.class}, {"报告单示例二", MainActivitySlidingLayout.class}};
        for (Object[] s : sections) {
            Activity a = host.tap((String) s[0]);
            assertEquals(s[1], a.getClass());
            if (s[0].equals("报告单示例一")) {
                assertEquals("1", a.getIntent().getStringExtra("flag"));
            } else if (s[0].equals("报告单示例二")) {
                assertEquals("2", a.getIntent().getStringExtra("flag"));
            }
            // Every label is tapped from the main screen, so the opened screen is finished and
            // settle must show MainActivity again before the next label is looked for.
            a.finish();
            assertEquals(MainActivity.class, host.settle().getClass());
        }
    }

    /** The forum's lists: by the doctor's label, paged, by another label, the talks, and "mine". */
    @Test
    public void forumLists() {
        Host host = signedIn();
        TopicAct topics = (TopicAct) host.tap("医生论坛");
        // cases and topics of the doctor's label "检验咨询": 12 in the seed, 10 a page, newest first
        assertTrue(host.until(() -> rows(host, "lv_topics_one") == 10));
        // getItemAtPosition counts header rows, unlike rows(), so position 1 here need not be the
        // second data row.
        assertEquals("新进检验科的规培安排", ((TopicArticleListBean.ListEntity)
                ((ListView) host.view("lv_topics_one")).getItemAtPosition(1)).getTitle());
        loadMore(host, "swipe_container");
        // The second page adds the remaining 2 of the 12, giving 10 + 2.
        assertTrue(host.until(() -> rows(host, "lv_topics_one") == 12));
        // another label from the category popup
        host.click("all_show_popou");
        // The category popup's list is read from the activity field, since it lives outside the
        // activity's own layout.
        ListView categories = field(topics, "categoryList");
        assertTrue(host.until(() -> categories.getAdapter().getCount() == 5));
        // The row is built fresh through getView and its inner view clicked, so this relies on the
        // adapter setting the click listener in getView rather than on the list's item click.
        categories.getAdapter().getView(2, null, categories).findViewById(R.id.ll_topic_root).performClick();
        // Only the 2 articles of the chosen label remain after the list reloads for it.
        assertTrue(host.until(() -> rows(host, "lv_topics_one") == 2));
        assertTrue(host.texts().contains("肝功能指标的参考区间"));
        // the talks
        host.tap("医事杂谈");
        assertTrue(host.until(() -> rows(host, "lv_topics_two") == 3));
        // mine: the seed account follows one topic and commented on one talk
        host.tap("我的");
        ExpandableListView mine = (ExpandableListView) host.view("expendlist");
        // Polled because the groups appear only once the "mine" data has loaded.
        assertTrue(host.until(() -> mine.getExpandableListAdapter().getGroupCount() == 2));
        assertEquals("我参与讨论过的", mine.getExpandableListAdapter().getGroup(0));
        assertEquals("我关注的", mine.getExpandableListAdapter().getGroup(1));
        // a dot until the comments of others on it are read
        host.tap("我关注的");
        assertEquals(View.VISIBLE, unreadDot(mine, 1));
        Activity a = host.tap("血糖仪与生化结果不符怎么办");
        assertEquals(LookTopicActivity.class, a.getClass());
        // The viewer receives the article id as a string extra.
        assertEquals("5002", a.getIntent().getStringExtra("intent_data"));
        host.back();
        // After returning from the viewer, the dot of the followed topic must go once the list
        // reloads, which is why it is polled.
        assertTrue(host.until(() -> unreadDot(mine, 1) == View.GONE));
        // The talk in group 0 has no unread comments from others, so its dot stays hidden.
        assertEquals(View.GONE, unreadDot(mine, 0));
    }

    private static int unreadDot(ExpandableListView list, int group) {
        // Builds child 0 of the group anew with no convertView, so it reflects the adapter's
        // current data, not the row drawn on screen; only the first child is checked.
        return list.getExpandableListAdapter().getChildView(group, 0, false, null, list).findViewById(R.id.iv_view_show_unread).getVisibility();
    }

    private static boolean follows(Host host, String articleId) {
        // True only for a focus row of this article that belongs to member 1001.
        for (JsonElement e : host.store().list("forum_focus")) {
            if (e.getAsJsonObject().get("article_id").getAsString().equals(articleId)
                    && e.getAsJsonObject().get("member_id").getAsString().equals("1001")) {
                return true;
            }
        }
        return false;
    }

    private static boolean commented(Host host, String articleId, String content) {
        // The first comment row with this article and content decides: it counts only if its
        // author is "张医生", and later duplicates are never looked at.
        for (JsonElement e : host.store().list("forum_comments")) {
            if (e.getAsJsonObject().get("article_id").getAsString().equals(articleId)
                    && e.getAsJsonObject().get("content").getAsString().equals(content)) {
                return e.getAsJsonObject().get("doctor_name").getAsString().equals("张医生");
            }
        }
        return false;
    }

    /** Follows from the viewer's right button, and the label the viewer shows on a new open. */
    private static void follow(Host host, String title, String articleId) {
        assertEquals("关注", text(host, "tv_right"));
        // The same button toggles: it reads "关注" before the click and "取消关注" after it, and the
        // store must hold the follow row at once.
        host.click("tv_right");
        assertEquals("取消关注", text(host, "tv_right"));
        assertTrue(follows(host, articleId));
        host.back();
        // Reopening by title makes the viewer load the follow state again, so the label must come
        // back as "取消关注", polled since it is read after the screen opens.
        host.tap(title);
        assertTrue(host.until(() -> text(host, "tv_right").equals("取消关注")));
    }

    /** A post opens the viewer of its type; follow and comment change the store and show on a new open. */
    @Test
    public void forumPostsFollowAndComment() {
        Host host = signedIn();
        host.tap("医生论坛");
        assertTrue(host.until(() -> rows(host, "lv_topics_one") == 10));
        // a case: its four sections and pictures, follow, comments in their own screen
        Activity a = host.tap("凝血酶原时间延长一例");
        // A case opens LookExampleActivity, whose screen shows the title and the case's separate
        // text sections.
        assertEquals(LookExampleActivity.class, a.getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("凝血酶原时间延长一例", "纠正试验可纠正。", "补充维生素K后好转。")));
        List<String> pictures = field(a, "imageUrls01");
        // The first picture URL is the stub server's base URL plus the file path stored for the
        // case.
        assertEquals(Host.server.url() + "/files/forum-ct.png", pictures.get(0));
        follow(host, "凝血酶原时间延长一例", "5011");
        // For a case, comments are written in their own screen reached from tv_common, unlike
        // topics and talks.
        a = host.click("tv_common");
        assertEquals(LookExampleCommentActivity.class, a.getClass());
        host.type("et_commit_common", "建议查凝血因子。");
        host.click("bt_commit");
        assertTrue(commented(host, "5011", "建议查凝血因子。"));
        host.back();
        host.click("tv_common");
        // Opening the comment screen again must load the new comment from the store, polled since
        // it arrives after the screen opens.
        assertTrue(host.until(() -> host.texts().contains("建议查凝血因子。")));
        host.back();
        // Two backs leave the comment screen and the case viewer, returning to the forum list for
        // the next tap.
        host.back();
        // a topic without pictures, then a talk: follow and comment in the viewer itself
        a = host.tap("新进检验科的规培安排");
        assertEquals(LookTopicActivity.class, a.getClass());
        follow(host, "新进检验科的规培安排", "5012");
        host.type("et_commit_common", "先轮转生化组。");
        host.click("bt_commit");
        assertTrue(commented(host, "5012", "先轮转生化组。"));
        host.back();
        host.tap("医事杂谈");
        a = host.tap("检验科的科普活动");
        assertEquals(LookTalkActivity.class, a.getClass());
        host.type("et_commit_common", "带上血涂片图片。");
        host.click("bt_commit");
        host.back();
        Activity talk = host.tap("检验科的科普活动");
        List<LookTopicBean.CommentsEntity> comments = field(talk, "comments");
        // The lambda holds the list fetched once, so this passes only if the activity fills that
        // same list instance instead of assigning a new one.
        assertTrue(host.until(() -> comments.size() == 1 && comments.get(0).getContent().equals("带上血涂片图片。")));
    }

    /** Taps a cell of a picture grid (the last one adds pictures, the others preview them). */
    private static Activity cell(Host host, String gridId, int position) {
        GridView grid = (GridView) host.view(gridId);
        // Waits until the grid has laid out a child at the position, since getChildAt only returns
        // views already created.
        assertTrue(host.until(() -> grid.getChildCount() > position));
        // The position is passed as the item id as well, so the grid's listener sees the same
        // number either way.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return host.settle();
    }

    /** Checks the pictures at these places of the picker's grid (0 is the camera) and completes. */
    private static Activity pick(Host host, int... positions) {
        // The picker must already be on top, which the preceding cell() tap is expected to open.
        assertEquals(PicSelectActivity.class, host.top().getClass());
        GridView grid = (GridView) host.view("child_grid");
        // Waits only for the last position given, so positions must be passed in ascending order;
        // otherwise a higher earlier one may not be laid out yet and getChildAt returns null.
        assertTrue(host.until(() -> grid.getChildCount() > positions[positions.length - 1]));
        for (int p : positions) {
            grid.getChildAt(p).findViewById(R.id.child_checkbox).performClick();
        }
        // Returns whatever activity is on top after the picker completes, normally the publisher
        // that opened it.
        return host.click("complete");
    }

    private static void pullToRefresh(Host host, String layoutId) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) host.view(layoutId);
        // Sets the spinner and then calls the layout's listener directly, the same pair of steps a
        // real pull-down gesture ends in.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
    }

    private static List<String> urls(Host host, JsonObject article, String field) {
        List<String> urls = new ArrayList<>();
        for (JsonElement id : article.getAsJsonArray(field)) {
            // Each entry of the article's array is a file id, resolved to its URL through the
            // store's files list.
            urls.add(host.store().find("files", "id", id.getAsString()).get("url").getAsString());
        }
        return urls;
    }

    /** A case with pictures picked, one deleted in the preview, uploaded and published; it shows in the list and under "mine". */
    @Test
    public void publishCaseWithPictures() throws Exception {
        Host host = signedIn();
        host.tap("医生论坛");
        // ll_new_topic01 opens the case publisher, which has three picture grids, one per section.
        Activity a = host.click("ll_new_topic01");
        assertEquals(PublishExampleActivity.class, a.getClass());
        host.type("et_title", "白细胞减少一例");
        host.type("et_content", "女，38岁，体检发现白细胞减少。");
        host.type("et_content2", "白细胞2.8×10^9/L。");
        cell(host, "noScrollgridview", 0);
        // Positions 1 and 2 are the first two device pictures, since cell 0 of the picker is the
        // camera.
        a = pick(host, 1, 2);
        List<Bitmap> thumbs = field(a, "thumbs1");
        assertTrue(host.until(() -> thumbs.size() == 2));
        // Once the grid holds pictures, cell 0 opens the preview instead of the picker.
        assertEquals(PhotoActivity3.class, cell(host, "noScrollgridview", 0).getClass());
        host.click("photo_bt_del");
        a = host.click("photo_bt_exit");
        assertEquals(PublishExampleActivity.class, a.getClass());
        assertEquals(1, ((List<?>) field(a, "thumbs1")).size());
        // Both thumbs1 and imageCount1 must drop from 2 to 1 after the delete, or the next pick
        // would be counted against a stale total.
        assertEquals(1, (int) field(a, "imageCount1"));
        host.click("tv_right");
        assertTrue(host.until(() -> host.top() instanceof TopicAct));
        JsonObject article = article(host, "白细胞减少一例");
        // A case is stored with type "1", its second text under "check", and the doctor's own
        // label.
        assertEquals("1", article.get("type").getAsString());
        assertEquals("白细胞2.8×10^9/L。", article.get("check").getAsString());
        assertEquals("[\"检验咨询\"]", article.get("labels").toString());
        List<String> pictures = urls(host, article, "content_img");
        assertEquals(1, pictures.size());
        // The file name after the last '/' of the URL must exist in the store, proving the picture
        // was uploaded and not only referenced.
        assertNotNull(host.store().file(pictures.get(0).substring(pictures.get(0).lastIndexOf('/') + 1)));
        assertEquals(0, article.getAsJsonArray("check_img").size());
        // the list after a pull, and "mine"
        pullToRefresh(host, "swipe_container");
        assertTrue(host.until(() -> ((TopicArticleListBean.ListEntity)
                ((ListView) host.view("lv_topics_one")).getItemAtPosition(1)).getTitle().equals("白细胞减少一例")));
        host.tap("我的");
        host.tap("我发布的");
        assertTrue(host.texts().contains("白细胞减少一例"));
    }

    /** PhotoActivity3: a delete in the preview of grid 2 frees its place: the count stays right for the next pick. */
    @Test
    public void previewDeleteInSecondGridKeepsItsCount() {
        Host host = signedIn();
        // Two more device pictures make sure the picker offers cells up to position 4 for the
        // second pick.
        DeviceMedia.add("DCIM/Camera/IMG_20160603.jpg", "DCIM/Camera/IMG_20160604.jpg");
        host.tap("医生论坛");
        host.click("ll_new_topic01");
        cell(host, "noScrollgridview02", 0);
        Activity a = pick(host, 1, 2, 3);
        List<Bitmap> thumbs = field(a, "thumbs2");
        assertTrue(host.until(() -> thumbs.size() == 3));
        // Cell 0 of a filled grid opens the preview; deleting one leaves 2 of the 3 pictures.
        cell(host, "noScrollgridview02", 0);
        host.click("photo_bt_del");
        host.click("photo_bt_exit");
        // With 2 pictures the add cell is at position 2, the one after the last picture.
        cell(host, "noScrollgridview02", 2);
        pick(host, 1, 4);
        // 2 left plus 2 new makes 4, the limit, so no limit toast may appear; host.top() is read
        // on each poll so the field comes from the current publisher.
        assertTrue(host.until(() -> ((List<?>) field(host.top(), "thumbs2")).size() == 4));
        assertFalse(ShadowToast.showedToast("最多只能上传4张图片"));
    }

    /** A second case starts with empty grids: the third grid's preview holds only its new picture. */
    @Test
    public void secondCaseStartsWithEmptyGrids() {
        Host host = signedIn();
        host.tap("医生论坛");
        Activity a = host.click("ll_new_topic01");
        host.type("et_title", "溶血标本一例");
        host.type("et_content", "急诊标本严重溶血。");
        cell(host, "noScrollgridview03", 0);
        pick(host, 1);
        // The list instance is kept from the first publisher, before it closes on publishing.
        List<Bitmap> first = field(a, "thumbs3");
        assertTrue(host.until(() -> first.size() == 1));
        host.click("tv_right");
        assertTrue(host.until(() -> host.top() instanceof TopicAct));
        // The third grid's pictures are stored as result_img.
        assertEquals(1, article(host, "溶血标本一例").getAsJsonArray("result_img").size());
        a = host.click("ll_new_topic01");
        cell(host, "noScrollgridview03", 0);
        pick(host, 2);
        // a is the new publisher opened at ll_new_topic01, so this reads its own grid list, not
        // the first one's.
        List<Bitmap> second = field(a, "thumbs3");
        assertTrue(host.until(() -> second.size() == 1));
        a = cell(host, "noScrollgridview03", 0);
        assertEquals(PhotoActivity3.class, a.getClass());
        // One page in the preview means no picture of the first case was carried over.
        assertEquals(1, ((List<?>) field(a, "pageViews")).size());
    }

    /** A topic (picture through JyFile/upload) and a talk with its own tag; an empty title is refused on screen. */
    @Test
    public void publishTopicAndTalk() {
        Host host = signedIn();
        host.tap("医生论坛");
        // ll_new_topic02 opens the topic publisher, which keeps its pictures in a list named
        // bitmaps.
        Activity a = host.click("ll_new_topic02");
        assertEquals(PublishTopicActivity.class, a.getClass());
        host.type("et_title", "检验科如何参与多学科会诊");
        host.type("et_content", "大家医院的检验科参加MDT吗？");
        cell(host, "noScrollgridview", 0);
        a = pick(host, 1);
        List<Bitmap> bitmaps = field(a, "bitmaps");
        assertTrue(host.until(() -> bitmaps.size() == 1));
        host.click("tv_right");
        assertTrue(host.until(() -> host.top() instanceof TopicAct));
        JsonObject topic = article(host, "检验科如何参与多学科会诊");
        // A topic is stored with type "2".
        assertEquals("2", topic.get("type").getAsString());
        assertEquals(1, urls(host, topic, "content_img").size());
        // a talk (the menu opened first): no title is refused, then its own tag
        host.click("fl_menu");
        a = host.click("fb_talk");
        assertEquals(PublishTalkActivity.class, a.getClass());
        host.type("et_content", "夜班时的标本交接。");
        host.click("tv_right");
        // With an empty title, publishing shows this toast and leaves the publisher on top.
        assertTrue(ShadowToast.showedToast("请输入标题内容"));
        assertEquals(PublishTalkActivity.class, host.top().getClass());
        host.click("add_tag");
        // The tag dialog is found as the latest dialog shown, so it must be the last one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_tag_dialg_content)).setText("夜班");
        dialog.findViewById(R.id.add_tag_dialg_ok).performClick();
        host.type("et_title", "夜班交接的经验");
        host.click("tv_right");
        assertTrue(host.until(() -> host.top() instanceof TopicAct));
        JsonObject talk = article(host, "夜班交接的经验");
        assertEquals("3", talk.get("type").getAsString());
        // A talk's labels hold only the tag added in the dialog.
        assertEquals("[\"夜班\"]", talk.get("labels").toString());
        // Counts the whole store, so this is the seed articles plus the topic and the talk
        // published here.
        assertEquals(19, host.store().list("forum_articles").size());
    }

    /** The news, ten a page, the next page on a drag up; a row opens its page. */
    @Test
    public void newsListAndDetail() {
        Host host = signedIn();
        Activity a = host.tap("医讯速递");
        assertEquals(NewerAct.class, a.getClass());
        assertTrue(host.until(() -> rows(host, "lv_newer") == 10));
        // the user's tap on the footer row at the list's end opens nothing
        ListView news = (ListView) host.view("lv_newer");
        // The footer is the list's last position; a null view and id 0 are enough since a tap
        // there must open nothing.
        news.performItemClick(null, news.getCount() - 1, 0);
        assertEquals(NewerAct.class, host.settle().getClass());
        loadMore(host, "swipe_container");
        assertTrue(host.until(() -> rows(host, "lv_newer") == 12));
        a = host.tap("医学实验室认可新进展");
        assertEquals(NewerDetailActivity.class, a.getClass());
        // The detail screen receives the news id as a string extra and loads the news file from
        // the stub server into web_pdf.
        assertEquals("7012", a.getIntent().getStringExtra("intent_data"));
        String url = shadowOf((WebView) host.view("web_pdf")).getLastLoadedUrl();
        assertEquals(Host.server.url() + "/files/news-12.html", url);
    }

    /** A news link the secretary sends opens the news page, which shares its address. */
    @Test
    public void newsLinkInChatOpensPageAndShares() {
        Host host = signedIn();
        JsonObject body = new JsonObject();
        body.addProperty("type", "graphic");
        body.addProperty("title", "医学实验室认可新进展");
        body.addProperty("open_way", "intent");
        body.addProperty("action", "news");
        body.addProperty("id", "7012");
        // The store is locked while the message is appended, so the append cannot interleave with
        // other code that synchronizes on the same store.
        synchronized (host.store()) {
            JsonObject m = new JsonObject();
            m.addProperty("msg_id", "news-link");
            m.addProperty("from", "10000");
            m.addProperty("to", Host.PHONE);
            m.addProperty("msgType", 5);
            m.add("body", body);
            m.addProperty("send_time", "2026-12-16 09:00:00");
            m.addProperty("delivered", false);
            host.store().list("messages").add(m);
        }
        // the push service announces it to the app in front
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The fake task list names the current top activity, so code asking ActivityManager for
        // the foreground app sees this one.
        task.topActivity = host.top().getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The push receiver's action is scoped by the package name, and the intent is sent only to
        // this package.
        Intent push = new Intent("com.igexin.sdk.action." + app.getPackageName()).setPackage(app.getPackageName());
        push.putExtra("action", 10001);
        // The payload's msg_id matches the message appended above, so the announced message is the
        // one the chat screen loads.
        push.putExtra("payload", "{\"msg_id\":\"news-link\",\"push_type\":\"1\"}".getBytes());
        app.sendBroadcast(push);
        host.settle();
        host.tap("小秘书");
        host.tap("小秘书");
        Activity a = host.tap("医学实验室认可新进展");
        assertEquals(NewsWebViewActivity.class, a.getClass());
        String url = Host.server.url() + "/files/news-12.html";
        // Polled because the page URL is loaded after the screen opens.
        assertTrue(host.until(() -> url.equals(shadowOf((WebView) host.view("webview_common")).getLastLoadedUrl())));
        host.view("tv_right").performClick();
        // Sharing starts a chooser; the actual send intent is wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }
}
