/*
 * Resolves strings, drawables and colours from resource ids, and converts between dp and px. It
 * uses the application Context from BaseApplication, so only getScreenHeight needs an Activity.
 */
package com.ixtanex.openfire.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.ixtanex.openfire.base.BaseApplication;

public class ResourceUtils
{
	public static String getString(int stringResId)
	{
		String str = getContext().getResources().getString(stringResId);
		return str;
	}
	public static Context getContext()
	{
		return BaseApplication.getContext();
	}
	public static Drawable getDrawable(int drawableResId)
	{
		return getContext().getResources().getDrawable(drawableResId);
	}
	public static int getColor(int colorResId)
	{
		int i = getContext().getResources().getColor(colorResId);
		return i;
	}
	public static int getScreenHeight(Activity act)
	{
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	public static int dp2px(float dpVal)
	{
		float scale = getContext().getResources().getDisplayMetrics().density;
		// The cast truncates toward zero: at density 1.5, 10.5 dp gives (int)15.75 = 15 px.
		int pxVal = (int) (scale * dpVal);
		return pxVal;
	}
	public static float px2dp(int pxVal)
	{
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Keeps the fraction: 15 px at density 1.5 gives 10.0 dp.
		float dpVal = (pxVal / scale);
		return dpVal;
	}
}
