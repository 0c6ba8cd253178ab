/*
 * Drives the lab tab and its report screens under Robolectric from a fresh sign-in, checking both
 * what the screens show and the stub store rows they change (lab_reports, lab_collects,
 * lab_settings, lab_returns). ActivityReportMain hosts the report fragments, found by class
 * through a depth-first search over nested fragment managers; their lists sit inside
 * pull-to-refresh wrappers and are reached as the wrapper's second child. Pulls are simulated with
 * real MotionEvent sequences, toolbar menus are fired by item id, and popup texts are tapped by
 * walking every window's view tree from the topmost window down. Store changes made between steps
 * show only after a screen reloads, so tests refresh, reopen or pull first.
 */
package com.ixtanex.openfire.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivityWeb;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtanex.openfire.Host;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.DepartementBean;
import com.ixtanex.openfire.bean.HistoryNameBean;
import com.ixtanex.openfire.bean.HistoryProjectBean;
import com.ixtanex.openfire.bean.ReportCollectBean;
import com.ixtanex.openfire.bean.ReportSearchBean;
import com.ixtanex.openfire.bean.ReportsRecentBean;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.friend.ActivityListFriends;
import com.ixtanex.openfire.reportdemo.MDIRequestActivity;
import com.ixtanex.openfire.reportdemo.MDIRequestReadActivity;
import com.ixtanex.openfire.reports.ActivityReportMain;
import com.ixtanex.openfire.reports.PatientHistoryFragment;
import com.ixtanex.openfire.reports.ProjectHistoryFragment;
import com.ixtanex.openfire.reports.ReportCollectFragment;
import com.ixtanex.openfire.reports.ReportSearchActivity;
import com.ixtanex.openfire.reports.ReportsOfficeFragment;
import com.ixtanex.openfire.reports.ReportsRecentFragment;
import com.ixtanex.openfire.reportwebview.JavaScriptObject;
import com.ixtanex.openfire.reportwebview.ReportWebViewAct;
import com.ixtanex.openfire.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lab home, the report screens and the report detail, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LabJobsTest {

    @Test
    public void labHomeToolsUnreadAndRefresh() {
        Host host = labTab();
        // The badge shows the count of unread seed reports.
        assertEquals("5", text(host.view("tv_report_num")));
        assertTrue(host.texts().containsAll(Arrays.asList("检验项目查询", "危急值速查", "参考范围", "科研统计", "文献检索")));
        Activity web = host.tap("危急值速查");
        assertEquals(WebViewCommonActivity.class, web.getClass());
        // A tool opens the common web view with the tool page's URL from the store.
        assertEquals(host.store().fileUrl("tool-critical.html"), web.getIntent().getStringExtra("url"));
        host.back();

        // Marks one report read and adds a tool directly in the store, so only a refresh can show
        // either change.
        host.store().find("lab_reports", "r_id", "5001").addProperty("is_read", "1");
        // JsonParser parses leniently, which is why the unquoted keys and single-quoted values are
        // accepted.
        host.store().list("lab_tools").add(JsonParser.parseString(
                "{study_id:'73',study_type:'keyang',study_name:'样本统计',logo:'tool-stats.png',page:'tool-stats.html',sort:'3'}"));
        pull(host, host.view("pull_refresh_scrollview"), true);
        // One report fewer unread turns 5 into 4 after the pull.
        assertEquals("4", text(host.view("tv_report_num")));
        assertTrue(host.texts().contains("样本统计"));
    }

    @Test
    public void recentSortKeptAndHistoryToSearch() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        ListView recent = list(fragment(main, ReportsRecentFragment.class), "content_view");
        assertEquals("陈静", this.<ReportsRecentBean.ListEntity>items(recent).get(0).getPatient_name());

        fragment(main, ReportsRecentFragment.class).getView().findViewById(R.id.rl_show_report_pop).performClick();
        host.settle();
        // The sort choice lives in a popup window, so it is tapped through tapInWindows rather
        // than host.tap.
        tapInWindows(host, "按患者姓名");
        List<String> names = new ArrayList<>();
        for (ReportsRecentBean.ListEntity e : this.<ReportsRecentBean.ListEntity>items(recent)) {
            names.add(e.getPatient_name());
        }
        List<String> sorted = new ArrayList<>(names);
        // The expected order is reverse String.compareTo, checked against the names as the list
        // now shows them.
        sorted.sort((a, b) -> b.compareTo(a));
        assertEquals(sorted, names);
        host.back();
        // Reopening the screen must keep the chosen sort, both its label and the row order.
        main = (ActivityReportMain) host.click("rl_inspect_report");
        View recentView = fragment(main, ReportsRecentFragment.class).getView();
        assertEquals("按患者姓名", text(recentView.findViewById(R.id.tv_sort_content)));
        assertEquals(names.get(0), this.<ReportsRecentBean.ListEntity>items(list(fragment(main, ReportsRecentFragment.class), "content_view")).get(0).getPatient_name());

        host.click("rl_report_flag02");
        ListView patients = list(fragment(main, PatientHistoryFragment.class), "lv_fragment_history_name");
        HistoryNameBean.ListEntity first = this.<HistoryNameBean.ListEntity>items(patients).get(0);
        assertEquals("陈静", first.getPatient_name());
        // The count is a string in the bean: 陈静 has 2 reports.
        assertEquals("2", first.getCount());
        ReportSearchActivity search = (ReportSearchActivity) clickRow(host, patients, 0);
        assertEquals("陈静", text(host.view("tv_title")));
        List<ReportSearchBean.ListEntity> found = items(searchList(host));
        assertEquals(2, found.size());
        for (ReportSearchBean.ListEntity e : found) {
            assertEquals("陈静", e.getPatient_name());
        }
        host.back();

        ListView projects = list(fragment(main, ProjectHistoryFragment.class), "lv_fragment_history_name");
        List<HistoryProjectBean.ListEntity> projectRows = items(projects);
        int liver = 0;
        // Scans for the 肝功能 row; if none exists the index runs past the end and get() throws.
        while (!projectRows.get(liver).getProject_name().equals("肝功能")) {
            liver++;
        }
        clickRow(host, projects, liver);
        found = items(searchList(host));
        // The search must return exactly as many reports as the project row's count says.
        assertEquals(Integer.parseInt(projectRows.get(liver).getCount()), found.size());
        assertEquals("肝功能", found.get(found.size() - 1).getProject_name());
    }

    @Test
    public void officeSharingAndColleagueReports() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        host.click("rl_report_flag03");
        Fragment office = fragment(main, ReportsOfficeFragment.class);
        // The first switch in the office header sets both sharing flags of doctor 2001 in the
        // store.
        office.getView().findViewById(R.id.btn_header_office_switch1).performClick();
        host.settle();
        JsonObject settings = host.store().find("lab_settings", "doctor_id", "2001");
        assertEquals("1", settings.get("allow_share").getAsString());
        assertEquals("1", settings.get("read_share").getAsString());

        ListView doctors = list(office, "lv_fragment_report_office");
        List<String> rows = new ArrayList<>();
        for (DepartementBean.ListEntity d : this.<DepartementBean.ListEntity>items(doctors)) {
            rows.add(d.getDoctor_name() + d.getMcount());
        }
        // Each row joins a doctor name and that doctor's count, so the order and counts are
        // checked in one comparison.
        assertEquals(Arrays.asList("李华2", "王强1", "陈静0", "赵磊0", "孙悦0"), rows);
        clickRow(host, doctors, 0);
        List<String> patients = new ArrayList<>();
        for (ReportSearchBean.ListEntity e : this.<ReportSearchBean.ListEntity>items(searchList(host))) {
            patients.add(e.getPatient_name());
        }
        // Tapping the first doctor lists that colleague's shared reports, in this order.
        assertEquals(Arrays.asList("邓芳", "曹阳"), patients);
    }

    @Test
    public void officeHeaderTapStaysOnTheList() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        host.click("rl_report_flag03");
        // Index -1 becomes position header count minus one, the last header row (position 0 with
        // one header); the test passes only if nothing opens and main stays on top.
        assertEquals(main, clickRow(host, list(fragment(main, ReportsOfficeFragment.class), "lv_fragment_report_office"), -1));
    }

    @Test
    public void reportDetailPdfShareCollectReturnAndMenu() throws Exception {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        // The first recent row is report 5002; opening it must mark it read in the store.
        ReportWebViewAct detail = (ReportWebViewAct) clickRow(host, list(fragment(main, ReportsRecentFragment.class), "content_view"), 0);
        assertEquals("甲状腺功能", text(host.view("tv_title")));
        assertEquals("1", host.store().find("lab_reports", "r_id", "5002").get("is_read").getAsString());

        // The page calls operation.openPDF once the report is shown; the PDF is downloaded by then.
        WebView page = (WebView) host.view("wv_view");
        // The page's JavaScript interface is registered under the name "operation", fetched here
        // through the WebView shadow.
        JavaScriptObject operation = (JavaScriptObject) shadowOf(page).getJavascriptInterface("operation");
        // Waits for the loading dialog to close before calling openPDF, which expects the report
        // to be shown; the result of until is not checked.
        host.until(() -> !isLoading());
        operation.openPDF("5002");
        Activity viewer = host.settle();
        assertEquals(MuPDFActivityWeb.class, viewer.getClass());
        File pdf = new File(viewer.getIntent().getStringExtra(Constant.PDF_PATH));
        // The file the viewer opens must match the stored PDF byte for byte.
        assertArrayEquals(host.store().file("report-thyroid.pdf"), Files.readAllBytes(pdf.toPath()));
        host.back();

        menu(host, R.id.action_edit);
        tapInWindows(host, "收藏报告");
        // The edit menu collects and shares; the share menu returns the report and opens other
        // screens.
        assertNotNull(collect(host.store(), "5002"));
        menu(host, R.id.action_edit);
        tapInWindows(host, "共享报告");
        assertEquals("1", host.store().find("lab_reports", "r_id", "5002").get("is_share").getAsString());
        menu(host, R.id.action_share);
        tapInWindows(host, "患者退回报告");
        // The return written here is the first row of lab_returns.
        JsonObject back = host.store().list("lab_returns").get(0).getAsJsonObject();
        assertEquals("5002", back.get("r_id").getAsString());
        assertEquals("患者", back.get("remark").getAsString());

        // Items and screens are parallel arrays: the share menu entry at index i must open the
        // screen at index i, and back must return to this same detail activity.
        String[] items = {"转发给同事", "发布病例", "查看病例"};
        Class<?>[] screens = {ActivityListFriends.class, MDIRequestActivity.class, MDIRequestReadActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu(host, R.id.action_share);
            assertEquals(screens[i], tapInWindows(host, items[i]).getClass());
            assertEquals(detail, host.back());
        }

        host.back();
        host.click("rl_report_flag04");
        ListView collected = list(fragment(main, ReportCollectFragment.class), "lv_fragment_report_collect");
        // A pull on the list's wrapper reloads the collections, now holding 5002 before 5008.
        pull(host, (View) collected.getParent(), true);
        List<String> ids = new ArrayList<>();
        for (ReportCollectBean.ListEntity e : this.<ReportCollectBean.ListEntity>items(collected)) {
            ids.add(e.getR_id());
        }
        assertEquals(Arrays.asList("5002", "5008"), ids);
    }

    @Test
    public void collectedTwiceIsTakenOutAgain() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        host.click("rl_report_flag04");
        ListView collected = list(fragment(main, ReportCollectFragment.class), "lv_fragment_report_collect");
        // The seed account has one collected report, 5008.
        assertEquals(1, items(collected).size());
        clickRow(host, collected, 0);
        menu(host, R.id.action_edit);
        tapInWindows(host, "取消收藏报告");
        assertNull(collect(host.store(), "5008"));
        // Uncollecting removes the row and shows a toast; collecting again must add it back.
        assertEquals("取消收藏报告", ShadowToast.getTextOfLatestToast());
        menu(host, R.id.action_edit);
        tapInWindows(host, "收藏报告");
        assertNotNull(collect(host.store(), "5008"));
    }

    @Test
    public void patientHistoryPagesOnPullUpAndRestartsOnPullDown() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        host.click("rl_report_flag02");
        ListView patients = list(fragment(main, PatientHistoryFragment.class), "lv_fragment_history_name");
        // The first page holds 20 patients.
        assertEquals(20, items(patients).size());
        // The list is scrolled to its last row first so the upward drag starts at the list's end.
        patients.setSelection(patients.getCount() - 1);
        host.settle();
        pull(host, (View) patients.getParent(), false);
        // Pulling up appends the next page, 20 + 2 = 22.
        assertEquals(22, items(patients).size());
        patients.setSelection(0);
        host.settle();
        pull(host, (View) patients.getParent(), true);
        // Pulling down reloads from the first page, back to 20 rather than adding to 22.
        assertEquals(20, items(patients).size());
    }

    @Test
    public void searchPullDownReloadsTheFirstPage() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        host.click("rl_report_flag02");
        clickRow(host, list(fragment(main, PatientHistoryFragment.class), "lv_fragment_history_name"), 1);
        ListView found = searchList(host);
        assertEquals(2, items(found).size());
        pull(host, (View) found.getParent(), true);
        // A reload replaces the rows, so 2 stays 2 instead of doubling.
        assertEquals(2, items(found).size());
    }

    @Test
    public void searchAfterASignInElsewhereShowsTheServersMessage() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        host.click("rl_report_flag02");
        ListView patients = list(fragment(main, PatientHistoryFragment.class), "lv_fragment_history_name");
        // Issuing a new token for the same phone leaves the app's token outdated, as a sign-in on
        // another device would.
        host.store().issueToken(Host.PHONE); // signed in on another device
        // The search screen still opens, and the server's message reaches the user as a toast.
        assertEquals(ReportSearchActivity.class, clickRow(host, patients, 0).getClass());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportGoneShowsWhyAndStopsLoading() {
        Host host = labTab();
        ActivityReportMain main = (ActivityReportMain) host.click("rl_inspect_report");
        ListView recent = list(fragment(main, ReportsRecentFragment.class), "content_view");
        // Removing the report before the tap makes the detail request find nothing.
        host.store().list("lab_reports").remove(host.store().find("lab_reports", "r_id", "5002"));
        clickRow(host, recent, 0);
        assertEquals(ReportWebViewAct.class, host.top().getClass());
        assertEquals("报告不存在", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be closed even though the load failed.
        assertFalse(isLoading());
    }

    // ---- helpers

    /** Signs in with the seed account and opens the lab tab. */
    private static Host labTab() {
        Host host = new Host();
        // Unlike signedIn in the forum tests, the sign-in result is not checked here.
        host.signIn();
        host.tap("检验");
        return host;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static boolean isLoading() {
        // Any dialog that is still showing counts, not only a loading one.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static JsonObject collect(Store store, String reportId) {
        // First collection row for this report, whatever its owner; null when there is none.
        for (JsonElement e : store.list("lab_collects")) {
            if (e.getAsJsonObject().get("r_id").getAsString().equals(reportId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fragment of the class among the activity's fragments and theirs. */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first: a fragment is tested before its children, and its children before the next
        // sibling; null when no fragment of the type exists.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The list inside the fragment's pull-to-refresh view with the id. */
    private static ListView list(Fragment f, String id) {
        // The id is resolved from its name at run time, and the ListView is taken as the wrapper's
        // second child.
        View v = f.getView().findViewById(f.getResources().getIdentifier(id, "id", f.getActivity().getPackageName()));
        return (ListView) ((ViewGroup) v).getChildAt(1);
    }

    private static ListView searchList(Host host) {
        // Same layout as list(): the search screen's wrapper holds the ListView as its second
        // child.
        return (ListView) ((ViewGroup) host.view("content_view")).getChildAt(1);
    }

    /** The rows the list's adapter holds (its header rows left out). */
    @SuppressWarnings("unchecked")
    private <T> List<T> items(ListView list) {
        List<T> out = new ArrayList<>();
        // Skips header and footer positions, so index 0 of the result is the first data row.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add((T) list.getItemAtPosition(i));
        }
        return out;
    }

    /** Taps the row with the index among the data rows. */
    private static Activity clickRow(Host host, ListView list, int index) {
        // Turns a data index into an adapter position by adding the header count.
        int position = index + list.getHeaderViewsCount();
        // A fresh row view and the row's item id are passed, as a real tap would supply them.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        return host.settle();
    }

    /** Drags the pull-to-refresh view down from its top (or up from its bottom) and lets go. */
    private static void pull(Host host, View view, boolean down) {
        float x = view.getWidth() / 2f;
        // A pull down starts at 20% of the height and moves 40 px per step, an upward pull starts
        // at 80% and moves -40 px; with a height of 1000 a pull down runs from 200 to 600.
        float y = down ? view.getHeight() * 0.2f : view.getHeight() * 0.8f;
        float step = down ? 40 : -40;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, then the release at 200 ms where the last move ended.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
        host.settle();
    }

    /** Picks the toolbar menu item, as a tap on its icon does. */
    private static void menu(Host host, int itemId) {
        ((Toolbar) host.view("toolbar")).getMenu().performIdentifierAction(itemId, 0);
        host.settle();
    }

    /** Taps a shown text in any window (popups too), as Host.tap does in the activity's. */
    private static Activity tapInWindows(Host host, String text) {
        // Windows are searched topmost first, so a popup or dialog wins over the activity beneath
        // it.
        for (View root : windows()) {
            View v = findText(root, text);
            if (v == null) {
                continue;
            }
            // Climbs to the nearest clickable ancestor; a row inside an AdapterView is tapped as
            // an item of that list instead, since rows usually rely on the list's click handling.
            while (!v.isClickable() && v.getParent() instanceof View) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return host.settle();
                }
                v = (View) v.getParent();
            }
            v.performClick();
            return host.settle();
        }
        // Fails when no shown view in any window has exactly this trimmed text.
        throw new AssertionError("no text " + text + " in any window");
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // WindowManagerGlobal keeps the root view of every window in its mViews list, read
            // here by reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The list is copied before reversing, so the platform's own list is left in its
            // order, oldest window first.
            List<View> roots = new ArrayList<>((List<View>) views.get(instance));
            java.util.Collections.reverse(roots);
            return roots;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static View findText(View v, String text) {
        // A hidden view prunes its whole subtree, so texts in closed popups or gone views are
        // never matched.
        if (!v.isShown()) {
            return null;
        }
        // Text is compared after trim(), so surrounding spaces in a label do not stop a match.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
