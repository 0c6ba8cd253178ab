package com.ixtanex.openfire;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media store of pictures (MediaStore.Images), as on a phone: {@code new Host()}
 * writes two camera pictures under the external storage's DCIM/Camera and lists them. A row's
 * _ID is its place (from 1), DATE_MODIFIED grows with it; asked by "date_modified DESC" it lists
 * the newest first, otherwise the oldest. MediaStore.scanFile (which the framework calls for a
 * camera's EXTRA_OUTPUT file) adds the file and answers its content address, opened as the file.
 */
public class DeviceMedia extends ContentProvider {
    private static final String[] COLUMNS = {Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.SIZE,
            Media.BUCKET_DISPLAY_NAME, Media.DATE_MODIFIED};
    private static final List<File> pictures = new ArrayList<>();

    static void install() {
        Robolectric.setupContentProvider(DeviceMedia.class, android.provider.MediaStore.AUTHORITY);
        try {
            // the app's picture loader keeps the application it first met: a new store, a new loader
            java.lang.reflect.Field loader = com.ixtanex.openfire.topic.helper.MediaFolderLoader.class.getDeclaredField("instance");
            loader.setAccessible(true);
            loader.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        only("DCIM/Camera/IMG_20160601_093012.jpg", "DCIM/Camera/IMG_20160602_181544.png");
    }

    /** The device holds just these pictures (as {@link #add}). */
    public static List<File> only(String... paths) {
        pictures.clear();
        return add(paths);
    }

    /**
     * Adds pictures, newest last: each path (absolute, or under the external storage) keeps its
     * file or gets a small picture (JPEG, or PNG for ".png").
     */
    public static List<File> add(String... paths) {
        List<File> added = new ArrayList<>();
        for (String path : paths) {
            File f = path.startsWith("/") ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFF000000 | 0x336699 * (pictures.size() + 1) & 0xFFFFFF);
                try (FileOutputStream out = new FileOutputStream(f)) {
                    b.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            pictures.add(f);
            added.add(f);
        }
        return added;
    }

    /** The file behind one of the store's content addresses. */
    public static File file(Uri uri) {
        return pictures.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection == null ? COLUMNS : projection);
        boolean newestFirst = order != null && order.toUpperCase().contains("DESC");
        for (int n = 0; n < pictures.size(); n++) {
            int i = newestFirst ? pictures.size() - 1 - n : n;
            File f = pictures.get(i);
            List<Object> all = Arrays.asList(i + 1, f.getAbsolutePath(), f.getName(), f.length(), f.getParentFile().getName(), 1465000000L + 60 * i);
            Object[] row = new Object[c.getColumnCount()];
            for (int k = 0; k < row.length; k++) {
                int at = Arrays.asList(COLUMNS).indexOf(c.getColumnName(k));
                row[k] = at < 0 ? null : all.get(at);
            }
            c.addRow(row);
        }
        return c;
    }

    /** MediaStore.scanFile: the file joins the store, which answers its content address. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        File f = new File(arg);
        if (!pictures.contains(f)) {
            pictures.add(f);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, pictures.indexOf(f) + 1));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+") && file(uri).getName().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
