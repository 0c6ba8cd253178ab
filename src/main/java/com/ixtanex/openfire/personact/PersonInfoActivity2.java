/*
 * A second profile screen for the doctor in UserInfo, built on activity_personinfo, where whole
 * rows rather than texts take clicks. onCreate calls startCamera, which looks up the views, before
 * createImageUri, which attaches listeners to the row layouts, and before showUserInfo, which
 * fills the views from UserInfo.user and UserInfo.doctor. Nothing is fetched from the server here.
 * Phone, introduction and skill go through edit screens with request codes 1004 to 1006, and their
 * results are passed to changeInformation or changeInformationWithAuth, while sex opens a dialog
 * on this screen. showResultMessage copies a successful change into UserInfo and the database by
 * infoType, and the avatar flow matches PersonInfoActivity.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtanex.openfire.BaseImageActivity;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.ImageThumbnail;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonInfoActivity2 extends BaseImageActivity implements View.OnClickListener {
    private String phoneNumber, sex, skill, intro, headPath, userName;
    private TextView phoneText, sexText, skillText, introText;
    private ImageView headImage;
    private RelativeLayout headLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout introLayout;
    private RelativeLayout skillLayout;
    private RelativeLayout phoneLayout;
    private TextView nameText, titleText, hospitalText, officeText;
    private String positionName, hospitalName, departmentName;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    private BaseApplication app;
    private DatabaseManager dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
        imagePath = getString(R.string.empty);
        dbHelper = DatabaseManager.getInstance(this);
        initTitleBar(this, R.string.user_info);
        startCamera();
        createImageUri();
        showUserInfo();
    }
    /**
     * Created once, with the view from the first showSexDialog call, and shown again on later
     * calls.
     */
    private Dialog sexDialog;
    private void showSexDialog(int sex){
        View view= LayoutInflater.from(this).inflate(R.layout.activity_change_sex, null);
        if(sexDialog==null){
            sexDialog= new Dialog(this,R.style.dialog);
            sexDialog.setContentView(view);
        }

        sexDialog.show();
    }

    /**
     * Result of code 1006: an unchanged value returns without any call (TextUtils.equals is
     * null-safe); otherwise the bare text goes to the label and, with infoType as a string, to
     * changeInformation.
     */
    private void updateSkill(Bundle extras) {
        String tempStr = extras.getString("intent_data");
        if (TextUtils.equals(skill, tempStr))
            return;
        skill = tempStr;
        skillText.setText(skill);
        changeInformation(String.valueOf(infoType), skill);
    }

    /**
     * Result of code 1005, handled like skill; unlike PersonInfoActivity, the introduction goes to
     * changeInformation, and case 3 of showResultMessage is where it reaches UserInfo.doctor and
     * the database.
     */
    private void updateIntro(Bundle extras) {

        String tempStr = extras.getString("intent_data");
        if (TextUtils.equals(intro, tempStr))
            return;
        intro = tempStr;
        introText.setText(intro);
        changeInformation(String.valueOf(infoType), intro);
    }

    /**
     * Result of code 1004: an unchanged number returns early; otherwise the number and the code
     * from the extras go to changeInformationWithAuth.
     */
    private void updatePhone(Bundle extras) {
        String tempPhone = extras.getString("intent_phone");
        String code = extras.getString("intent_code");
        if (phoneNumber.equals(tempPhone))
            return;
        phoneNumber = tempPhone;
        phoneText.setText(phoneNumber);
        changeInformationWithAuth(phoneNumber, code);
    }

    /**
     * Result of code 1000, same flow as in PersonInfoActivity: adopt imagePath as headPath when it
     * differs, save the returned bitmap when no file exists there, show the avatar, then upload
     * the file and pass the first returned url to changeInformation.
     */
    private void uploadHead(Bundle extras) {
        if (!this.headPath.equals(imagePath)) {
            if (imagePath == null) {
                return;
            }
            this.headPath = imagePath;
            File file = new File(this.headPath);
            if (!file.exists()) {
                // no file at the path: save the returned bitmap instead
                Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                try {
                    // The saved thumbnail's path replaces headPath for the display and upload
                    // below.
                    this.headPath = ImageThumbnail.saveThumbnail(bitmap, this.headPath, "IxtaNex");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            String imagePath = this.headPath;
            LogUtils.logDebug("path>>>>>" + imagePath);
            if (StringUtils.isEmpty(imagePath))
                return;
            File headFile = new File(imagePath);
            if (headFile.exists()) {
                imagePath = "file:///" + this.headPath;
            }
            ImageLoader.getInstance().loadAvatar(this, imagePath, headImage);
            OkHttpClientManager.getUploadDelegate().postAsyn(this, "http://service.example/index.php/interface/upload",
                    "data", headFile, new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("type", "head")},
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response) {
                            // Only element 0 of the reply's url array is used; without the array
                            // no change is requested.
                            JSONArray jsonArray = JsonUtil.getJSONArray(JsonUtil.parseJson(response), "url");
                            if (jsonArray == null)
                                return;
                            try {
                                changeInformation(String.valueOf(infoType), jsonArray.getString(0));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, this, false);
        }
    }

    /**
     * Reads the static records into fields and views, with no labels. Unlike PersonInfoActivity,
     * the name prefers the real name and falls back to the nick name; the department still prefers
     * the user's value. Introduction and skill show the have_not string when toStringOrDefault
     * finds no value.
     */
    private void showUserInfo() {
        User doctorUser = UserInfo.user;

        headPath = doctorUser.getHead_portrait();
        if (!ImageThumbnail.isPathUsable(headPath)) {
            headPath = "file:///" + headPath;
        }
        userName = StringUtils.isEmpty(doctorUser.getReal_name()) ? doctorUser.getNick_name() : doctorUser.getReal_name();
        phoneNumber = StringUtils.toStringOrDefault(doctorUser.getPhone(), "");
        sex = doctorUser.getSex();

        ImageLoader.getInstance().loadAvatar(this, headPath, headImage);
        nameText.setText(userName);
        phoneText.setText(phoneNumber);
        sexText.setText(sex);

        Doctor doctor = UserInfo.doctor;
        positionName = doctor.getPosition_name();
        hospitalName = doctor.getHospital_name();
        departmentName = TextUtils.isEmpty(doctorUser.getDepartment_name()) ? doctor.getDepartment_name() : doctorUser.getDepartment_name();
        intro = doctor.getIndividual_resume();
        skill = doctor.getSkilled_sickness();

        titleText.setText(positionName);
        hospitalText.setText(hospitalName);
        officeText.setText(departmentName);
        introText.setText(StringUtils.toStringOrDefault(intro,getString(R.string.have_not)));
        skillText.setText(StringUtils.toStringOrDefault(skill,getString(R.string.have_not)));
    }

    /**
     * Only looks up views, including the four row layouts that take clicks; it must run before
     * createImageUri and showUserInfo, which use these fields.
     */
    private void startCamera() {
        headLayout = (RelativeLayout) findViewById(R.id.layout_personinfo_head);
        headImage = (ImageView) findViewById(R.id.iv_personinfo_head);
        introLayout = (RelativeLayout) findViewById(R.id.layout_personinfo_intro);
        skillLayout = (RelativeLayout) findViewById(R.id.layout_personinfo_skill);
        sexLayout = (RelativeLayout) findViewById(R.id.layout_personinfo_sex);
        sexText = (TextView) findViewById(R.id.tv_personinfo_sex);
        skillText = (TextView) findViewById(R.id.tv_personinfo_skill);
        introText = (TextView) findViewById(R.id.tv_personinfo_intro);
        nameText = (TextView) findViewById(R.id.tv_personinfo_name);
        phoneText = (TextView) findViewById(R.id.tv_personinfo_phone);
        phoneLayout = (RelativeLayout) findViewById(R.id.layout_personinfo_phone);
        titleText = (TextView) findViewById(R.id.tv_personinfo_title);
        hospitalText = (TextView) findViewById(R.id.tv_personinfo_hospital);
        officeText = (TextView) findViewById(R.id.tv_personinfo_office);
        introText = (TextView) findViewById(R.id.tv_personinfo_intro);
    }

    /**
     * Attaches this activity to the phone, introduction, skill, sex and head rows; the layout
     * fields must already be set by startCamera, or setOnClickListener is called on null.
     */
    private void createImageUri() {
        phoneLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        skillLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
    }

    /**
     * Same rules as in PersonInfoActivity: a result other than 10001 shows an error, and infoType
     * picks the write-back through the fall-through chain (1 into 2 then sex, 3 into 5, 4 straight
     * to sex).
     */
    @Override
    protected void showResultMessage(String result) {
        if (Integer.parseInt(result) != 10001) {
            ErrorToast.showError(PersonInfoActivity2.this, result);
            return;
        }
        switch (infoType) {
            case 1:
                UserInfo.user.setHead_portrait(headPath);
                UserInfo.head = headPath;
                LogUtils.putSp(PersonInfoActivity2.this, "jy_doctor", new String[]{"head_portrait", UserInfo.head});
                // falls through
            case 2:
                UserInfo.user.setPhone(phoneNumber);
                break;
            case 3:
                UserInfo.doctor.setIndividual_resume(intro);
                // falls through
            case 5:
                UserInfo.doctor.setSkilled_sickness(skill);
                dbHelper.updateDoctor(UserInfo.doctor);
                return;
            case 4:
                break;
            default:
                return;
        }

        UserInfo.user.setSex(sex);
        dbHelper.updateUser(UserInfo.user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        File file = new File(imagePath);
        // Codes other than 1001 need a result Intent, and 1001 needs a non-empty file at
        // imagePath; there is no 1007 branch, since sex is edited in the dialog instead.
        if ((data == null && requestCode != 1001) || (requestCode == 1001 && file.length() <= 0))
            return;
        Bundle extras = data == null ? null : data.getExtras();
        switch (requestCode) {
            case 1002:
                imagePath = extras.getString("intent_data");
                // falls through to crop the chosen image
            case 1001:
                LogUtils.logDebug("imagePath0000000>>>>>" + imagePath);
                cropImage();
                break;
            case 1000:
                uploadHead(extras);

                // imagePath is reset after the upload starts, so the next head result is compared
                // against a fresh value.
                imagePath = getString(R.string.empty);
                break;
            case 1004:
                // Codes 1004 to 1006 are skipped when the result has no extras.
                if (extras == null) {
                    break;
                }
                updatePhone(extras);
                break;
            case 1005:
                if (extras == null) {
                    break;
                }
                updateIntro(extras);
                break;
            case 1006:
                if (extras == null) {
                    break;
                }
                updateSkill(extras);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        int requestCode = 0;
        switch (v.getId()) {
            //更改头像
            case R.id.layout_personinfo_head:
                infoType = 1;
                showHeadDialog();
                return;
            //修改性别
            case R.id.layout_personinfo_sex:
                infoType = 4;
                // Any sex other than the woman string counts as man, including null; for example,
                // a null sex gives isMan true, and 1 is passed to showSexDialog.
                boolean isMan = !getString(R.string.woman).equals(sex);
                showSexDialog(isMan?1:0);
                return;
            //更改手机号码
            case R.id.layout_personinfo_phone:
                infoType = 2;
                intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("intent_phone", phoneNumber);
                requestCode = 1004;
                break;
            //更改个人简介
            case R.id.layout_personinfo_intro:
                infoType = 3;
                intent = new Intent(this, ChangeIntroActivity.class);
                // intro is sent as it is, possibly null, whereas PersonInfoActivity substitutes an
                // empty string.
                intent.putExtra("intent_data", intro);
                requestCode = 1005;
                break;
            //更改医生擅长
            case R.id.layout_personinfo_skill:
                infoType = 5;
                intent = new Intent(this, ChangeSkillActivity.class);
                intent.putExtra("intent_data", skill);
                requestCode = 1006;
                break;
            case R.id.tv_right:
                finish();
                return;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        app = (BaseApplication) getApplication();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
