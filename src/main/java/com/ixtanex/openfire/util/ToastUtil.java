/*
 * Shows toasts through one reused Toast built on the application Context, so a new call replaces
 * the visible text instead of queueing another toast.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.main.LoginActivity;

public class ToastUtil
{
	private static Toast toast = null;
	
	private static Context appContext = BaseApplication.getContext();
	
	/**
	 * 显示提示，状态码为 -10002 时跳转到登录页
	 */
	public static void showToast(Context context, int type, CharSequence message)
	{
		showToast(message, 0);
		if (type == -10002)
		{
			Intent it = new Intent(context, LoginActivity.class);
			// CLEAR_TOP reuses a LoginActivity already in the task and finishes the activities
			// above it.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(it);
		}
	}

	public static void showToast(CharSequence message, int duration)
	{
		if (TextUtils.isEmpty(message == null ? "" : message.toString()))
		{
			// A null or empty message falls back to the network-check text.
			message = "请检查您的网络！";
		}
		// The duration applies only when the Toast is first created; later calls keep that first
		// duration. Here 0 equals Toast.LENGTH_SHORT.
		if (toast == null)
		{
			toast = Toast.makeText(appContext, message, duration);
		}
		else
		{
			toast.setText(message);
		}
		toast.show();
	}

	public static void showToast(CharSequence message)
	{
		showToast(message, 0);
	}
}
