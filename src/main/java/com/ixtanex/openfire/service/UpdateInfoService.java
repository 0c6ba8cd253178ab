/*
 * Fetches the current doctor's profile from the server on the IntentService worker thread. On
 * success it stores the profile in the database, in the static UserInfo fields and in the
 * jy_doctor shared preferences, and broadcasts a sign_load message. onHandleIntent posts
 * synchronously and hands the raw reply to handleDoctorInfo. That method parses the reply and
 * passes the result code and User on to handleUpdateResult.
 */
package com.ixtanex.openfire.service;

import android.app.IntentService;
import android.content.Intent;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import org.json.JSONObject;

/**
 * 获取用户信息
 */
public class UpdateInfoService extends IntentService {


    public UpdateInfoService() {
        super(UpdateInfoService.class.getSimpleName());
    }

    private void handleDoctorInfo(String response) {
        // An empty reply only logs the network failure text. This includes the empty string that
        // the catch block passes after a failed request.
        if (response == null || "".equals(response)) {
            LogUtils.logDebug("hh", "UpdateInfoService doctor>>>" + getResources().getString(R.string.fail_network));
            return;
        }
        JSONObject jsonObject = JsonUtil.parseJson(response);
        // A missing result defaults to "1", which parses to 1 and not 10001, so nothing is stored.
        String result = JsonUtil.getString(jsonObject, "result", "1");
        JSONObject doctorInfo = JsonUtil.getJSONObject(jsonObject, "doctor_info");
        User user = JsonBeanParser.parseUser(doctorInfo);

        if (doctorInfo != null) {
            UserInfo.hmoney = JsonUtil.getString(doctorInfo, "health_amount", "0");
            UserInfo.age = DateUtils.ageFromBirthday(user.getBirthday());
        }
        handleUpdateResult(result, user);
    }

    protected void handleUpdateResult(String result, User user) {
        LogUtils.logDebug("hh", "UpdateInfoService result>>>" + result);
        // Integer.parseInt throws NumberFormatException on a non-numeric result. That exception
        // reaches the catch in onHandleIntent, which then logs a network failure.
        if (Integer.parseInt(result) == 10001) {
            Intent intent = new Intent("com.ixtanex.openfire.openfire.br.message");
            intent.putExtra("intent_sign", "sign_load");
            sendBroadcast(intent);
            DatabaseManager.getInstance(getApplicationContext()).updateUser(user);
            UserInfo.user = user;
            UserInfo.memberId = user.getUser_id();
            UserInfo.head = user.getHead_portrait();
            // Age and health amount come from the doctor_info block read earlier, so they keep
            // their previous static values if that block was absent.
            LogUtils.putSp(getApplicationContext(), "jy_doctor", "token", UserInfo.token, "member_id", String.valueOf
                    (UserInfo.memberId), "head_portrait", user.getHead_portrait(), "health_amount", UserInfo.hmoney, "age", UserInfo.age);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OkHttpClientManager.Param[] paramsDoctor = {
                new OkHttpClientManager.Param("member_id", String.valueOf(UserInfo.memberId)),
                new OkHttpClientManager.Param("token", UserInfo.token),
                new OkHttpClientManager.Param("device_id", UserInfo.deviceId),
                new OkHttpClientManager.Param("client_key", UserInfo.clientKey)};
        try {
            handleDoctorInfo(OkHttpClientManager.getInstance().getPostDelegate()
                    .postAsString("http://api.clinic.example/Interface/update_doctor_info", paramsDoctor));
        } catch (Exception e) {
            handleDoctorInfo("");
        }
    }
}
