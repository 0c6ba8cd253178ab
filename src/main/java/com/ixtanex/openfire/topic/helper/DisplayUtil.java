/*
 * Converts dp to pixels by screen density, rounded: 10dp at density 1.5 gives 15.
 */
package com.ixtanex.openfire.topic.helper;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

	public static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
