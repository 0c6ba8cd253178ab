/*
 * Sends the device's push client id to the server together with the stored member id and token,
 * and tracks in UserInfo.hasUploadId whether the upload counts as done. The flag is set before the
 * request goes out. It is cleared again on a network error or on any result other than 10001, so
 * code reading the flag can try again later.
 */
package com.ixtanex.openfire.service;

import okhttp3.Request;

import android.content.Context;

import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 上传个推ID
 */
public class PushIdUploader {
    private static Context context;
    static PushIdUploader instance;

    /**
     * Returns the one shared uploader but replaces the static context on every call, so requests
     * use the context given most recently.
     */
    public static PushIdUploader getInstance(Context context) {
        if (instance == null) {
            instance = new PushIdUploader();
        }
        PushIdUploader.context = context;
        return instance;
    }

    public void uploadPushId(String cid) {
        // An empty cid returns before anything is sent or flagged.
        if (StringUtils.isEmpty(cid)) {
            return;
        }
        UserInfo.hasUploadId = true;
        if (StringUtils.isEmpty(cid)) {
            cid = "";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", UserInfo.memberId+"");
        map.put("token", UserInfo.token);
        map.put("getui_cid", cid);
        OkHttpClientManager.postAsyn(context, "http://api.clinic.example/Interface/update_push_id", map,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UserInfo.hasUploadId = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logDebug("hh", "UpPushIdService------------上传推送ID ＝ " + response);
                        JSONObject jsonObject = JsonUtil.parseJson(response);
                        String result = JsonUtil.getString(jsonObject, "result");
                        if (!result.equals("10001")) {
                            UserInfo.hasUploadId = false;
                        }
                    }
                }, false);
    }

}
