package com.ixtanex.openfire.reportdemo.mosaici;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled asset into {@link StoragePaths#jyDirectory} so the picture screens can open it
 * by path.
 */
public class MosaicHelper {

    /**
     * Writes the asset to StoragePaths.jyDirectory + "/" + destName, replacing an older copy.
     * Returns false when the asset cannot be read or the file cannot be written.
     */
    public static boolean copyAsset(Context context, String assetName, String destName) {
        return copyAsset(context, assetName, StoragePaths.jyDirectory, destName);
    }

    static boolean copyAsset(Context context, String assetName, String destDir, String destName) {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(new File(dir, destName));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
