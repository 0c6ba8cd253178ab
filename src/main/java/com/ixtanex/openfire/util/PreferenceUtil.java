/*
 * Reads and writes boolean, int and string values in the app's default SharedPreferences. The
 * Context comes from ResourceUtils.getContext, so callers do not pass one. Each put method only
 * calls the matching save method. Each save commits synchronously before returning, so a following
 * get sees the new value. Reads return the given default when the key is absent.
 */
package com.ixtanex.openfire.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 首选项(下次启动仍存在)工具类
 */
public final class PreferenceUtil
{
	public static boolean getBoolean(String key, boolean defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext());
		boolean s = settings.getBoolean(key, defaultValue);
		return s;
	}
	public static void putBoolean(String key, boolean value)
	{
		saveBoolean(key, value);
	}
	public static void saveBoolean(String key, boolean value)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		// Reading a key with a getter of a different type than the one it was stored with throws
		// ClassCastException from SharedPreferences.
		editor.commit();
	}
	public static int getInt(String key, int defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext());
		int s = settings.getInt(key, defaultValue);
		return s;
	}
	public static void putInt(String key, int value)
	{
		saveInt(key, value);
	}
	public static void saveInt(String key, int value)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	public static String getString(String key, String defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext());
		String s = settings.getString(key, defaultValue);
		return s;
	}
	public static void putString(String key, String value)
	{
		saveString(key, value);
	}
	public static void saveString(String key, String value)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
