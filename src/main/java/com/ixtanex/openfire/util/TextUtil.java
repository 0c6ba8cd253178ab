/*
 * Builds display text for the UI: colored spans, localized verification status labels, an
 * amount-with-days label and a plain join of two strings.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ixtanex.openfire.R;

public class TextUtil
{
  public static SpannableStringBuilder toRedText(String text)
  {
    // The end is length, so for "abc" the span covers indices 0 to 2, end (3) excluded.
    return highlightRange(text, 0, text.length());
  }

  public static SpannableStringBuilder highlightRange(String text, int start, int end)
  {
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    // Colors the characters from start up to but not including end with the fixed color #ff6666.
    // Both bounds must lie within text.
    builder.setSpan(new ForegroundColorSpan((Color.parseColor("#ff6666"))), start, end, 34);
    return builder;
  }

  public static String getVerifyStatusText(Context context, int status, int endFlag)
  {
    String str = context.getString(R.string.unknown);
    // An endFlag of 1 overrides any status. Otherwise statuses 0 and 2 to 6 map to their labels,
    // and 1 or any other value keeps the unknown text.
    if (endFlag == 1)
      return context.getString(R.string.verify_end);
    switch (status)
    {
    case 1:
    default:
      break;
    case 0:
      str = context.getString(R.string.verify_wait);
      break;
    case 2:
      str = context.getString(R.string.verify_refuse);
      break;
    case 3:
      str = context.getString(R.string.verify_time_out);
      break;
    case 6:
      str = context.getString(R.string.verify_ending);
      break;
    case 4:
      str = context.getString(R.string.verify_cancel);
      break;
    case 5:
      str = context.getString(R.string.verify_wait_pay);
    }
    return str;
  }

  public static String formatAmountWithDays(Context context, String amount, String days)
  {
    StringBuffer buffer = new StringBuffer();
    // A count of "1" is blanked. With amount 30, days "1" formats day_count with an empty string,
    // while days "7" formats it with 7.
    String dayText = days.equals("1") ? "" : days;
    return buffer.append(amount).append(context.getString(R.string.yuan)).append(String.format(context.getString(R.string.day_count), new Object[] { dayText })).toString();
  }

  public static String concat(String first, String second)
  {
    return new StringBuffer().append(first).append(second).toString();
  }
}
