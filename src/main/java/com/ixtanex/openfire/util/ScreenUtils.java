/*
 * Reads the default display's metrics through the WindowManager and returns its width or height in
 * pixels.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager myManaget = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// A fresh DisplayMetrics is filled on every call, so the values match the orientation at
		// the time of the call.
		myManaget.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager myManaget = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		myManaget.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

}
