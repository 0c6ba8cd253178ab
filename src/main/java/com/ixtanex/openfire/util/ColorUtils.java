/*
 * Interpolates between two ARGB colours channel by channel, either from raw colour ints or from
 * colour resource ids that are resolved through a Context and then passed to the int version.
 */
package com.ixtanex.openfire.util;

import android.content.Context;

public class ColorUtils
{
	/**
	 * 根据fraction值来计算当前的颜色。
	 */
	public static int blend(float fraction, int startValue, int endValue)
	{
		int startA = (startValue >> 24) & 0xff;
		int startR = (startValue >> 16) & 0xff;
		int startG = (startValue >> 8) & 0xff;
		int startB = startValue & 0xff;
		int endA = (endValue >> 24) & 0xff;
		int endR = (endValue >> 16) & 0xff;
		int endG = (endValue >> 8) & 0xff;
		int endB = endValue & 0xff;
		// Each channel moves linearly and is truncated: fraction 0.5 from 0 to 255 gives 0 +
		// (int)127.5 = 127. Keep fraction within 0..1 so every channel stays within 0..255.
		return ((startA + (int) (fraction * (endA - startA))) << 24) | ((startR + (int) (fraction * (endR - startR))) << 16)
				| ((startG + (int) (fraction * (endG - startG))) << 8) | ((startB + (int) (fraction * (endB - startB))));
	}
	public static int blend(Context context, float fraction, int startId, int endId)
	{
		int startValue = context.getResources().getColor(startId);
		int endValue = context.getResources().getColor(endId);
		return blend(fraction, startValue, endValue);
	}
}
