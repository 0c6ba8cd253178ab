package com.ixtanex.openfire.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布界面所选图片的共享状态
 * Four queues, one per image grid of the publish screens. Each is a path queue, the bitmaps
 * decoded from it and a cursor counting how many paths have been decoded:
 * (paths, thumbnails, selectedCount), (names, selectedBitmaps, folderCount),
 * (folderNames, previewBitmaps, columnCount), (selectedPaths, cachedBitmaps, maxSize).
 * Loader threads and the preview screens change them, so the lists are synchronized.
 */
public class PicSelectState {

	/** 长边不超过的像素数 */
	public static final int MAX_SIDE = 1000;

	public static List<Bitmap> thumbnails = Collections.synchronizedList(new ArrayList<Bitmap>());
	public static List<String> paths = Collections.synchronizedList(new ArrayList<String>());
	public static volatile int selectedCount = 0;

	public static List<Bitmap> selectedBitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());
	public static List<String> names = Collections.synchronizedList(new ArrayList<String>());
	public static volatile int folderCount = 0;

	public static List<Bitmap> previewBitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());
	public static List<String> folderNames = Collections.synchronizedList(new ArrayList<String>());
	public static volatile int columnCount = 0;

	public static List<Bitmap> cachedBitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());
	public static List<String> selectedPaths = Collections.synchronizedList(new ArrayList<String>());
	public static volatile int maxSize = 0;

	/**
	 * Decodes the file halving its size until both sides are at most MAX_SIDE pixels. Returns null
	 * when the file is missing or is no image, so the loaders move on to the next path instead of
	 * retrying it.
	 */
	public static Bitmap decodeScaledBitmap(String path) throws IOException {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while ((options.outWidth / sample) > MAX_SIDE || (options.outHeight / sample) > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		in = new BufferedInputStream(new FileInputStream(new File(path)));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
