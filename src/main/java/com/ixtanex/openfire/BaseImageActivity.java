/*
 * Base activity that lets the user pick or shoot a profile picture and sends profile edits to the
 * server. showHeadDialog opens a bottom dialog whose buttons launch either SelectImageActivity
 * (request 1002) or the camera (request 1001). cropImage then asks the system crop action for a
 * 100x100 square (request 1000). The camera and the crop share createImageUri, and each call makes
 * a new timestamped file and overwrites imagePath and imageUri with it. changeInformation and
 * changeInformationWithAuth post an edit, close headDialog on any reply and report the server's
 * result code through showResultMessage.
 */
package com.ixtanex.openfire;

import okhttp3.Request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtanex.openfire.chat.SelectImageActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DeviceUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseImageActivity extends Activity{
    
    /**
     * Built on the first showHeadDialog call and reused after that; the network callbacks also
     * dismiss it when it exists.
     */
    protected Dialog headDialog;
    
    /**
     * Absolute path of the file last made by createImageUri; it holds the empty string resource
     * from onCreate until the first such call. cropImage reads it as the crop source.
     */
    protected String imagePath;
    protected Uri imageUri;
    
    /**
     * Sent as the "type" parameter by changeInformationWithAuth, so it must hold the edit type
     * before that method runs.
     */
    protected int infoType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getString(R.string.empty);
    }
    /**
     * 启动照相（头像）
     */
    private void startCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full picture into the file from createImageUri,
        // so imagePath names the photo when the result for request 1001 comes back.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        cameraIntent.putExtra("return-data", true);
        startActivityForResult(cameraIntent, 1001);
    }
    
    /**
     * 产生 url和路径
     */
    private Uri createImageUri() {
        // Files go into the SampleApp/upload folder of external storage; mkdirs also creates any
        // missing parent folders.
        File src = new File(Environment.getExternalStorageDirectory(),"SampleApp"+File.separator+"upload"+File.separator);
        if (!src.exists()) { // 目录不存在则创建目录
            src.mkdirs();
        }
        // A millisecond timestamp gives each call its own file name, so a crop output never
        // overwrites the photo it was cropped from.
        String fileName = System.currentTimeMillis() + ".jpg";
        src = new File(src, fileName);
        imagePath = src.getAbsolutePath();
        imageUri = Uri.fromFile(src);
        return imageUri;
    }
    /**
     * 更改头像
     */
    public void showHeadDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_select_head, null);
        // Only the first call builds the dialog; later calls just show the same dialog again.
        if (headDialog == null) {
            headDialog = new Dialog(this, R.style.dialog);
            headDialog.setContentView(view);
            headDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        headDialog.show();
        Button btnPhoto = (Button) view.findViewById(R.id.btn_dialog_head_photo);
        Button btnCamera = (Button) view.findViewById(R.id.btn_dialog_head_camera);
        Button btnCancel = (Button) view.findViewById(R.id.btn_dialog_head_cancel);
        // One listener serves all three buttons and switches on the view id; the cancel button
        // falls through to the default branch.
        HeadDialogListener listener = new HeadDialogListener();
        btnCancel.setOnClickListener(listener);
        btnCamera.setOnClickListener(listener);
        btnPhoto.setOnClickListener(listener);
        
    }
    
    /**
     * Both image branches need mounted external storage because the chosen or captured image is
     * kept there; without it only a toast is shown.
     */
    class HeadDialogListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_dialog_head_photo:
                if (DeviceUtils.isSdCardMounted()) {
                    Intent intent = new Intent(BaseImageActivity.this, SelectImageActivity.class);
                    // The "intent_sign" extra carries "sign_upload" to SelectImageActivity, and
                    // its result returns under request code 1002.
                    intent.putExtra("intent_sign", "sign_upload");
                    startActivityForResult(intent, 1002);
                } else {
                    LogUtils.showToast(BaseImageActivity.this, getString(R.string.no_sdcard));
                }

                break;
            case R.id.btn_dialog_head_camera:
                if (DeviceUtils.isSdCardMounted()) {
                    startCamera();
                } else {
                    LogUtils.showToast(BaseImageActivity.this, getString(R.string.no_sdcard));
                }
                break;
            default:
                break;
            }
           // Runs after every branch, so the dialog closes whether an action started, a toast was
           // shown or cancel was pressed.
           headDialog.dismiss();
        }
    }
    
    /**
     * 初始化TitleBar
     * @param activity Activity
     * @param resId title的resId
     */
    public void initTitleBar(final Activity activity,int resId){
        // The two-argument form always shows the back button.
        initTitleBar(activity, resId, true);
    }
    /**
     * 初始化TitleBar
     * @param activity Activity
     * @param resId title的resId
     * @param isBack 是否有回退按钮，默认是有
     */
    public void initTitleBar(final Activity activity,int resId,boolean isBack){
        // Both views are looked up in the given activity's layout, so that layout must contain
        // btn_back and tv_title.
        TextView btnBack = (TextView) activity.findViewById(R.id.btn_back);
        TextView tvTitle = (TextView) activity.findViewById(R.id.tv_title);
        String title = activity.getResources().getString(resId);
        tvTitle.setText(TextUtils.isEmpty(title)?"":title);
        if (!isBack) {
            // INVISIBLE rather than GONE keeps the button's space, so the title stays where it
            // would be with a back button.
            btnBack.setVisibility(View.INVISIBLE);
        }else{
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the activity that was passed in, which does not have to be this
                    // one.
                    activity.finish();
                }
            });
        }
    }
    
    
    
    // 10001 为成功码，不提示
    protected void showResultMessage(String resultCode){
        // resultCode must be a numeric string; Integer.parseInt throws NumberFormatException
        // otherwise.
        int result = Integer.parseInt(resultCode);
        if (result==10001) {
            return;
        }
        // Any other code, such as the "1" fallback read from a reply with no result field, is
        // handed to ErrorToast to show its message.
        ErrorToast.showError(this, resultCode);
    }
    
    /**
     * 提交带验证码的资料修改
     */
    protected void changeInformationWithAuth(final String encode,final String authCode) {
        // Builds the same request as changeInformation plus auth_code, but takes the type from the
        // infoType field instead of a parameter.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("member_id", String.valueOf(UserInfo.memberId));
        paramsMap.put("type", String.valueOf(infoType));
        paramsMap.put("content", encode);
        paramsMap.put("auth_code", authCode);
        OkHttpClientManager.postAsyn(BaseImageActivity.this, "http://app-server.example/Interface/change_information", paramsMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                if (headDialog != null) {
                    headDialog.dismiss();
                }
                // A null or empty body is handled the same way as a network failure.
                if (response == null || "".equals(response)) {
                    LogUtils.showToast(BaseImageActivity.this, getResources().getString(R.string.fail_network));
                    return;
                }
                // The result field is read with "1" as the fallback argument, so only the success
                // code leaves showResultMessage silent.
                String resultCode = JsonUtil.getString(JsonUtil.parseJson(response), "result", "1");
                showResultMessage(resultCode);
            }

            @Override
            public void onError(Request request, Exception e) {
                if (headDialog != null) {
                    headDialog.dismiss();
                }
                LogUtils.showToast(BaseImageActivity.this, getResources().getString(R.string.fail_network));

            }

            
        },false);
    }
    /**
     * 裁剪图片
     */
    protected void cropImage(){
        Intent cameraIntent = new Intent("com.android.camera.action.CROP");
        // The source Uri is built from imagePath before createImageUri runs, because that call
        // replaces imagePath with the new output file; after the crop, imagePath names the cropped
        // image.
        cameraIntent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        // These extras ask for a 1:1 crop scaled to 100x100 pixels, with no face detection and
        // with the data also returned in the result intent.
        cameraIntent.putExtra("crop", "true");
        cameraIntent.putExtra("aspectX", 1);
        cameraIntent.putExtra("aspectY", 1);
        cameraIntent.putExtra("outputX", 100);
        cameraIntent.putExtra("outputY", 100);
        cameraIntent.putExtra("noFaceDetection", true);
        cameraIntent.putExtra("return-data", true);
        cameraIntent.putExtra("output", createImageUri());
        startActivityForResult(cameraIntent, 1000);
    }
    
    /**
     * Posts the member id, the given type and the content to change_information; the reply is
     * handled exactly as in changeInformationWithAuth.
     */
    protected void changeInformation(String type,final String content){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("member_id", String.valueOf(UserInfo.memberId));
        paramsMap.put("type", type);
        paramsMap.put("content", content);
        OkHttpClientManager.postAsyn(BaseImageActivity.this, "http://app-server.example/Interface/change_information", paramsMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                if (headDialog != null) {
                    headDialog.dismiss();
                }
                if (response == null || "".equals(response)) {
                    LogUtils.showToast(BaseImageActivity.this, getResources().getString(R.string.fail_network));
                    return;
                }
                String resultCode = JsonUtil.getString(JsonUtil.parseJson(response), "result", "1");
                showResultMessage(resultCode);
                
            }

            @Override
            public void onError(Request request, Exception e) {
                if (headDialog != null) {
                    headDialog.dismiss();
                }
                LogUtils.showToast(BaseImageActivity.this, getResources().getString(R.string.fail_network));
            }
        },false);
    }
}
