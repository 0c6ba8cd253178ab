/*
 * Passes a string key to the app's BaseApplication so it drops that cache entry; it accepts either
 * an Activity or the Application itself.
 */
package com.ixtanex.openfire.util;

import android.app.Activity;
import android.app.Application;

import com.ixtanex.openfire.base.BaseApplication;

public final class ApplicationUtil
{
  public static void saveToApplication(Activity activity, String value)
  {
    saveToApplication(activity.getApplication(), value);
  }

  public static void saveToApplication(Application application, String value)
  {
    if ((application instanceof BaseApplication))
      ((BaseApplication)application).removeCache(value);
  }
}
