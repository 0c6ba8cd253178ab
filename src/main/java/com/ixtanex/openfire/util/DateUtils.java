/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and display strings, and
 * derives day gaps and ages from dates. Each method builds its own SimpleDateFormat in the default
 * time zone, so no formatter state is shared between calls. friendlyDate relies on daysBetween for
 * its day count; the other methods stand alone.
 */
package com.ixtanex.openfire.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static long toMillis(String times)
	{
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// The input must match the full pattern including seconds; a string that fails to
			// parse is logged and 0 is returned, the same value as the epoch itself.
			return format.parse(times).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0L;
		}
	}
	
	public static String currentTime()
	{
		Date date = new Date();
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
	
	public static String formatTime(long date_long)
	{
		// Delegates with the same full date-time pattern that toMillis parses.
		return formatTime(date_long, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 针对基本时间转化转化
	 */
	public static String formatTime(long date_long,String s) {
		SimpleDateFormat format=new SimpleDateFormat(s);
		Date date = new Date(date_long);
		return format.format(date);
	}

	/**
	 * 不带时间，日期数组
	 * yyyy-MM-dd格式
	 */
	public  static String friendlyDate(String specifiedTime,String currentTime) throws ParseException {
		// The currentTime argument is overwritten below with today's date, so the gap is always
		// measured from now.
		long loginTime=System.currentTimeMillis();
		Date date=new Date(loginTime);
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");

		currentTime=format.format(date);

		SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");
		Date str1=format1.parse(specifiedTime);
		// Parsing then reformatting drops any time part, so a full timestamp is compared by its
		// date alone.
		specifiedTime=format1.format(str1);
		Long lons=daysBetween(specifiedTime,currentTime);
		// A gap of 0 gives today, 1 gives yesterday, 2 to 7 gives "N天以前" (3 days back gives
		// "3天以前"), and 8 or more gives the plain date; a future date gives a negative gap and
		// falls through to "很久以前".
		if(lons==0){
			return "今天";
		}else if(lons==1){
			return "昨天";
		}else if(lons>=2&&lons<=7){
			return lons+"天以前";
		}else if (lons>=8){
			return specifiedTime;
		}
		return "很久以前";
	}
	
	/**
	 * 两个日期相差的天数
	 * yyyy-MM-dd格式
	 */
	public static Long daysBetween(String smdate,String bdate) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Long between_days=0L;
		try {
			// The result is rounded to the nearest whole day, so a 23- or 25-hour day still counts
			// as one day.
			between_days = Math.round((double) (sdf.parse(bdate).getTime() - sdf.parse(smdate).getTime()) / (1000*3600*24));

			return between_days;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Null is returned only when either string fails to parse.
		return null;
	}

	/**
	 * 根据生日计算年龄
	 */
	public static String ageFromBirthday(String birthday){
	    // Null or empty input gives an empty string rather than an age.
	    if(StringUtils.isEmpty(birthday)) return "";

        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);

        // The year is read before the first '-'. When month and day follow, one year is taken off
        // before this year's birthday. A non-numeric field throws NumberFormatException.
        String[] split = birthday.split("-");
        if(split != null && split.length > 0){
            int bYear = Integer.parseInt(split[0]);
            int age = year - bYear;
            if(split.length > 2){
                int bMonth = Integer.parseInt(split[1]);
                // Only the leading digits of the day field are used, so a trailing time such as "
                // 00:00:00" is ignored.
                int bDay = Integer.parseInt(split[2].split("\\D")[0]);
                int month = instance.get(Calendar.MONTH) + 1;
                int day = instance.get(Calendar.DAY_OF_MONTH);
                if(month < bMonth || (month == bMonth && day < bDay)){
                    age--;
                }
            }
            return String.valueOf(age);
        }else{
            return "";
        }

    }

	public static  String formatSlashDate(String str){
		SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat format2=new SimpleDateFormat("yyyy/MM/dd");
		try {
			// The input must carry the time part; only the date is kept, written with slashes, and
			// any failure gives an empty string.
			Date date=format1.parse(str);
			String slashdate=format2.format(date);
			return slashdate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
