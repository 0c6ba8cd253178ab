/*
 * Makes reduced-size PNG copies of image files under <external storage>/<folderName>/upload/.
 * createThumbnail first reads only the image bounds and picks a sample size from them. It then
 * decodes the smaller bitmap and hands it to saveThumbnail, which names the output file through
 * getThumbnailPath and writes it. Failures come back as null, but saveThumbnail can still throw an
 * IOException from closing its stream.
 */
package com.ixtanex.openfire.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageThumbnail
{
  public static String saveThumbnail(Bitmap bitmap, String sourcePath, String folderName)
    throws IOException
  {
    if (bitmap == null)
      return null;
    File uploadDir = new File(Environment.getExternalStorageDirectory(), folderName + "/upload/");
    // mkdirs also creates missing parent folders. Its result is not checked, so a failure shows up
    // when the output file is opened, and the method then returns null.
    if (!uploadDir.exists())
      uploadDir.mkdirs();
    String str = getThumbnailPath(sourcePath, uploadDir, "_thumbnail");
    File thumbnailFile = new File(str);
    FileOutputStream fileOutputStream = null;
    try
    {
      fileOutputStream = new FileOutputStream(thumbnailFile);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      return thumbnailFile.getAbsolutePath();
    }
    catch (Exception exception)
    {
    }
    finally
    {
      if (fileOutputStream != null)
        fileOutputStream.close();
    }
    return null;
  }

  public static boolean isPathUsable(String path)
  {
    return !StringUtils.isEmpty(path);
  }

  private static String getThumbnailPath(String sourcePath, File dir, String suffix)
  {
    // The name needs a dot. For /sdcard/a/photo.jpg the parts are [photo, jpg], which gives
    // <dir>/photo_<millis>_thumbnail.jpg. For a.b.png only the last two parts, b and png, are
    // used.
    String[] nameParts = sourcePath.substring(1 + sourcePath.lastIndexOf(File.separator)).split("\\.");
    return new StringBuffer().append(dir.getAbsolutePath()).append(File.separator).append(nameParts[-2 + nameParts.length]).append("_").append(SystemClock.currentThreadTimeMillis()).append("_thumbnail").append(".").append(nameParts[(-1 + nameParts.length)]).toString();
  }

  public static String createThumbnail(String sourcePath, String folderName)
  {
    File sourceFile = new File(sourcePath);
    FileInputStream boundsStream = null;
    FileInputStream decodeStream = null;
    try
    {
      BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
      int i = 1;
      boundsOptions.inJustDecodeBounds = true;
      boundsStream = new FileInputStream(sourceFile);
      BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
      int width = boundsOptions.outWidth;
      int height = boundsOptions.outHeight;
      // scale the longer side down to about 300 pixels
      if ((width > 300) && (width > height))
        i = width / 300;
      else if ((height > 300) && (height > width))
        i = height / 300;
      // The sample size uses integer division. A 1200x800 image gives 1200/300 = 4, about 300x200,
      // while 500x400 gives 1 and stays full size. A square image enters neither branch, so it
      // also stays at 1.
      BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
      decodeOptions.inSampleSize = i;
      decodeStream = new FileInputStream(sourceFile);
      Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
      return saveThumbnail(bitmap, sourcePath, folderName);
    }
    catch (Exception exception)
    {
      LogUtils.logDebug("Exception = " + exception.toString());
      return null;
    }
    finally
    {
      closeQuietly(boundsStream);
      closeQuietly(decodeStream);
    }
  }

  private static void closeQuietly(FileInputStream stream)
  {
    if (stream == null)
      return;
    try
    {
      stream.close();
    }
    catch (IOException exception)
    {
    }
  }
}
