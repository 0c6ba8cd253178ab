/*
 * Null-tolerant readers for org.json values. Each getter checks hasKey first, so a null object or
 * an absent key yields the default: 0, the given string, or null. A type mismatch is logged as a
 * warning and also yields the default. parseJson turns a raw response string into a JSONObject for
 * these getters.
 */
package com.ixtanex.openfire.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil
{
  private static final String TAG = "com.ixtanex.openfire.f.u";

  public static int getInt(JSONObject json, String key)
  {
    return getInt(json, key, 0);
  }

  public static int getInt(JSONObject json, String key, int defaultValue)
  {
    try
    {
      if (hasKey(json, key))
        return json.getInt(key);
    }
    catch (JSONException exception)
    {
      Log.w(TAG, String.format("get int from json with name %s failed", new Object[] { key }), exception);
    }
    return defaultValue;
  }

  public static String getString(JSONObject json, String key, String defaultValue)
  {
    String str;
    boolean empty;
    try
    {
      if (hasKey(json, key))
        str = json.getString(key);
      else
        str = defaultValue;
      // A present key holding an empty value is treated like a missing one and also gets
      // defaultValue.
      empty = StringUtils.isEmpty(str);
    }
    catch (JSONException exception)
    {
      Log.w(TAG, String.format("get string from json with name %s failed", new Object[] { key }), exception);
      return defaultValue;
    }
    if (empty)
      return defaultValue;
    return str;
  }

  public static String getString(JSONObject json, String key)
  {
    return getString(json, key, "");
  }

  public static JSONObject parseJson(String text)
  {
    // Keeps only the span from the first { to the last }, so wrapped text like cb({"a":1});
    // becomes {"a":1}.
    if ((text != null) && (text.contains("{")) && (text.contains("}")))
      text = text.substring(text.indexOf("{"), 1 + text.lastIndexOf("}"));
    DevLog.logInfo("json response >>> " + text);
    if (text == null)
      return null;
    try
    {
      JSONObject jsonObject = new JSONObject(text);
      return jsonObject;
    }
    catch (JSONException exception)
    {
      // Unparsable text gives null, just as null text does, so callers must check the result.
      DevLog.logInfo("Could not parse json str. Error " + exception.getMessage());
    }
    return null;
  }

  public static boolean hasKey(JSONObject json, String key)
  {
    return (json != null) && (json.has(key));
  }

  public static JSONArray getJSONArray(JSONObject json, String key)
  {
    try
    {
      // A value of another type makes getJSONArray throw JSONException, which is logged and turned
      // into null.
      if (hasKey(json, key))
        return json.getJSONArray(key);
    }
    catch (JSONException exception)
    {
      Log.w(TAG, String.format("get json array from json with name %s failed", new Object[] { key }), exception);
    }
    return null;
  }

  public static JSONObject getJSONObject(JSONObject json, String key)
  {
    try
    {
      if (hasKey(json, key))
        return json.getJSONObject(key);
    }
    catch (JSONException exception)
    {
      Log.w(TAG, String.format("get Object from json with name %s failed", new Object[] { key }), exception);
    }
    return null;
  }
}
