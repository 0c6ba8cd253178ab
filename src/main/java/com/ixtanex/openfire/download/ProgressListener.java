package com.ixtanex.openfire.download;

/**
 * Callback receiving the number of bytes downloaded so far.
 */
public interface ProgressListener {

    public void onProgress(int progress);
}
