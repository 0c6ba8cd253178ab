/*
 * Writes to the Android log under the tag "develop". Only logInfo checks DEBUG_ENABLED; logDebug
 * always writes.
 */
package com.ixtanex.openfire.util;

import android.util.Log;

public class DevLog
{
  private static boolean DEBUG_ENABLED = true;

  public static void logDebug(String message)
  {
    Log.d("develop", message);
  }

  public static void logInfo(String message)
  {
    if (DEBUG_ENABLED)
      Log.i("develop", message);
  }
}
