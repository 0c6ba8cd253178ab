/*
 * Drives the app's account flows under Robolectric, one Host per test, by typing into and clicking
 * views by their resource-id names and then checking which activity ended on top, the last toast,
 * the session preferences and the static UserInfo fields. The host's store holds the server-side
 * accounts, issued phone codes, tokens and versions, so tests read it to check what the app sent
 * and edit it to set up cases such as a newer version or a token replaced elsewhere. restart()
 * brings the app up again with prefs and database kept, so automatic sign-in tests sign in first
 * and restart afterwards. The private helpers chain the common path: start, leave the guide, sign
 * in.
 */
package com.ixtanex.openfire.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtanex.openfire.Host;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.main.ForgetPwdActivity;
import com.ixtanex.openfire.main.LoginActivity;
import com.ixtanex.openfire.main.RegistWebActivity;
import com.ixtanex.openfire.personact.ChangePwdAct;
import com.ixtanex.openfire.personact.DialogActivity;
import com.ixtanex.openfire.personact.PersonInfoActivity;
import com.ixtanex.openfire.personact.SettingActivity;
import com.ixtanex.openfire.stubserver.AccountPaths;
import com.ixtanex.openfire.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in, forgotten password, registration, main screen and update, settings, password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit builds a new instance of the class for every test method, so each test gets its own
     * Host.
     */
    private final Host host = new Host();

    /**
     * Returns what host.click gives back after the sign-in button; tests compare its class to tell
     * an accepted sign-in (MainActivity) from a refused one (LoginActivity).
     */
    private Activity signIn(String phone, String password) {
        host.type("et_login_num", phone);
        host.type("et_login_pwd", password);
        return host.click("btn_login");
    }

    /**
     * The click on "button" leaves the guide screen, which opens login, before the seeded account
     * signs in.
     */
    private Activity startAndSignIn() {
        host.start();
        host.click("button");
        return signIn(Host.PHONE, Host.PASSWORD);
    }

    /** A new process: the running app's signed-in statics are gone, prefs and database stay. */
    private static SharedPreferences session() {
        // The file name has to match the one the app writes its session to, so tests can read the
        // token and phone without going through the app's statics.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jy_doctor", Context.MODE_PRIVATE);
    }

    private JsonObject account(String phone) {
        return host.store().account(phone);
    }

    private String issuedCode(String phone) {
        // Only valid after the screen has asked for a code for this phone; before that find has no
        // row and the chain fails.
        return host.store().find("phone_codes", "phone", phone).get("code").getAsString();
    }

    /** Picks the row with the text in the list of the popup the screen opened last. */
    private void pick(String text) {
        // The list is taken from the latest popup window, so pick has to follow the click that
        // opened the popup.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.ixtanex.openfire.R.id.rootcategory);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter rather than taken from the list's children, so
            // rows that were never laid out still match.
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(com.ixtanex.openfire.R.id.tv_history_item)).getText().toString())) {
                // The position is also passed as the row id.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // No row carries the text, so the test fails here instead of going on with nothing picked.
        throw new AssertionError("no row " + text);
    }

    // Start -----------------------------------------------------------------------------------

    @Test
    public void guideShowsFourPagesAndASecondStartOpensLogin() {
        host.start();
        assertEquals(4, ((ViewPager) host.view("view_pager")).getAdapter().getCount());
        // After the guide has been left once, a restart goes straight to login.
        host.click("button");
        assertEquals(LoginActivity.class, host.restart().getClass());
    }

    // Automatic sign-in -----------------------------------------------------------------------

    @Test
    public void storedSessionSignsInAtStartWithUserFromDatabase() {
        startAndSignIn();
        assertEquals(MainActivity.class, host.restart().getClass());
        // The values come from the database the first run filled, since restart drops the
        // signed-in statics.
        assertEquals(1001, UserInfo.memberId);
        assertEquals("张明", UserInfo.user.getReal_name());
        assertEquals("市第一人民医院", UserInfo.doctor.getHospital_name());
    }

    @Test
    public void tokenTheServerNoLongerKnowsOpensLogin() {
        startAndSignIn();
        // A fresh token for the same phone replaces the one the app saved, so the server no longer
        // knows it and automatic sign-in has to fall back to login.
        host.store().issueToken(Host.PHONE); // signed in on another device
        assertEquals(LoginActivity.class, host.restart().getClass());
    }

    // Sign-in ---------------------------------------------------------------------------------

    @Test
    public void signInStoresTheSessionAndOpensMain() {
        assertEquals(MainActivity.class, startAndSignIn().getClass());
        // The saved token resolves to an account in the store, which shows the app kept the token
        // the server issued.
        assertNotNull(host.store().accountByToken(session().getString("token", null)));
        assertEquals(1001, PreferenceUtil.getInt("member_id", 0));
        assertEquals(Host.PHONE, session().getString("phone", null));
        assertEquals("检验咨询", UserInfo.label.getLabel_name());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        host.start();
        host.click("button");
        // Two refusals from the server, a wrong password for a known phone and then an unknown
        // phone; each time the screen stays and the toast repeats the server's message.
        assertEquals(LoginActivity.class, signIn(Host.PHONE, "654321").getClass());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, signIn("13900000000", Host.PASSWORD).getClass());
        assertEquals("该医生不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputsTheScreenRejectsNeverReachTheServer() {
        // The counter and paths are final because the lambda captures them.
        final AtomicInteger calls = new AtomicInteger();
        final AccountPaths paths = new AccountPaths(host.store());
        // Replaces the login path with a wrapper that counts calls and hands each request to the
        // normal handler, so responses stay as before.
        Host.server.add("/Interface/login", req -> {
            calls.incrementAndGet();
            return paths.login(req);
        });
        host.start();
        host.click("button");
        // Empty phone, empty password and a five-character password are each refused by the screen
        // with its own toast.
        signIn("", Host.PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        signIn(Host.PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, signIn(Host.PHONE, "12345").getClass());
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // No call reached the server, so every check above ran before a request was made.
        assertEquals(0, calls.get());
    }

    @Test
    public void guestOpensMainWithNoUser() {
        host.start();
        host.click("button");
        assertEquals(MainActivity.class, host.click("bt_guest").getClass());
        assertNull(UserInfo.user);
        // The default of -1 shows that the guest path wrote 0 rather than leaving the key unset.
        assertEquals(0, PreferenceUtil.getInt("member_id", -1));
    }

    // Forgotten password ----------------------------------------------------------------------

    private void requestReset(String code) {
        // A null code means the code the server issued is typed; any other value is typed as
        // given. The new password is always 654321.
        host.start();
        host.click("button");
        assertEquals(ForgetPwdActivity.class, host.click("tv_login_forget").getClass());
        host.type("et_forgetpwd_num", Host.PHONE);
        // The code has to be requested before issuedCode can read it.
        host.click("btn_forgetpwd_code");
        host.type("et_forgetpwd_pwd", "654321");
        host.type("et_forgetpwd_code", code == null ? issuedCode(Host.PHONE) : code);
        host.click("btn_forgetpwd_submit");
    }

    @Test
    public void forgottenPasswordIsResetWithTheIssuedCode() {
        requestReset(null);
        assertEquals(LoginActivity.class, host.top().getClass());
        // The old password is refused and only the new one opens main.
        assertEquals(LoginActivity.class, signIn(Host.PHONE, Host.PASSWORD).getClass());
        assertEquals(MainActivity.class, signIn(Host.PHONE, "654321").getClass());
    }

    @Test
    public void wrongCodeIsRefused() {
        // The stored password is kept to show that a refused reset leaves it unchanged.
        String before = account(Host.PHONE).get("password").getAsString();
        requestReset("abcdef");
        assertEquals(ForgetPwdActivity.class, host.top().getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(before, account(Host.PHONE).get("password").getAsString());
    }

    // Registration ----------------------------------------------------------------------------

    @Test
    public void registeredDoctorCanSignIn() {
        String phone = "13912345678";
        host.start();
        host.click("button");
        assertEquals(RegistWebActivity.class, host.click("tv_login_regist").getClass());
        host.type("et_regist_name", "李华");
        host.type("et_regist_phone", phone);
        host.click("tv_regist_get");
        host.type("et_regist_code", issuedCode(phone));
        // Typing a term and sending the IME search action starts the hospital search; settle lets
        // the answer arrive before pick reads the popup.
        host.type("regist_history", "人民");
        ((TextView) host.view("regist_history")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        pick("市第二人民医院");
        host.click("rl_specialty_name");
        pick("检验科");
        host.type("et_specialty_name", "临床检验");
        host.click("rl_regist_you_job");
        pick("主治医师");
        host.type("et_regist_pwd", "abcdef");
        // Submitting returns to login, where the new phone and password are used next.
        assertEquals(LoginActivity.class, host.click("tv_regist_submit").getClass());
        assertEquals(MainActivity.class, signIn(phone, "abcdef").getClass());
        assertEquals("李华", UserInfo.user.getReal_name());
        assertEquals("市第二人民医院", UserInfo.doctor.getHospital_name());
        assertEquals("主治医师", UserInfo.doctor.getPosition_name());
        host.tap("我的");
        assertEquals(PersonInfoActivity.class, host.click("rl_me").getClass());
        // The department picked during registration shows on the personal info screen.
        assertTrue(host.texts().contains("所属科室 : 检验科"));
    }

    // Main screen -----------------------------------------------------------------------------

    @Test
    public void tabsSwitchAndTheSameVersionOpensNothing() {
        assertEquals(MainActivity.class, startAndSignIn().getClass());
        String[] tabs = {"tv_tab_home", "tv_tab_inspect", "tv_tab_suffer", "tv_tab_me"};
        // Tabs are clicked last to first, so each click moves away from the page shown before.
        for (int i = tabs.length - 1; i >= 0; i--) {
            host.click(tabs[i]);
            Fragment home = ((AppCompatActivity) host.top()).getSupportFragmentManager().findFragmentByTag("home_frag");
            for (int j = 0; j < tabs.length; j++) {
                // Child fragments are tagged home_tab_0 to home_tab_3 in the order of the tabs
                // array; after each click only the matching one may be visible, the others hidden
                // or not yet added.
                Fragment page = home.getChildFragmentManager().findFragmentByTag("home_tab_" + j);
                assertEquals(tabs[i] + " shows page " + j, i == j, page != null && page.isVisible());
            }
        }
        // The store has no newer version here, so no update dialog comes up over main.
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void newerVersionDownloadsThePackageForTheInstaller() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("versionName", "1.1");
        version.addProperty("file", "doctor-1.1.apk");
        // With a newer version in the store, signing in opens the update dialog instead of main.
        host.store().list("versions").add(version);
        assertEquals(DialogActivity.class, startAndSignIn().getClass());
        assertTrue(host.texts().contains("发现新版本 1.1"));
        host.view("btn_dialog_sure").performClick();
        Intent install = null;
        // The download runs off the main thread, so the loop idles the main looper and polls
        // started activities every 50 ms for up to 10 seconds; started activities that are not
        // ACTION_VIEW are taken and dropped.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            install = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            Thread.sleep(50);
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent carries the package MIME type and points at a file whose bytes
        // equal the package in the store.
        assertArrayEquals(host.store().file("doctor-1.1.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    // Settings --------------------------------------------------------------------------------

    @Test
    public void settingsSwitchesKeepTheirValues() {
        startAndSignIn();
        host.click("tv_tab_me");
        assertEquals(SettingActivity.class, host.click("rl_center_set").getClass());
        // One click turns automatic sign-in off; after reopening settings it stays off while the
        // update switch is still on.
        host.view("tv_setting_login_auto").performClick();
        host.back();
        host.click("rl_center_set");
        assertFalse(((CompoundButton) host.view("tv_setting_login_auto")).isChecked());
        assertTrue(((CompoundButton) host.view("tv_setting_update_auto")).isChecked());
        assertFalse(PreferenceUtil.getBoolean("auto_login", true));
        // With automatic sign-in off, restart opens login although a session is stored.
        assertEquals(LoginActivity.class, host.restart().getClass());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        startAndSignIn();
        // The token is kept so the server side can be checked after logout.
        String token = session().getString("token", null);
        host.click("tv_tab_me");
        host.click("rl_center_set");
        assertEquals(LoginActivity.class, host.click("btn_setting_quit").getClass());
        assertNull(session().getString("token", null));
        assertNull(session().getString("password", null));
        // Logout also makes the server forget the token, not only the app's prefs.
        assertNull(host.store().accountByToken(token));
        assertEquals(LoginActivity.class, host.restart().getClass());
    }

    // Change password -------------------------------------------------------------------------

    private void changePassword(String old) {
        // Signs in, opens the change-password screen from the me tab and saves 654321 as the new
        // password in both fields, with the given old password.
        startAndSignIn();
        host.click("tv_tab_me");
        assertEquals(ChangePwdAct.class, host.click("rl_center_lock").getClass());
        host.type("et_changepwd_old", old);
        host.type("et_changepwd_new", "654321");
        host.type("et_changepwd_renew", "654321");
        host.click("btn_changepwd_save");
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatSignsIn() {
        changePassword(Host.PASSWORD);
        assertEquals(LoginActivity.class, host.top().getClass());
        // The old password is now refused and only 654321 signs in.
        assertEquals(LoginActivity.class, signIn(Host.PHONE, Host.PASSWORD).getClass());
        assertEquals(MainActivity.class, signIn(Host.PHONE, "654321").getClass());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        changePassword("111111");
        // With a wrong old password the screen stays open and shows the server's message.
        assertEquals(ChangePwdAct.class, host.top().getClass());
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }
}
