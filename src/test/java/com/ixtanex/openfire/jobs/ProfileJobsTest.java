/*
 * Robolectric tests that drive the doctor's profile screen through Host, which signs in, taps
 * views, types and waits for the UI to settle. Each edit is checked in three places: the label the
 * screen shows, the user_info of the account in the host's store, and the DatabaseManager rows for
 * USER and DOCTOR. The head tests give the app a picture through the gallery or the camera, then
 * answer the crop request with a bitmap of a different colour. They then compare the drawn head's
 * centre pixel and the uploaded file's bytes. Native graphics mode is set so that drawing the
 * ImageView onto a Canvas gives real pixels, and each test builds its own Host.
 */
package com.ixtanex.openfire.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixtanex.openfire.DeviceMedia;
import com.ixtanex.openfire.Host;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.chat.SelectImageActivity;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.personact.ChangeIntroActivity;
import com.ixtanex.openfire.personact.ChangePhoneActivity;
import com.ixtanex.openfire.personact.ChangeSexActivity;
import com.ixtanex.openfire.personact.ChangeSkillActivity;
import com.ixtanex.openfire.personact.PersonInfoActivity;
import com.ixtanex.openfire.util.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's profile (PersonInfoActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /** The seed doctor's user_id and doctor_id (seed.json). */
    private static final int USER = 1001, DOCTOR = 2001;

    /** Signs in with the seed account and opens the profile from the me tab's row. */
    private static Host profile(Host host) {
        // signIn must land on MainActivity, or the tab tap and the row click below would act on
        // the wrong screen.
        assertEquals(MainActivity.class, host.signIn().getClass());
        host.tap("我的");
        // click returns the activity on top after the click, so the class check confirms that the
        // row opened the profile.
        assertEquals(PersonInfoActivity.class, host.click("rl_me").getClass());
        return host;
    }

    /**
     * Finds the account by the phone it is keyed under, so after the phone change the test reads
     * it by the new number. Tests write to the returned object before signing in and expect the
     * screen to show the change.
     */
    private static JsonObject stored(Host host, String phone) {
        return host.store().account(phone).getAsJsonObject("user_info");
    }

    /**
     * Gives the test the database the app writes to, which the assertions on saved sex, intro,
     * skills, phone and head rely on.
     */
    private static DatabaseManager db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * A solid one-colour bitmap, so any pixel, including the centre that showsHead samples, tells
     * which picture is shown.
     */
    private static Bitmap picture(int color) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Parent folders are created first because the DCIM folder under the cache dir or the camera's
     * output folder may not exist yet. PNG is lossless, so the colour survives the save exactly.
     */
    private static File save(Bitmap b, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Presses a button of the head dialog (gallery or camera). */
    private static void headDialog(Host host, String button) {
        host.click("layout_personinfo_head");
        // The click opens the head dialog, and getLatestDialog returns it; its buttons are looked
        // up by resource name, so button is an id name such as btn_dialog_head_photo.
        Dialog dialog = ShadowDialog.getLatestDialog();
        int id = host.top().getResources().getIdentifier(button, "id", host.top().getPackageName());
        dialog.findViewById(id).performClick();
    }

    /** Plays the device's crop: it hands the cropped picture back as "data". */
    private static void crop(Host host, int color) {
        // Answers request code 1000 with RESULT_OK and the bitmap under the data extra; settle
        // then lets the app act on the result before any check runs.
        Host.deliver(host.top(), 1000, Activity.RESULT_OK, new Intent().putExtra("data", picture(color)));
        host.settle();
    }

    /** The profile shows the picture: the head's centre has the cropped picture's colour. */
    private static void showsHead(Host host, int color) {
        ImageView head = (ImageView) host.view("iv_personinfo_head");
        // until polls, redrawing the head into a fresh bitmap each try. The size is at least 1 by
        // 1 because a view not yet laid out has width or height 0, which createBitmap rejects; for
        // a 100 by 100 head the sampled pixel is (50, 50).
        assertTrue(host.until(() -> {
            Bitmap b = Bitmap.createBitmap(Math.max(1, head.getWidth()), Math.max(1, head.getHeight()), Bitmap.Config.ARGB_8888);
            head.draw(new Canvas(b));
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color;
        }));
    }

    /**
     * The stand-in keeps the upload's URL as the head and serves the picture the app cropped and
     * keeps as the user's head in the database.
     */
    private static void storedHead(Host host) throws Exception {
        String url = stored(host, Host.PHONE).get("head_portrait").getAsString();
        // The URL is the failure message; the head must point under the server's /files/ path.
        assertTrue(url, url.startsWith(Host.server.url() + "/files/"));
        String local = db().getUser(USER).getHead_portrait();
        // The text after the last slash of the URL keys the stored upload, whose bytes must equal
        // the local file the user's head_portrait row names.
        assertArrayEquals(Files.readAllBytes(new File(local).toPath()), host.store().file(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** my_info refresh; head from the gallery; sex, introduction, skills and phone changed. */
    @Test
    public void profileJob() throws Exception {
        Host h = new Host();
        // Set before sign-in, so the introduction shown on the profile can only have come from the
        // server's data.
        stored(h, Host.PHONE).addProperty("individual_resume", "检验医学二十年");
        profile(h);
        // texts() is the failure message, so a failing check prints every text on screen.
        assertTrue(h.texts().toString(), h.texts().contains("个人简介 : 检验医学二十年"));
        assertTrue(h.texts().contains("张医生"));

        // head: the device's gallery holds one picture; the app's picker returns it, the device crops it
        File photo = save(picture(Color.RED), new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/red.png"));
        // only makes the saved file the device's single gallery image, which the grid count of 1
        // below confirms.
        DeviceMedia.only(photo.getPath());
        headDialog(h, "btn_dialog_head_photo");
        Activity picker = h.settle();
        assertEquals(SelectImageActivity.class, picker.getClass());
        GridView grid = (GridView) h.view("gv_show_img");
        assertEquals(1, grid.getAdapter().getCount());
        // Picking the single cell returns to the profile. The crop is then answered with blue
        // rather than the red source, so a blue head proves the crop result is what gets shown.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(PersonInfoActivity.class, h.settle().getClass());
        crop(h, Color.BLUE);
        showsHead(h, Color.BLUE);
        storedHead(h);

        // sex
        assertEquals(ChangeSexActivity.class, h.click("tv_personinfo_sex").getClass());
        h.click("cb02");
        assertEquals(PersonInfoActivity.class, h.click("tv_sex_submit").getClass());
        assertTrue(h.texts().contains("性别 : 女"));
        // The new sex must appear in the server's account and in the local user row as well as on
        // screen.
        assertEquals("女", stored(h, Host.PHONE).get("sex").getAsString());
        assertEquals("女", db().getUser(USER).getSex());

        // introduction
        assertEquals(ChangeIntroActivity.class, h.click("tv_personinfo_intro").getClass());
        h.type("et_change_intro", "血液检验与免疫诊断");
        assertEquals(PersonInfoActivity.class, h.click("btn_change_intro_submit").getClass());
        // The expected label has no space after the colon, unlike the label checked at sign-in.
        assertTrue(h.texts().contains("个人简介 :血液检验与免疫诊断"));
        assertEquals("血液检验与免疫诊断", stored(h, Host.PHONE).get("individual_resume").getAsString());
        assertEquals("血液检验与免疫诊断", db().getDoctor(DOCTOR).getIndividual_resume());

        // skills
        assertEquals(ChangeSkillActivity.class, h.click("tv_personinfo_skill").getClass());
        // The skills screen uses the same et_change_intro field and submit button ids as the
        // introduction screen.
        h.type("et_change_intro", "贫血、白血病");
        assertEquals(PersonInfoActivity.class, h.click("btn_change_intro_submit").getClass());
        assertTrue(h.texts().contains("擅长 : 贫血、白血病"));
        assertEquals("贫血、白血病", stored(h, Host.PHONE).get("skilled_sickness").getAsString());
        assertEquals("贫血、白血病", db().getDoctor(DOCTOR).getSkilled_sickness());

        // phone: a code sent to the new number, then the change with it; the sign-in stays valid
        String phone = "13900139000";
        assertEquals(ChangePhoneActivity.class, h.click("tv_personinfo_phone").getClass());
        h.type("et_changephone_phone", phone);
        h.click("btn_changephone_code");
        // The code is taken from the server's phone_codes record for the new number, written when
        // the code button was pressed.
        h.type("et_changephone_code", h.store().find("phone_codes", "phone", phone).get("code").getAsString());
        assertEquals(PersonInfoActivity.class, h.click("btn_changephone_sure").getClass());
        assertTrue(h.texts().contains("手机号码 : " + phone));
        // The account is now found under the new phone, and the earlier sex and skill edits are
        // still in the database.
        assertEquals(phone, stored(h, phone).get("account").getAsString());
        assertEquals(phone, db().getUser(USER).getPhone());
        assertEquals("女", db().getUser(USER).getSex());
        assertEquals("贫血、白血病", db().getDoctor(DOCTOR).getSkilled_sickness());
        // Leaving and reopening the profile must still show the new number, so the session keeps
        // working after the change.
        h.back();
        h.click("rl_me");
        assertTrue(h.texts().toString(), h.texts().contains("手机号码 : " + phone));
    }

    /** A doctor with no skills stored writes his first ones. */
    @Test
    public void firstSkillsOfADoctorWithNone() {
        Host h = new Host();
        // Removing the field before sign-in gives a doctor with no skills, so the submit must
        // create the value rather than replace one.
        stored(h, Host.PHONE).remove("skilled_sickness");
        profile(h);
        assertEquals(ChangeSkillActivity.class, h.click("tv_personinfo_skill").getClass());
        h.type("et_change_intro", "贫血、白血病");
        assertEquals(PersonInfoActivity.class, h.click("btn_change_intro_submit").getClass());
        assertTrue(h.texts().contains("擅长 : 贫血、白血病"));
        assertEquals("贫血、白血病", stored(h, Host.PHONE).get("skilled_sickness").getAsString());
    }

    /** The camera's picture, cropped, becomes the head; the stand-in keeps the new upload. */
    @Test
    public void headFromCamera() throws Exception {
        Host h = profile(new Host());
        headDialog(h, "btn_dialog_head_camera");
        // The camera button starts ACTION_IMAGE_CAPTURE for a result; the test takes that intent
        // from the shadow application rather than running a camera.
        ShadowActivity.IntentForResult camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the picture where EXTRA_OUTPUT points, as a camera app would, and answers with no
        // data intent because the picture is in the file.
        save(picture(Color.GREEN), DeviceMedia.file(out));
        Host.deliver(h.top(), camera.requestCode, Activity.RESULT_OK, null);
        // The app must then request the device crop on that same file's URI; yellow from the crop
        // differs from the green capture, so the head shows the crop result.
        ShadowActivity.IntentForResult crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(DeviceMedia.file(out)), crop.intent.getData());
        crop(h, Color.YELLOW);
        showsHead(h, Color.YELLOW);
        storedHead(h);
    }

    /** A wrong code: the stand-in refuses, the app says so, and neither side keeps the number. */
    @Test
    public void phoneWithWrongCode() {
        Host h = profile(new Host());
        h.click("tv_personinfo_phone");
        h.type("et_changephone_phone", "13900139000");
        h.click("btn_changephone_code");
        String code = h.store().find("phone_codes", "phone", "13900139000").get("code").getAsString();
        // Any code but the sent one will do; choosing 111111 when the sent code is 000000 keeps
        // the two apart.
        h.type("et_changephone_code", code.equals("000000") ? "111111" : "000000");
        assertEquals(PersonInfoActivity.class, h.click("btn_changephone_sure").getClass());
        // The toast must carry the error_code string, and both the server's account and the local
        // user row keep Host.PHONE.
        assertEquals(h.top().getString(R.string.error_code), ShadowToast.getTextOfLatestToast());
        assertEquals(Host.PHONE, stored(h, Host.PHONE).get("account").getAsString());
        assertEquals(Host.PHONE, db().getUser(USER).getPhone());
    }
}
