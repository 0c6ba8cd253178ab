/*
 * Shows the doctor held in UserInfo and lets the user change avatar, sex, phone, introduction and
 * skills. onCreate looks up the views first, then registers click handlers and fills the views
 * from the static UserInfo.user and UserInfo.doctor records. Last, it posts a my_info request, and
 * the reply overwrites sex, phone, skill and introduction. A click sets the inherited infoType and
 * either opens the avatar dialog or starts an edit screen with a request code. onActivityResult
 * sends each request code to an update method, which changes the field and the view and then
 * either calls changeInformation or writes the local database. showResultMessage, given a result
 * code string, copies a successful change back into UserInfo and the database according to
 * infoType.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtanex.openfire.BaseImageActivity;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.bean.PersonalBeans;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.ImageThumbnail;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonInfoActivity extends  BaseImageActivity implements  View.OnClickListener{
    /**
     * Current values of the editable fields; update methods compare new input against them, and
     * showResultMessage copies them into UserInfo, so they must hold the new value before that
     * copy runs.
     */
    private String phoneNumber,sex,skill,intro,headPath,userName;
    private TextView phoneText,sexText,skillText,introText;
    private ImageView headImage;
    private RelativeLayout headLayout;
    private TextView nameText,titleText,hospitalText,officeText;
    private String positionName,hospitalName,departmentName;

    /**
     * Filled by PersonInfoActivity$$ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private BaseApplication app;
    private DatabaseManager dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views use it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_personal_detail);
        ButterKnife.bind(this);
        // imagePath is inherited; seeding it from a string resource keeps the new File(imagePath)
        // in onActivityResult from receiving null before any image flow has run.
        imagePath=getString(R.string.empty);
        dbHelper=DatabaseManager.getInstance(this);
        initTitleBar(this,R.string.user_info);
        // createImageUri only looks up the views; it must run before setClickListeners and
        // showLocalUserInfo, which dereference those fields.
        createImageUri();
        setClickListeners();
        showLocalUserInfo();
        // startCamera posts the my_info request; its reply arrives asynchronously and replaces the
        // sex, phone, skill and introduction that were just shown from local data.
        startCamera();
    }

    /**
     * Handles request code 1006. An unchanged value returns without a call; TextUtils.equals also
     * treats two nulls as equal. Otherwise the field and label change, and changeInformation
     * receives infoType as a string together with the new text.
     */
    private void updateSkill(Bundle extras){
        String tempStr = extras.getString("intent_data");
        if(TextUtils.equals(skill, tempStr))
            return;
        skill = tempStr;
        skillText.setText("擅长 : "+skill);
        changeInformation(String.valueOf(infoType),skill);
    }
    /**
     * Handles 1007 without calling changeInformation: the new sex goes straight into the label,
     * the field, UserInfo.user and the user row in the database, even when it equals the old
     * value.
     */
    private void updateSex(Bundle extras){
        String tempStr = extras.getString("intent_data");
        sexText.setText("性别 : "+tempStr);
        sex = tempStr;
        UserInfo.user.setSex(sex);
        dbHelper.updateUser(UserInfo.user);
    }
    /**
     * Handles 1005 like sex, with no equality check and no changeInformation call, only the field,
     * label, UserInfo.doctor and the doctor row; any exception is printed and the remaining steps
     * are skipped.
     */
    private void updateIntro(Bundle extras){
        try{
            intro = extras.getString("intent_data");
            introText.setText("个人简介 :"+intro);
            UserInfo.doctor.setIndividual_resume(intro);
            dbHelper.updateDoctor(UserInfo.doctor);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Handles 1004: the extras carry the new number and a code; an unchanged number returns early,
     * otherwise the label is updated and both values go to changeInformationWithAuth.
     */
    private void updatePhone(Bundle extras){
        String tempPhone = extras.getString("intent_phone");
        String code=extras.getString("intent_code");
        if(phoneNumber.equals(tempPhone))
            return;
        phoneNumber = tempPhone;
        phoneText.setText("手机号码 : "+phoneNumber);
        changeInformationWithAuth(phoneNumber,code);
    }
    /**
     * Handles 1000 and runs only when the inherited imagePath differs from headPath. The new path
     * becomes headPath, the avatar view switches to it at once, and the file is posted as the
     * multipart part data with type=head. The first url in the upload reply is passed to
     * changeInformation, so it receives the remote URL rather than the local path.
     */
    private void uploadHead(Bundle extras) {
        if (!this.headPath.equals(imagePath)) {
            if (imagePath == null) {
                return;
            }
            this.headPath = imagePath;
            File file = new File(this.headPath);
            if(!file.exists()) {
                // no file at the path: save the returned bitmap instead
                Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                // With neither a file nor a bitmap nothing can be shown or uploaded, so the method
                // stops; headPath already holds the new path at this point.
                if (bitmap == null) {
                    return;
                }
                try {
                    // saveThumbnail's return value replaces headPath, so the rest of the method
                    // works on the saved file.
                    this.headPath = ImageThumbnail.saveThumbnail(bitmap, this.headPath, "IxtaNex");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            String imagePath =this.headPath;
            LogUtils.logDebug("path>>>>>" + imagePath);
            if (StringUtils.isEmpty(imagePath))
                return;
            File headFile = new File(imagePath);
            if (headFile.exists()) {
                imagePath = "file:///" + this.headPath;
            }
            // The avatar is shown before the upload finishes, and the upload callbacks do not
            // change it back on error.
            ImageLoader.getInstance().loadAvatar(this, imagePath, headImage);
            OkHttpClientManager.getUploadDelegate().postAsyn(this, "http://service.example/index.php/interface/upload", "data", headFile, new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("type", "head"),
            }, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response) {
                    // A reply without a url array ends here; when the array is present, only
                    // element 0 is used.
                    JSONArray jsonArray = JsonUtil.getJSONArray(JsonUtil.parseJson(response), "url");
                    if(jsonArray==null)
                        return;
                    try {
                        changeInformation(String.valueOf(infoType),jsonArray.getString(0));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            },this,false);
        }
    }
    private void showLocalUserInfo() {


        User doctorUser= UserInfo.user;

        headPath=doctorUser.getHead_portrait();
        if(!ImageThumbnail.isPathUsable(headPath)){
            headPath="file:///"+headPath;
        }
        userName= StringUtils.isEmpty(doctorUser.getNick_name()) ? doctorUser.getReal_name() : doctorUser.getNick_name();
        phoneNumber=StringUtils.toStringOrDefault(doctorUser.getPhone(), "");
        sex=doctorUser.getSex();

        ImageLoader.getInstance().loadAvatar(this, headPath, headImage);
        nameText.setText(userName);
        phoneText.setText("手机号码 : " + phoneNumber);
        sexText.setText("性别 : "+sex);

        Doctor doctor = UserInfo.doctor;
        positionName = doctor.getPosition_name();
        hospitalName = doctor.getHospital_name();
        departmentName = TextUtils.isEmpty(doctorUser.getDepartment_name()) ? doctor.getDepartment_name() : doctorUser.getDepartment_name();
        intro = doctor.getIndividual_resume();
        skill=doctor.getSkilled_sickness();

        titleText.setText("职称 : "+positionName);
        hospitalText.setText("所属医院 : "+hospitalName);
        officeText.setText("所属科室 : "+departmentName);
        introText.setText("个人介绍 : " + intro);
        skillText.setText("擅长 : "+skill);
    }
    /**
     * Resolves the nine profile views by id; every later method assumes these fields are set.
     */
    private void createImageUri() {
        headImage = (ImageView) findViewById(R.id.iv_personinfo_head);
        sexText= (TextView) findViewById(R.id.tv_personinfo_sex);
        skillText= (TextView) findViewById(R.id.tv_personinfo_skill);
        introText= (TextView) findViewById(R.id.tv_personinfo_intro);
        nameText = (TextView) findViewById(R.id.tv_personinfo_name);
        phoneText = (TextView) findViewById(R.id.tv_personinfo_phone);
        titleText= (TextView) findViewById(R.id.tv_personinfo_title);
        hospitalText= (TextView) findViewById(R.id.tv_personinfo_hospital);
        officeText= (TextView) findViewById(R.id.tv_personinfo_office);
    }
    /**
     * Posts an empty parameter map to my_info; onError does nothing, and a reply goes to
     * handlePersonalInfo.
     */
    private void startCamera() {
        Map<String,String> params= new HashMap<>();


        String url="http://service.example/Interface/my_info";
        OkHttpClientManager.postAsyn(this, url, params, new OkHttpClientManager.ResultCallback<PersonalBeans>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PersonalBeans response) {
                handlePersonalInfo(response);
            }
        },false);
    }

    /**
     * Registers this activity on the four text views and on the head layout, which is looked up
     * here; sexText and the other text views must already be set by createImageUri.
     */
    private void setClickListeners(){
        headLayout= (RelativeLayout) findViewById(R.id.layout_personinfo_head);
        sexText.setOnClickListener(this);
        introText.setOnClickListener(this);
        skillText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        headLayout.setOnClickListener(this);
    }
    /**
     * Overrides the inherited hook that takes a numeric result string: anything other than 10001
     * shows an error, and a non-numeric string makes parseInt throw NumberFormatException.
     */
    @Override
    protected void showResultMessage(String result) {
        if (Integer.parseInt(result) != 10001) {
            ErrorToast.showError(PersonInfoActivity.this,result);
            return;
        }
        // Relies on fall-through. Case 1 stores the head path, then also sets the phone and
        // reaches the sex update and updateUser below. Case 2 sets the phone and also reaches
        // them, and case 4 goes straight to them. Case 3 sets the resume and falls into 5, which
        // writes the skill and the doctor row and returns; any other value does nothing.
        switch (infoType) {
            case 1:
                UserInfo.user.setHead_portrait(headPath);
                UserInfo.head=headPath;
                // Also passes the head path to putSp under jy_doctor with the key head_portrait.
                LogUtils.putSp(PersonInfoActivity.this, "jy_doctor", new String[]{"head_portrait", UserInfo.head});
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
    /**
     * On result 10001, copies sex, account (used as the phone number), skill and introduction from
     * the reply into the views and fields. Sex, phone and skill also go into UserInfo, but the
     * introduction does not, and nothing is written to the database. Other results show a toast
     * with the code and message.
     */
    private void handlePersonalInfo(PersonalBeans response){

        if (response.getResult()==10001){

            sexText.setText("性别 : " + response.getInfo().getSex());
            UserInfo.user.setSex(response.getInfo().getSex());
            sex = response.getInfo().getSex();
            phoneText.setText("手机号码 : " + response.getInfo().getAccount());
            UserInfo.user.setPhone(response.getInfo().getAccount());
            phoneNumber = response.getInfo().getAccount();
            skillText.setText("擅长 : "+response.getInfo().getSkilled_sickness());
            UserInfo.doctor.setSkilled_sickness(response.getInfo().getSkilled_sickness());
            skill = response.getInfo().getSkilled_sickness();
            introText.setText("个人简介 : " + response.getInfo().getIndividual_resume());
            intro= response.getInfo().getIndividual_resume();
        }else{
            ToastUtil.showToast(this,response.getResult(),response.getMsg());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, and super.onActivityResult is then not
        // called either.
        if(resultCode!=RESULT_OK){
            return;
        }
        File file=new File(imagePath);
        // Every code except 1001 needs a result Intent; 1001 instead needs the file at imagePath
        // to have content. Example: 1001 with null data and a 0-byte file returns here, while the
        // same with a 2048-byte file goes on to cropImage.
        if((data==null&&requestCode!=1001)||(requestCode==1001&&file.length()<=0))
            return;
        Bundle extras = data==null?null:data.getExtras();
        switch (requestCode){
            case 1002:
                // 1002 takes the image path from the extras before cropping it.
                imagePath=extras.getString("intent_data");
                // falls through to crop the chosen image
            case 1001:
                LogUtils.logDebug("imagePath0000000>>>>>"+imagePath);
                cropImage();
                break;
            case 1000:
                uploadHead(extras);

                // imagePath is reset after the upload starts, so the next head result is compared
                // against a fresh value.
                imagePath = getString(R.string.empty);
                break;
            case 1004:
                // Codes 1004 to 1007 are skipped when the result has no extras.
                if(extras == null){
                    break;
                }
                updatePhone(extras);
                break;
            case 1005:
                if(extras == null){
                    break;
                }
                updateIntro(extras);
                break;
            case 1006:
                if(extras == null){
                    break;
                }
                updateSkill(extras);
                break;
            case 1007:
                if(extras == null){
                    break;
                }
                updateSex(extras);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onClick(View v) {
        // intent stays null and requestCode stays 0 only on the paths that return before
        // startActivityForResult.
        Intent intent = null;
        int requestCode = 0;
        switch (v.getId()){
            //更改头像
            case R.id.layout_personinfo_head:
                // infoType is set before each action so that showResultMessage picks the matching
                // branch.
                infoType = 1;
                showHeadDialog();
                return;
            //修改性别
            case R.id.tv_personinfo_sex:
                infoType=4;
                boolean isMan=! getString(R.string.woman).equals(sex);
                intent = new Intent(this, ChangeSexActivity.class);
                intent.putExtra("intent_data",sex);
                requestCode = 1007;
                break;
            //更改手机号码
            case R.id.tv_personinfo_phone:
                infoType = 2;
                intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("intent_phone", phoneNumber);
                requestCode = 1004;
                break;
            //更改个人简介
            case R.id.tv_personinfo_intro:
                infoType = 3;
                intent = new Intent(this, ChangeIntroActivity.class);
                // An empty or null introduction is sent as an empty string.
                intent.putExtra("intent_data", TextUtils.isEmpty(intro) ? "" :intro);
                requestCode = 1005;
                break;
            //更改医生擅长
            case R.id.tv_personinfo_skill:
                infoType=5;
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
        // app is read from the application object on each start.
        app = (BaseApplication) getApplication();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
