package com.ixtanex.openfire.reportdemo.mosaici;

import android.content.Context;

/**
 * The same copy as {@link MosaicHelper#copyAsset}, into {@link MosaicConfig#imageDirectory}.
 */
public class FileCopyUtil {

    public static boolean copyFile(Context context, String assetName, String destName) {
        return MosaicHelper.copyAsset(context, assetName, MosaicConfig.imageDirectory, destName);
    }
}
