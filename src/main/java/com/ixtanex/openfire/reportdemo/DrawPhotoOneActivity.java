/*
 * Decodes the JPEG named by the intent into a mutable bitmap and hands it to MosaicView, which
 * draws it fitted and centred. Touches are mapped from view coordinates back into bitmap pixels
 * and change the bitmap in place. Saving compresses that same bitmap over the source file.
 * Subclasses can override isEditable to make the screen view-only: touches are then passed on and
 * the save button is hidden.
 */
package com.ixtanex.openfire.reportdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the JPEG named by the "filepath" extra; dragging a finger over it covers the touched part
 * with mosaic blocks, and the right title button writes the picture back to the same file.
 */
public class DrawPhotoOneActivity extends BaseActivity {

    /**
     * Protected so that subclasses can reach the path and the view.
     */
    protected String filePath;
    protected MosaicView mosaicView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_photo;
    }

    /** Whether the picture can be covered and saved. */
    protected boolean isEditable() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(this, "报告单图片");
        filePath = getIntent().getStringExtra("filepath");
        FrameLayout container = (FrameLayout) findViewById(R.id.fl_draw_photo);
        // The editable flag is fixed when the view is built, from the same isEditable call that
        // later decides the save button.
        mosaicView = new MosaicView(this, isEditable());
        container.addView(mosaicView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A missing path or an undecodable file leaves the view black, shows a toast and hides the
        // save button.
        Bitmap bitmap = filePath == null ? null : decode(filePath);
        if (bitmap == null) {
            showToast("图片不存在");
        } else {
            mosaicView.setBitmap(bitmap);
        }

        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (isEditable() && bitmap != null) {
            tvRight.setText("保存");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(save() ? "已保存" : "保存失败");
                }
            });
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /** Decodes the file at most about screen size, as a mutable copy. */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Non-positive dimensions mean the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // The limit is the screen's longer side.
        int max = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // The factor doubles while halving again would keep the longer side at or above the limit.
        // For a 4000x3000 image on a 1920 limit: 4000/2 = 2000 is at least 1920, so the factor
        // becomes 2; 4000/4 = 1000 is below, so it stops and the decode gives 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= max) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Mutability lets cover write pixels; if the decoder still returns an immutable bitmap, a
        // mutable ARGB_8888 copy is made.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && !bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    private boolean save() {
        FileOutputStream out = null;
        try {
            // Overwrites the source file with the bitmap at its decoded size.
            out = new FileOutputStream(filePath);
            // Quality 90; a false return from compress is shown as a failed save.
            return mosaicView.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Draws the picture fitted to the view; touches paint mosaic blocks into the bitmap. */
    static class MosaicView extends View {
        /**
         * The block edge is measured in bitmap pixels, not screen pixels.
         */
        private static final int BLOCK = 16;
        private final boolean editable;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        /**
         * Set in onDraw and read by onTouchEvent to map touches back. Its width is 0 until the
         * first draw, so touches before then are passed on.
         */
        private final Rect dest = new Rect();
        private Bitmap bitmap;

        MosaicView(Context context, boolean editable) {
            super(context);
            this.editable = editable;
            setBackgroundColor(Color.BLACK);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            invalidate();
        }

        Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bitmap == null) {
                return;
            }
            // The smaller ratio fits the whole picture, and the leftover space is split evenly.
            // For a 1080x1920 view and a 2000x1500 bitmap, the scale is 0.54, giving 1080x810 at
            // left 0, top 555.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            int w = (int) (bitmap.getWidth() * scale);
            int h = (int) (bitmap.getHeight() * scale);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            dest.set(left, top, left + w, top + h);
            canvas.drawBitmap(bitmap, null, dest, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!editable || bitmap == null || dest.width() == 0) {
                return super.onTouchEvent(event);
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // This inverts onDraw's mapping: with the numbers above, a touch at (540, 960)
                // gives x = 540*2000/1080 = 1000 and y = 405*1500/810 = 750. Touches in the black
                // margins map outside the bitmap, and cover skips those blocks.
                int x = (int) ((event.getX() - dest.left) * bitmap.getWidth() / dest.width());
                int y = (int) ((event.getY() - dest.top) * bitmap.getHeight() / dest.height());
                cover(x, y);
                invalidate();
            }
            // Returning true for every event keeps the MOVE events coming after a DOWN.
            return true;
        }

        /** Fills the 3x3 blocks around (x, y) each with the colour of its own centre pixel. */
        private void cover(int x, int y) {
            // With x = 1000, bx = 62, so the blocks covered run from index 61 to 63, bitmap x 976
            // to 1023.
            int bx = x / BLOCK;
            int by = y / BLOCK;
            for (int i = bx - 1; i <= bx + 1; i++) {
                for (int j = by - 1; j <= by + 1; j++) {
                    int left = i * BLOCK;
                    int top = j * BLOCK;
                    // Blocks that start outside the bitmap are skipped. Blocks at the right or
                    // bottom edge are clipped to the bitmap by the min calls below.
                    if (left < 0 || top < 0 || left >= bitmap.getWidth() || top >= bitmap.getHeight()) {
                        continue;
                    }
                    int right = Math.min(left + BLOCK, bitmap.getWidth());
                    int bottom = Math.min(top + BLOCK, bitmap.getHeight());
                    // The centre is sampled before the block is filled, and a block filled earlier
                    // is uniform, so covering it again keeps its colour.
                    int color = bitmap.getPixel((left + right) / 2, (top + bottom) / 2);
                    int[] pixels = new int[(right - left) * (bottom - top)];
                    java.util.Arrays.fill(pixels, color);
                    // The stride equals the block's width, because pixels holds exactly one block
                    // row after another.
                    bitmap.setPixels(pixels, 0, right - left, left, top, right - left, bottom - top);
                }
            }
        }
    }
}
