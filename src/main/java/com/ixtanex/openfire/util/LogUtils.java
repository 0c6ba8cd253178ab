/*
 * Logs to logcat and copies each message into a file on external storage. It also shows short
 * toasts, reads and writes string values in named SharedPreferences files, and checks foreground
 * and network state. Both log methods go through writeLogFile, which appends one line per call to
 * log.txt in the UtilsLog folder. The one-argument overloads use the tag "hh".
 */
package com.ixtanex.openfire.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志工具类
 */
public class LogUtils
{
	public static void logDebug(String tag, String message)
	{
		// An empty tag in the StringUtils.isEmpty sense falls back to "hh", and a null message
		// goes to logcat as "". The file copy concatenates the raw message, so a null message
		// appears there as "null".
		Log.d(StringUtils.isEmpty(tag) ? "hh" : tag, message == null ? "" : message);
		// The file is opened, written and closed on the calling thread for every log call.
		writeLogFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/UtilsLog", null, "hh--logD------>" + message + "  time = " + DateUtils.formatTime(System.currentTimeMillis()));
	}
	public static void logError(String tag, String message)
	{
		Log.e(StringUtils.isEmpty(tag) ? "hh" : tag, message == null ? "" : message);
		writeLogFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/UtilsLog", null, "hh--logE------>" + message + "  time = " + DateUtils.formatTime(System.currentTimeMillis()));
	}
	public static void logError(String message)
	{
		logError("hh", message);
	}
	public static void logDebug(String message)
	{
		logDebug("hh", message);
	}
	public static void showToast(Context context, String msg)
	{
		if (context != null)
		{
			// Concatenating with "" turns a null msg into the text "null" rather than passing null
			// to Toast.
			Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
		}
	}
	public static void showToast(Context context, int msg)
	{
		if (context != null)
		{
			Toast.makeText(context, context.getString(msg), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 存取值
	 * 
	 * @param context
	 * @param spName
	 * @param keyValues
	 *            (key,value,...,)
	 */
	public static SharedPreferences.Editor putSp(Context context, String spName, String... keyValues)
	{
		SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		int length = keyValues.length;
		for (int i = 0; i < length; i += 2)
		{
			// Arguments are read as key, value pairs. With an odd count the last key has no value
			// and is skipped, so ("a","1","b") stores only a=1.
			if (length > i + 1)
				edit.putString(keyValues[i], keyValues[i + 1]);
		}
		// commit writes synchronously, and the returned editor has already been committed.
		edit.commit();
		return edit;
	}
	public static void removeSp(Context context, String spName, String... keys)
	{
		SharedPreferences sp = getSp(context, spName);
		SharedPreferences.Editor edit = sp.edit();
		for (int i = 0; i < keys.length; i++)
		{
			edit.remove(keys[i]);
		}
		edit.commit();
	}
	/**
	 * 读取指定的值
	 * 
	 * @param context
	 * @param spName
	 * @param key
	 * @param defaultValue
	 *            ,若defaultValue==null,默认为""
	 */
	public static String getSpString(Context context, String spName, String key, String defaultValue)
	{
		SharedPreferences sp = getSp(context, spName);
		// An empty default, including the text "null", becomes "", so a missing key returns ""
		// rather than null.
		String string = sp.getString(key, StringUtils.isEmpty(defaultValue) ? "" : defaultValue);
		return string;
	}
	public static SharedPreferences getSp(Context context, String spName)
	{
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}
	public static void writeLogFile(String logDirPath, String logFileName, String logMassage)
	{
		File logDir = new File(logDirPath);
		if (!logDir.exists())
			logDir.mkdirs();
		// The logFileName argument is replaced here, so every caller writes to log.txt inside
		// logDirPath whatever it passes.
		logFileName = "/log.txt";
		logFileName = logDirPath + logFileName;
		try
		{
			File logFile = new File(logFileName);
			if (!logFile.exists())
			{
				logFile.createNewFile();
			}
			BufferedWriter bw = new BufferedWriter(new FileWriter(logFileName, true)); // true-->在原有基础上续写;
			try
			{
				bw.write(logMassage);
				bw.newLine();
				bw.flush();
			}
			finally
			{
				// Closing in finally releases the file even when write throws; the IOException is
				// then caught below and only printed.
				bw.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 应用是否在前台显示
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAppForeground(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the topmost running task is inspected, and the package of its top activity is
		// compared with this app's package.
		ActivityManager.RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
		String name = taskInfo.topActivity.getPackageName();
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// A locked screen counts as not in the foreground even if this app's activity is on top.
		if (km.inKeyguardRestrictedInputMode())
		{
			return false;
		}
		if (TextUtils.isEmpty(name) || !name.equals(context.getPackageName()))
		{
			return false;
		}
		return true;
	}
	/**
	 * Whether a network connection is up.
	 */
	public static boolean isNetworkConnected(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and having no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
