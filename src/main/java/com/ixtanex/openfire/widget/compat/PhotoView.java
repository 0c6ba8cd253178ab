/*
 * Adapts a one-method listener to the view's click listener; GestureImageView turns a confirmed
 * single tap into performClick, which reaches it.
 */
package com.ixtanex.openfire.widget.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtanex.openfire.widget.gestureimage.GestureImageView;

/**
 * A zoomable picture (see {@link GestureImageView}) that tells its listener about single taps.
 */
public class PhotoView extends GestureImageView {

    public interface PhotoViewListener {
        void doPhotoViewClick();
    }

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoViewCick(final PhotoViewListener listener) {
        // A null listener clears the click listener instead of wrapping null.
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doPhotoViewClick();
            }
        });
    }
}
