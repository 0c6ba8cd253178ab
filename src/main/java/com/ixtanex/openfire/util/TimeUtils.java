/*
 * Formats times for the chat screens: a millisecond string, a duration broken into days, hours,
 * minutes and seconds, and a message timestamp labelled by local day and part of day. Day
 * comparisons go through localDay, which buckets epoch milliseconds into local calendar days.
 */
package com.ixtanex.openfire.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 提供了一些时间格式化的方法
 */
public class TimeUtils {

	/**
	 * 获取当前时间的毫秒数
	 * 
	 * @return String
	 */
	public static String currentTimeMillisString() {
		return Long.toString(System.currentTimeMillis());
	}

	public static String formatDuration(long t) {
		Integer sscd = 1000;
		Integer sccd = sscd * 60;
		Integer sdcd = sccd * 60;
		Integer tcd = sdcd * 24;
		// Each unit is taken from what the larger units leave; 90061000 ms gives "1天1小时1分1", zero
		// units are skipped, and anything under one second gives an empty string.
		Long day = t / tcd;
		Long hour = (t - day * tcd) / sdcd;
		Long minute = (t - day * tcd - hour * sdcd) / sccd;
		Long second = (t - day * tcd - hour * sdcd - minute * sccd) / sscd;
		Long s1 = t - day * tcd - hour * sdcd - minute * sccd - second * sscd;
		StringBuffer timeStr = new StringBuffer();
		if (day > 0) {
			timeStr.append(day + "天");
		}
		if (hour > 0) {
			timeStr.append(hour + "小时");
		}
		if (minute > 0) {
			timeStr.append(minute + "分");
		}
		if (second > 0) {
			timeStr.append(second + "");
		}
		return timeStr.toString();
	}

	/**
	 * Date 转对话列表中需要时间格式
	 * 
	 * @param date
	 * @return String
	 */
	public static String formatChatTime(Date date) {
		String format;
		long time = date.getTime();
		long currentTimeMillis = System.currentTimeMillis();
		if (isSameDay(time, currentTimeMillis)) {/* 同一天 */
			Calendar c = GregorianCalendar.getInstance();
			c.setTime(date);
			long hourOfDay = c.get(Calendar.HOUR_OF_DAY); // 时
			// Hours 0–6 are 凌晨, 7–11 上午, 12–17 下午 and 18–23 晚上; hh is 12-hour, so 19:05 prints as
			// "晚上 07:05".
			if (hourOfDay > 17) {
				format = "晚上 hh:mm";
			} else if (hourOfDay >= 0 && hourOfDay <= 6) {
				format = "凌晨 hh:mm";
			} else if (hourOfDay > 11 && hourOfDay <= 17) {
				format = "下午 hh:mm";
			} else {
				format = "上午 hh:mm";
			}
		} else if (isYesterday(time, currentTimeMillis)) {/* 昨天 */
			// Yesterday and older use 24-hour HH; any day that is neither today nor yesterday,
			// future days included, gets the month-day form.
			format = "昨天 HH:mm";
		} else {
			format = "M月d日 HH:mm";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
		return dateFormat.format(date);
	}

	/**
	 * 5分钟内的时间返回true
	 * 
	 * @param time1
	 * @param time2
	 * @return boolean
	 */
	public static boolean isWithinFiveMinutes(long time1, long time2) {
		// The difference is signed, so any time1 earlier than time2 returns true.
		return time1 - time2 < 300000;
	}

	private static boolean isSameDay(long a, long b) {
		// Days are counted as whole 86400000 ms blocks since the epoch, shifted by the default time
		// zone offset, so day boundaries fall at local midnight.
		return localDay(a) == localDay(b);
	}

	private static boolean isYesterday(long a, long b) {
		// True when a falls on the local day just before b's.
		return localDay(a) + 1 == localDay(b);
	}

	private static long localDay(long t) {
		// With a +8 h offset, 57600000 ms becomes 86400000 and lands in day 1, so each new day
		// starts at local midnight.
		return (t + TimeZone.getDefault().getOffset(t)) / 86400000L;
	}

}
