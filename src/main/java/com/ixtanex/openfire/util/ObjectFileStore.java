/*
 * Saves one object per file with Java serialization in the app's private file area and reads it
 * back. writeObject replaces the file's contents (mode 0). readObject returns the stored object as
 * a plain Object for the caller to cast, so both sides must agree on the type stored under a file
 * name.
 */
package com.ixtanex.openfire.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileStore
{
  private static final String TAG = "com.ixtanex.openfire.f.p";

  public static Object readObject(Context context, String fileName)
  {
    FileInputStream fileInputStream = null;
    ObjectInputStream objectInputStream = null;
    try
    {
      fileInputStream = context.openFileInput(fileName);
      objectInputStream = new ObjectInputStream(fileInputStream);
      // The stored class must still match the one that was written. Any read failure, including a
      // missing file, is printed and gives null.
      return objectInputStream.readObject();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return null;
    }
    finally
    {
      if (fileInputStream != null)
        try
        {
          fileInputStream.close();
        }
        catch (IOException closeException)
        {
          closeException.printStackTrace();
        }
      if (objectInputStream != null)
        try
        {
          objectInputStream.close();
        }
        catch (IOException closeException)
        {
          closeException.printStackTrace();
        }
    }
  }

  public static void writeObject(Context context, String fileName, Object object)
  {
    FileOutputStream fileOutputStream = null;
    ObjectOutputStream objectOutputStream = null;
    try
    {
      fileOutputStream = context.openFileOutput(fileName, 0);
      objectOutputStream = new ObjectOutputStream(fileOutputStream);
      objectOutputStream.writeObject(object);
    }
    catch (Exception exception)
    {
      // Failures are only printed, including an object that is not Serializable, so the caller
      // gets no signal that nothing was stored.
      exception.printStackTrace();
    }
    finally
    {
      if (fileOutputStream != null)
        try
        {
          fileOutputStream.close();
        }
        catch (IOException closeException)
        {
          closeException.printStackTrace();
        }
      if (objectOutputStream != null)
        try
        {
          objectOutputStream.close();
        }
        catch (IOException closeException)
        {
          closeException.printStackTrace();
        }
    }
  }
}
