package com.ixtanex.openfire.topic.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 本地图片缩略图缓存
 * loadBitmap answers from memory at once; otherwise it decodes the file on a worker thread,
 * scaled down to the requested size, keeps it and hands it to the callback on the main thread.
 */
public class BitmapCache {

	public interface LoadCallback {
		void onLoaded(Bitmap bitmap, String path);
	}

	/** Used when the asking view has not been measured yet (size 0x0). */
	private static final int DEFAULT_SIDE = 200;

	private static BitmapCache instance;

	private final LruCache<String, Bitmap> cache;
	private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "BitmapCache");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Callbacks waiting for each path being decoded. */
	private final Map<String, List<LoadCallback>> pending = new HashMap<String, List<LoadCallback>>();

	private BitmapCache() {
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight() / 1024;
			}
		};
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * Returns the cached bitmap for path, or null after starting its decode; the callback then gets
	 * the bitmap (null if the file could not be decoded) on the main thread.
	 */
	public Bitmap loadBitmap(final String path, Point size, final LoadCallback callback) {
		if (path == null || path.length() == 0) {
			return null;
		}
		Bitmap cached = cache.get(path);
		if (cached != null) {
			return cached;
		}
		final int width = size != null && size.x > 0 ? size.x : DEFAULT_SIDE;
		final int height = size != null && size.y > 0 ? size.y : DEFAULT_SIDE;
		synchronized (pending) {
			List<LoadCallback> waiting = pending.get(path);
			if (waiting != null) {
				// Already being decoded for another view: this callback is told too.
				waiting.add(callback);
				return null;
			}
			waiting = new ArrayList<LoadCallback>();
			waiting.add(callback);
			pending.put(path, waiting);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, width, height);
				if (bitmap != null) {
					cache.put(path, bitmap);
				}
				final List<LoadCallback> callbacks;
				synchronized (pending) {
					callbacks = pending.remove(path);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						for (LoadCallback each : callbacks) {
							if (each != null) {
								each.onLoaded(bitmap, path);
							}
						}
					}
				});
			}
		});
		return null;
	}

	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
