package com.ixtanex.openfire.topic.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixtanex.openfire.topic.AlbumBean;
import com.ixtanex.openfire.topic.ImageBean2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取系统相册
 * Groups the device's images by folder, newest first. Every album's sets starts with an empty
 * ImageBean2 that stands for the camera cell at grid position 0; count is the number of images.
 */
public class MediaFolderLoader {

	private static MediaFolderLoader instance;
	private final Context context;

	private MediaFolderLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized MediaFolderLoader getInstance(Context context) {
		if (instance == null) {
			instance = new MediaFolderLoader(context);
		}
		return instance;
	}

	/** Blocking; call it off the main thread. Returns an empty list when there are no images. */
	public List<AlbumBean> loadFolders() {
		Map<String, AlbumBean> folders = new LinkedHashMap<String, AlbumBean>();
		ContentResolver resolver = context.getContentResolver();
		String[] projection = new String[]{
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor == null) {
				return new ArrayList<AlbumBean>();
			}
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path == null || !new File(path).exists()) {
					continue;
				}
				String displayName = cursor.getString(1);
				long size = cursor.getLong(2);
				String folderName = cursor.getString(3);
				if (folderName == null) {
					File parent = new File(path).getParentFile();
					folderName = parent != null ? parent.getName() : "";
				}
				AlbumBean album = folders.get(folderName);
				if (album == null) {
					List<ImageBean2> sets = new ArrayList<ImageBean2>();
					sets.add(new ImageBean2());
					// The newest image of the folder is its thumbnail.
					album = new AlbumBean(folderName, 0, sets, path);
					folders.put(folderName, album);
				}
				album.sets.add(new ImageBean2(folderName, size, displayName, path, false));
				album.count++;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return new ArrayList<AlbumBean>(folders.values());
	}
}
