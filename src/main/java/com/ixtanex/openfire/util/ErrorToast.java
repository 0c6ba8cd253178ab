/*
 * Turns a server error code into a localized toast message. showError extracts a numeric code,
 * maps it to a string resource, and falls back to a generic system error for codes that are not
 * listed. Code -10002 also clears the saved token, stops MessageService and opens LoginActivity
 * before the toast is shown.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.main.LoginActivity;
import com.ixtanex.openfire.service.MessageService;

public class ErrorToast {
	/**
	 * 注销
	 */
	private static void logout(Context context){
		// Clears the token both in memory and in the jy_doctor preferences, so the stored copy is
		// emptied too.
		UserInfo.token="";
		LogUtils.putSp(context, "jy_doctor", "token","");
	}
	public static void showError(Context context,String code){
		// An empty code or a null context returns silently without any toast.
		if (StringUtils.isEmpty(code)) return;
		if(context == null){
			return;
		}
		// Integer.parseInt throws NumberFormatException if the extracted text is not an integer,
		// and nothing here catches it.
		int error = Integer.parseInt(StringUtils.extractCode(code));
		String errorTip = "";
		switch (error) {
			case -10000:
				errorTip = context.getString(R.string.fail_network);
				break;
			case -10005:
				errorTip = context.getString(R.string.error_code);
				break;
			case -10006:
				errorTip = context.getString(R.string.failure_code);
				break;
			case -10003:
				errorTip = context.getString(R.string.error_format_phone);
				break;
			case -10004:
				errorTip = context.getString(R.string.registed_phone);
				break;
			case -10007:
				errorTip = context.getString(R.string.failed_regist);
				break;
			case -10028:
				errorTip = context.getString(R.string.error_old_password);
				break;
			case -10002:
				// This code forces a logout. The toast is still shown after the login screen is
				// started, and FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
				// LoginActivity in the task.
				logout(context);
				errorTip = context.getString(R.string.login_other_way);
				context.stopService(new Intent(context, MessageService.class));
				Intent intent = new Intent(context, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
			case -10008:
				errorTip = context.getString(R.string.error_numorpwd);
				break;
			case -10001:
				errorTip = context.getString(R.string.fail_network);
				LogUtils.logDebug("hh","参数不足");
				break;
			case -10010:
				errorTip = context.getString(R.string.disable_num);
				break;
			case -10012:
				errorTip = context.getString(R.string.not_exist_client);
				break;
			// -10020 and -10019 share the same message.
			case -10020:
			case -10019:
				errorTip = context.getString(R.string.not_exist_friend);
				break;
			case -10018:
				errorTip = context.getString(R.string.exist_relationship);
				break;
			case -10011:
				errorTip = context.getString(R.string.not_exist_doctor);
				break;
			case -10016:
				errorTip = context.getString(R.string.error_typeofmsg);
				break;
			case -10014:
				errorTip = context.getString(R.string.service_overdue);
				break;
			case -10013:
				errorTip = context.getString(R.string.offline_doctor);
				break;
			case -10015:
				errorTip = context.getString(R.string.not_exist_service);
				break;
			case -10017:
				errorTip = context.getString(R.string.please_wait_reply);
				break;
		}
		// 当解析不到错误信息时，显示系统错误消息
		if(TextUtils.isEmpty(errorTip)) {
			errorTip = context.getString(R.string.system_error);
		}
		LogUtils.showToast(context, errorTip);
	}
}
