/*
 * Turns a file path into the "_data" column value that a query on its file Uri returns. When the
 * query fails, it returns the input path.
 */
package com.ixtanex.openfire.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImagePathResolver
{
  public static String resolvePhotoPath(Activity activity, String path)
  {
    Uri uri = Uri.fromFile(new File(path));
    if (uri != null)
    {
      try
      {
        Cursor cursor = activity.managedQuery(uri, new String[] { "_data" }, null, null, null);
        int i = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        new ByteArrayOutputStream();
        String str = cursor.getString(i);
        Log.d("hh", "uploadPhotoPath：：" + str);
        return str;
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
        // Any failure returns the unchanged path, such as a null cursor or a missing column.
        return path;
      }
    }
    return path;
  }
}
