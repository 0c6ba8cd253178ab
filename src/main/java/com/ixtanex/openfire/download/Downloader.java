/*
 * Downloads a URL over HTTP into a local file. download first asks getFileSize for the length;
 * when it is positive and more than one thread is configured, the file is pre-sized and each
 * thread fetches one byte range through downloadRange, otherwise a single stream writes the whole
 * file. All streams add into the shared downloaded counter and report its running total, and
 * download waits for every thread before rethrowing the first failure.
 */
package com.ixtanex.openfire.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one URL into a file, split over a number of threads when the size is known, and
 * reports the bytes received so far to a ProgressListener.
 */
public class Downloader {
    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    private Context context;
    private String url;
    private File targetFile;
    private int threadCount;
    /**
     * -1 means the length is not yet known; getFileSize keeps re-asking while it stays negative.
     */
    private int fileSize = -1;
    /**
     * Bytes received in the current download across all threads; updated only under the lock on
     * this.
     */
    private int downloaded;

    public Downloader(Context context, String url, File targetFile, int threadCount) {
        this.context = context;
        this.url = url;
        this.targetFile = targetFile;
        // A count below 1, such as 0 or a negative number, is raised to 1, which selects the
        // single-stream path.
        this.threadCount = threadCount < 1 ? 1 : threadCount;
    }

    /**
     * The length the server announces, asked once; -1 when it is unknown or cannot be had.
     */
    public int getFileSize() {
        // A cached length of 0 or more skips the request. A failed or non-2xx answer leaves -1, so
        // the next call asks again.
        if (fileSize < 0) {
            HttpURLConnection conn = null;
            try {
                conn = open(url);
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() / 100 == 2) {
                    // getContentLength gives -1 when the server sends no length, which download
                    // then treats as unknown size.
                    fileSize = conn.getContentLength();
                }
            } catch (IOException e) {
                fileSize = -1;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return fileSize;
    }

    /**
     * Fetches the whole file; throws when the server fails or a part is cut short.
     */
    public void download(final ProgressListener listener) throws Exception {
        File dir = targetFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Reset so progress totals restart from zero on each call.
        downloaded = 0;
        int size = getFileSize();
        if (size <= 0 || threadCount == 1) {
            downloadRange(-1, -1, listener);
            return;
        }
        RandomAccessFile file = new RandomAccessFile(targetFile, "rw");
        // The file is sized up front so each thread can seek to its own offset and write in place.
        file.setLength(size);
        file.close();
        // Rounded-up block size. Example: size 10 with 3 threads gives block 4 and ranges 0-3, 4-7
        // and 8-9.
        int block = (size + threadCount - 1) / threadCount;
        final List<Exception> failures = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < threadCount; i++) {
            final int start = i * block;
            final int end = Math.min(size, start + block) - 1;
            // Stops when the blocks run past the end. Example: size 2 with 3 threads gives block 1
            // and ranges 0-0 and 1-1; for i = 2, start is 2 and end is 1, so no third thread
            // starts.
            if (start > end) {
                break;
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadRange(start, end, listener);
                    } catch (Exception e) {
                        // Several threads may fail at once, so additions to the shared list are
                        // locked.
                        synchronized (failures) {
                            failures.add(e);
                        }
                    }
                }
            });
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            // Waits for every part, even after one has failed, so no thread is still writing when
            // download returns or throws.
            thread.join();
        }
        if (!failures.isEmpty()) {
            // Only the first recorded failure is rethrown; any others are dropped.
            throw failures.get(0);
        }
    }

    /** start -1 means the whole file, written from the beginning. */
    private void downloadRange(int start, int end, ProgressListener listener) throws IOException {
        HttpURLConnection conn = open(url);
        if (start >= 0) {
            // HTTP ranges include both ends: bytes=4-7 asks for 4 bytes.
            conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
        }
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        // A 200 answer to a range starting after byte 0 would carry the file from its beginning,
        // which would then be written at the wrong offset, so only 206 is accepted there.
        if (start > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
            conn.disconnect();
            throw new IOException("server ignores ranges: " + url);
        }
        RandomAccessFile out = null;
        InputStream in = null;
        try {
            out = new RandomAccessFile(targetFile, "rw");
            in = conn.getInputStream();
            if (start >= 0) {
                out.seek(start);
            } else {
                // The whole-file path truncates first, so a longer older file leaves no trailing
                // bytes.
                out.setLength(0);
            }
            byte[] buffer = new byte[8192];
            // Length of an inclusive range, e.g. 8-9 gives 2; -1 means whole-file mode, where no
            // length check is made.
            int expected = start >= 0 ? end - start + 1 : -1;
            int got = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                got += n;
                int total;
                // downloaded is shared by all worker threads; the total is copied under the lock
                // and reported outside it.
                synchronized (this) {
                    downloaded += n;
                    total = downloaded;
                }
                if (listener != null) {
                    // In multi-thread mode this runs on worker threads, not on the caller's
                    // thread.
                    listener.onProgress(total);
                }
            }
            // Catches a stream that ends early without an error.
            if (expected >= 0 && got < expected) {
                throw new IOException("download cut short: " + got + " of " + expected);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            conn.disconnect();
        }
    }

    /**
     * Both timeouts apply to every request, so a stalled connect or read throws an IOException
     * instead of hanging.
     */
    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }
}
