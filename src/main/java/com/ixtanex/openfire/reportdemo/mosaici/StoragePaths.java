/*
 * Works out the storage root once, when the class loads, and builds fixed paths from it for a
 * working folder and a temporary image file.
 */
package com.ixtanex.openfire.reportdemo.mosaici;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static String rootPath;

    static {
        rootPath = getStorageRoot();
    }

    /**
     * Static initializers run in the order they are written, so rootPath is already set here;
     * these values stay as they are even if rootPath changes later.
     */
    public static final String jyDirectory = rootPath + "/jy";
    public static final String jyDirectoryAlias = rootPath + "/jy";
    public static final String tempImagePath = rootPath + "/jy/temp.jpg";


    public static String getStorageRoot() {
        File externalStorageDirectory = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return externalStorageDirectory == null ? "/mnt/sdcard" : externalStorageDirectory.toString();
    }
}
