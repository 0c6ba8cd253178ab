/*
 * Parses and formats hour:minute text. parseTimePart("08:30", 1) gives 30 and empty text gives 0,
 * while formatHourMinute(8, 5) gives "08:05".
 */
package com.ixtanex.openfire.util;

public class TimeUtil
{
  private static String errorText = "时间格式不正确";

  public static int parseTimePart(String time, int index)
  {
    if (StringUtils.isEmpty(time))
      return 0;
    return Integer.parseInt(time.split(":")[index]);
  }

  public static String formatHourMinute(int hour, int minute)
  {
    return String.format("%02d", new Object[] { Integer.valueOf(hour) }) + ":" + String.format("%02d", new Object[] { Integer.valueOf(minute) });
  }
}
