package com.ixtanex.openfire.topic;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 待上传图片的本地副本
 * The publish screens save each scaled bitmap as "<name>.JPEG" in one folder on external
 * storage and upload those files; the preview screens delete them by the same name.
 */
public class BitmapFiles {

	/** 副本所在目录, ends with "/" */
	public static final String SDPATH = Environment.getExternalStorageDirectory() + "/IxtaNex/formats/";

	/**
	 * Writes the bitmap as JPEG to SDPATH + baseName + ".JPEG". Returns null when there is no
	 * bitmap, no mounted storage or the write fails.
	 */
	public static File saveBitmap(Bitmap bitmap, String baseName) {
		if (bitmap == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(SDPATH);
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		File file = new File(dir, baseName + ".JPEG");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				return null;
			}
			out.flush();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Deletes SDPATH + fileName if it is there. */
	public static void deleteFile(String fileName) {
		File file = new File(SDPATH + fileName);
		if (file.isFile()) {
			file.delete();
		}
	}
}
