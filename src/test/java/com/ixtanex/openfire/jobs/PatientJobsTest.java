/*
 * Covers the patient and me tabs: the ad carousel, service requests, consultation fees,
 * return-visit reminders and the clinic table, the patient roster, income and bank cards. Each
 * test gets its own Host through the instance field, because JUnit builds a new test object for
 * every test method, and it signs in through signIn before navigating by text and view id. Results
 * are checked on screen, in toasts and dialogs, and in the Host store's records, such as
 * service_requests, patient_roster, visits, cashlogs and the account's expenses. The helpers turn
 * expandable groups and bank-card lists into plain string lists, so host.until can poll them with
 * equals.
 */
package com.ixtanex.openfire.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtanex.openfire.Host;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.BankNumBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.personact.MyCodeAct;
import com.ixtanex.openfire.personact.ReVisitAct;
import com.ixtanex.openfire.personact.ReVisitTableAct;
import com.ixtanex.openfire.server.ApplyServerAct;
import com.ixtanex.openfire.server.BankInfoActivity;
import com.ixtanex.openfire.server.HMoneyActivity;
import com.ixtanex.openfire.server.MyAccountAct;
import com.ixtanex.openfire.server.PaySettingActivity;
import com.ixtanex.openfire.server.ServerManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patients tab, services, fees, return visits, income and bank cards. */
@RunWith(RobolectricTestRunner.class)
public class PatientJobsTest {
    /**
     * One Host per test instance, so tests cannot leak state into each other through this field.
     */
    private final Host host = new Host();

    /** Signs in with the seed account and opens the given tab ("患者" or "我的"). */
    private Activity signIn(String tab) {
        assertEquals(MainActivity.class, host.signIn().getClass());
        return host.tap(tab);
    }

    private JsonObject stored(String list, String field, String value) {
        // Returns the store record whose field equals the value; the comma test edits the returned
        // object before sign-in to seed its data.
        return host.store().find(list, field, value);
    }

    /** Presses a button of the support AlertDialog on top. */
    private void press(int button) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    private View dialogView(Dialog d, String id) {
        // Looks the id up by its resource name in the app package and searches only this dialog's
        // views.
        return d.findViewById(d.getContext().getResources().getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    /**
     * Depth-first and pre-order, so the root itself is returned when it already has the type, and
     * otherwise the first match in child order; returns null when nothing matches.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Ads --------------------------------------------------------------------------------------

    @Test
    public void adsCarouselShowsServedPicturesAndOpensThePage() {
        signIn("患者");
        ViewPager pager = first(host.view("ad_suffer"), ViewPager.class);
        // The carousel's ViewPager is nested inside the ad view; the test waits until the served
        // ad list has filled it with two pages.
        assertTrue(host.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        ImageView picture = first(pager, ImageView.class);
        // Images load asynchronously, so the test polls for a drawable before clicking.
        assertTrue(host.until(() -> picture.getDrawable() != null));
        picture.performClick();
        Activity page = host.settle();
        assertEquals(WebViewCommonActivity.class, page.getClass());
        assertEquals("冬季流感防治", page.getIntent().getStringExtra("title"));
        // The page URL is the one the store builds for the ad's file, and the title comes from the
        // ad record.
        assertEquals(host.store().fileUrl("ad-1.html"), page.getIntent().getStringExtra("url"));
    }

    // Channels and services --------------------------------------------------------------------

    @Test
    public void serviceRequestsGroupedApproveAndEnd() {
        signIn("患者");
        assertEquals(ApplyServerAct.class, host.tap("服务管理").getClass());
        assertTrue(host.until(() -> groups().size() == 3));
        // Group titles carry their member counts, so this one list checks both the grouping and
        // the numbers.
        assertEquals(Arrays.asList("还未服务(2人)", "正在服务(1人)", "已完成服务(1人)"), groups());
        assertEquals("100", ((TextView) host.view("tv_apply_server_money")).getText().toString());
        host.tap("赵磊");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.until(() -> groups().contains("正在服务(2人)")));
        // Approval sets the request's status to "1" and moves the patient's roster type to
        // sev_ing.
        assertEquals("1", stored("service_requests", "service_id", "7002").get("status").getAsString());
        assertEquals("sev_ing", stored("patient_roster", "user_id", "5004").get("roster_type").getAsString());

        // a long press on an active one ends it
        host.tap("还未服务(1人)");
        ExpandableListView list = (ExpandableListView) host.view("expendlist");
        int row = rowOf(list, "赵磊");
        // Calls the long-click listener directly with the row's flat position, because a simulated
        // long press is not needed; the view argument is null.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, list.getItemIdAtPosition(row));
        // The first item of the long-press menu ends the service, which moves the patient's roster
        // type to sev_out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(host.until(() -> groups().contains("已完成服务(2人)")));
        assertEquals("sev_out", stored("patient_roster", "user_id", "5004").get("roster_type").getAsString());
    }

    @Test
    public void refusingNeedsAReasonAndKeepsIt() {
        signIn("患者");
        host.tap("服务管理");
        assertTrue(host.until(() -> host.texts().contains("还未服务(2人)")));
        host.tap("王芳");
        press(DialogInterface.BUTTON_NEGATIVE);
        host.settle();
        // A refusal with an empty reason only shows a toast, and the pending count stays at two.
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("还未服务(2人)"));

        host.tap("王芳");
        // The refuse dialog's only EditText is filled before pressing the negative button again.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("请到门诊就诊");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(host.until(() -> groups().contains("还未服务(1人)")));
        JsonObject service = stored("service_requests", "service_id", "7001");
        // A refused request gets status "3" and keeps the reason text.
        assertEquals("3", service.get("status").getAsString());
        assertEquals("请到门诊就诊", service.get("refuse_reason").getAsString());
    }

    @Test
    public void requestWithCommaInRemarkCanBeApproved() {
        // The remark is seeded with a comma before sign-in, and approval must still go through and
        // store status "1".
        stored("service_requests", "service_id", "7002").addProperty("remark", "体检转氨酶偏高,需要复查吗");
        signIn("患者");
        host.tap("服务管理");
        assertTrue(host.until(() -> host.texts().contains("还未服务(2人)")));
        host.tap("赵磊");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.until(() -> groups().contains("正在服务(2人)")));
        assertEquals("1", stored("service_requests", "service_id", "7002").get("status").getAsString());
    }

    @Test
    public void activeServiceOpensChatAndBalanceOpensAccount() {
        signIn("患者");
        host.tap("服务管理");
        assertTrue(host.until(() -> host.texts().contains("还未服务(2人)")));
        host.tap("还未服务(2人)");
        Activity chat = host.tap("李华");
        assertEquals(ChatActivity.class, chat.getClass());
        // An active service opens chat carrying its service id as an extra.
        assertEquals("7003", chat.getIntent().getStringExtra("service_id"));
        host.back();
        assertEquals(MyAccountAct.class, host.click("tv_apply_server_detail").getClass());
    }

    @Test
    public void feesLoadSaveAndFreeDays() {
        signIn("患者");
        assertEquals(PaySettingActivity.class, host.tap("咨询设置").getClass());
        assertTrue(host.until(() -> "30".equals(((TextView) host.view("et_type_call")).getText().toString())));
        host.type("et_type_call", "45");
        host.click("tv_right");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject expenses = host.store().account(Host.PHONE).getAsJsonObject("expenses");
        // Saving writes the fee into the signed-in account's expenses object in the store.
        assertEquals("45", expenses.get("type_call").getAsString());

        host.click("sb_is_free");
        host.click("tv_free_day");
        // Item index 2 of the free-day list stores free_day "3" and is shown again as three days
        // after reload.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        host.settle();
        assertEquals("1", expenses.get("is_free").getAsString());
        assertEquals("3", expenses.get("free_day").getAsString());

        // a reload shows what was saved
        host.back();
        host.tap("咨询设置");
        assertTrue(host.until(() -> "45".equals(((TextView) host.view("et_type_call")).getText().toString())));
        assertEquals("3天", ((TextView) host.view("tv_free_day")).getText().toString());
    }

    @Test
    public void feesThatFailToLoadCannotBeSaved() {
        signIn("患者");
        // The server stops after sign-in, so only the fee load fails: the settings screen closes
        // itself and shows the network-failure string.
        Host.server.stop();
        host.tap("咨询设置");
        assertTrue(host.until(() -> !(host.top() instanceof PaySettingActivity)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fail_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeeIsRefused() {
        signIn("患者");
        host.tap("咨询设置");
        assertTrue(host.until(() -> "30".equals(((TextView) host.view("et_type_call")).getText().toString())));
        host.type("et_type_call", "");
        host.click("tv_right");
        // An empty fee is not saved, and the stored value stays at 30.
        assertEquals("30", host.store().account(Host.PHONE).getAsJsonObject("expenses").get("type_call").getAsString());
    }

    @Test
    public void educationPageAndQrCode() {
        signIn("患者");
        Activity page = host.tap("教患中心");
        assertEquals(WebViewCommonActivity.class, page.getClass());
        // The education entry opens the common WebView with the fixed URL constant.
        assertEquals(Interface.SUFFER_HAND_URL, page.getIntent().getStringExtra("url"));
        host.back();
        Activity code = host.tap("扫描二维码");
        assertEquals(MyCodeAct.class, code.getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("张明", "市第一人民医院")));
    }

    @Test
    public void returnVisitReminderAndClinicTable() {
        signIn("患者");
        assertEquals(ReVisitAct.class, host.tap("复诊提醒").getClass());
        host.tap("开启复诊提醒");
        // Turning on the reminder stores is_fz "1" in the doctor's visits record, and the button
        // text switches to the closing action.
        assertEquals("1", stored("visits", "doctor_id", "2001").get("is_fz").getAsString());
        assertTrue(host.texts().contains("关闭复诊提醒"));

        assertEquals(ReVisitTableAct.class, host.click("tv_right").getClass());
        TextView cell = (TextView) host.view("tv_week_six_am");
        // The Saturday-morning cell starts as closed once the table has loaded.
        assertTrue(host.until(() -> "停诊".equals(cell.getText().toString())));
        cell.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = first(popup.getContentView(), ListView.class);
        // Choosing the first entry of the popup list sets the cell to clinic open.
        choices.performItemClick(null, 0, 0);
        assertEquals("门诊", cell.getText().toString());
        host.type("et_notice_content", "周六上午加开门诊");

        host.click("btn_back");
        // Leaving the edited table asks to save; the positive button saves and returns to the
        // reminder screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ReVisitAct.class, host.settle().getClass());
        JsonObject visits = stored("visits", "doctor_id", "2001");
        // weeks is indexed from Monday, so index 5 holds Saturday's morning value.
        assertEquals("门诊", visits.getAsJsonArray("weeks").get(5).getAsJsonObject().get("am").getAsString());
        assertEquals("周六上午加开门诊", visits.get("notify").getAsString());

        host.click("tv_right");
        assertTrue(host.until(() -> "门诊".equals(((TextView) host.view("tv_week_six_am")).getText().toString())));
        host.view("tv_right").performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing starts a chooser intent, and the real send intent sits inside it as
        // EXTRA_INTENT, with the visits link in its text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/web/visits/?doctor_id=2001"));
    }

    // My patients ------------------------------------------------------------------------------

    @Test
    public void myPatientsGroupsSearchAndChat() {
        signIn("患者");
        assertEquals(ServerManagerActivity.class, host.click("tv_right").getClass());
        assertTrue(host.until(() -> groups().size() == 4));
        // The roster has four groups, free and paid consultations each split into ongoing and
        // ended, with one patient in each.
        assertEquals(Arrays.asList("免费咨询(1人)", "免费咨询结束(1人)", "收费咨询(1人)", "收费咨询结束(1人)"), groups());

        host.type("search_et_input", "孙");
        host.view("search_iv_delete").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView found = first(popup.getContentView(), ListView.class);
        // Searching one character and pressing the search view shows a popup list with exactly one
        // match, and picking it opens chat.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        Activity chat = host.settle();
        assertEquals(ChatActivity.class, chat.getClass());
        host.back();
        assertEquals(ChatActivity.class, host.tap("周敏").getClass());
    }

    @Test
    public void rosterChatGetsRealAndNickName() {
        signIn("患者");
        host.click("tv_right");
        assertTrue(host.until(() -> groups().size() == 4));
        UserChatBean user = host.tap("孙浩").getIntent().getParcelableExtra("intent_chat_user");
        assertEquals("孙浩", user.realName);
        // The chat user carries both the real name and the nickname from the roster.
        assertEquals("浩子", user.nickName);
    }

    // Income and bank cards --------------------------------------------------------------------

    @Test
    public void incomeListNewestFirst() {
        signIn("我的");
        assertEquals(MyAccountAct.class, host.click("rl_center_account").getClass());
        assertTrue(host.until(() -> host.texts().contains("+20")));
        List<String> texts = host.texts();
        // The list is newest first, so the later income appears above the earlier one.
        assertTrue(texts.indexOf("小李") < texts.indexOf("孙浩"));
        assertTrue(texts.contains("2026/12/12"));
        assertEquals(HMoneyActivity.class, host.click("tv_right").getClass());
        assertTrue(host.texts().contains("100元"));

        // a payment arrives; the next start signs in by itself and fetches the new balance
        JsonObject paid = host.store().list("cashlogs").get(0).getAsJsonObject().deepCopy();
        paid.addProperty("pay_amount", "30");
        host.store().list("cashlogs").add(paid);
        host.restart();
        host.tap("我的");
        host.click("rl_center_account");
        host.click("tv_right");
        // After restart the balance is refetched: 100 + 30 = 130.
        assertTrue(host.texts().contains("130元"));
    }

    @Test
    public void bankCardsAddChangeDefaultDelete() {
        signIn("我的");
        host.click("rl_center_account");
        host.click("tv_right");
        assertTrue(host.until(() -> cards().equals(Arrays.asList("中国工商银行", "招商银行"))));

        assertEquals(BankInfoActivity.class, host.click("tv_add_number").getClass());
        host.click("btn_bankinfo_save");
        // Saving with no bank name keeps the form open and shows the please-input toast.
        assertEquals(BankInfoActivity.class, host.top().getClass());
        assertEquals(host.top().getString(R.string.please_input_bank_name), ShadowToast.getTextOfLatestToast());
        host.type("et_bankinfo_bankname", "中国银行");
        host.type("et_bankinfo_num", "6217000011112222333");
        assertEquals(HMoneyActivity.class, host.click("btn_bankinfo_save").getClass());
        assertTrue(host.until(() -> cards().equals(Arrays.asList("中国工商银行", "招商银行", "中国银行"))));

        host.tap("修改");
        assertEquals(BankInfoActivity.class, host.top().getClass());
        host.type("et_bankinfo_bankname", "中国农业银行");
        host.click("btn_bankinfo_save");
        // The first edit entry belongs to the first card, so its name changes in place at index 0.
        assertTrue(host.until(() -> cards().get(0).equals("中国农业银行")));

        // the second card becomes the default: the next list puts it first
        ListView list = first(host.view("pulllistview_number"), ListView.class);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Selecting row 1 and pressing the setting button makes that card the default, which the
        // next load lists first.
        host.click("btn_hmoney_setting");
        host.back();
        host.click("tv_right");
        assertTrue(host.until(() -> cards().equals(Arrays.asList("招商银行", "中国农业银行", "中国银行"))));

        list = first(host.view("pulllistview_number"), ListView.class);
        list.performItemClick(list.getChildAt(2), 2, 2);
        host.tap("删除");
        dialogView(ShadowDialog.getLatestDialog(), "btn_dialog_sure_yes").performClick();
        assertTrue(host.until(() -> cards().equals(Arrays.asList("中国农业银行", "中国银行"))));
        // after a delete the tap still selects the tapped card
        list = first(host.view("pulllistview_number"), ListView.class);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // After a delete, isSelect follows the tapped position: 1 on the tapped card and 0 on the
        // other.
        assertEquals(1, ((BankNumBean) list.getAdapter().getItem(1)).isSelect);
        assertEquals(0, ((BankNumBean) list.getAdapter().getItem(0)).isSelect);
        host.back();
        host.click("tv_right");
        assertTrue(host.until(() -> cards().equals(Arrays.asList("中国农业银行", "中国银行"))));
    }

    private List<String> cards() {
        ListView list = first(host.view("pulllistview_number"), ListView.class);
        List<String> names = new java.util.ArrayList<>();
        // A missing list gives an empty result instead of failing, so polling can begin before the
        // screen is shown.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            names.add(((BankNumBean) list.getAdapter().getItem(i)).bankName);
        }
        return names;
    }

    // Fees and return visits -------------------------------------------------------------------

    @Test
    public void meTabOpensFeesClinicTableAndQrCode() {
        signIn("我的");
        assertEquals(PaySettingActivity.class, host.click("rl_center_talk").getClass());
        host.back();
        assertEquals(ReVisitTableAct.class, host.click("rl_center_fuzhen").getClass());
        assertTrue(host.until(() -> "门诊".equals(((TextView) host.view("tv_week_one_am")).getText().toString())));
        host.click("btn_back");
        // The negative button discards the table edits and leaves for the main screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class, host.settle().getClass());
        assertEquals(MyCodeAct.class, host.click("rl_center_code").getClass());
        ImageView code = (ImageView) host.view("iv_my_code_qr");
        // The QR image is generated asynchronously, so the test polls until it is set.
        assertTrue(host.until(() -> code.getDrawable() != null));
    }

    private List<String> groups() {
        ExpandableListView list = (ExpandableListView) host.view("expendlist");
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // Group objects are the title strings themselves, counts included.
            titles.add((String) list.getExpandableListAdapter().getGroup(i));
        }
        return titles;
    }

    private static int rowOf(ExpandableListView list, String name) {
        // Only attached child views are scanned, so the named row must be on screen; its flat
        // position is the first visible position plus the child index.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(row.getResources().getIdentifier("tv_item_message_name", "id", RuntimeEnvironment.getApplication().getPackageName()));
            if (t != null && name.equals(t.getText().toString())) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        // A missing row fails the test with the name in the message.
        throw new AssertionError("no row " + name);
    }
}
