/*
 * Stacks a plain ImageView, made pannable and zoomable by PhotoViewAttacher, under an overlay
 * drawn in dispatchDraw that dims everything outside a centred square and outlines it. The
 * square's side, from getSide, is the shorter view edge minus a 20 dp margin on each side. clip()
 * renders the image view through that same square, so the bytes returned match the framed region
 * the user sees.
 */
package com.telnevex.yugou.suppershopping.cusView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnevex.yugou.suppershopping.util.ZZScUtil;

import java.io.ByteArrayOutputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A zoomable image under a centred square frame; clip() returns what the frame shows.
 */
public class ClipImageLayout extends RelativeLayout {
    private final ImageView mZoomImageView;
    private final PhotoViewAttacher attacher;
    private final Paint paint = new Paint();
    private final int padding;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomImageView = new ImageView(context);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        attacher = new PhotoViewAttacher(mZoomImageView);
        // Converted once, when the view is built, so the margin stays a fixed number of pixels for
        // the view's life.
        padding = ZZScUtil.dip2px(context, 20);
        setWillNotDraw(false);
    }

    /**
     * Loads the image file, scaled down to about the screen width.
     */
    public void setmZoomImageView(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions and allocates no pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The sample size is the image width divided by the screen width, at least 1. The decoder
        // rounds it down to a power of two, so a 4000-pixel image on a 1080-pixel screen gives 3,
        // which is used as 2.
        options.inSampleSize = Math.max(1, options.outWidth / getResources().getDisplayMetrics().widthPixels);
        options.inJustDecodeBounds = false;
        mZoomImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
        // Tells the attacher a new drawable is in place, so it recomputes its zoom matrix and
        // bounds for it.
        attacher.update();
    }

    /**
     * JPEG bytes of the square; null when the frame has no area or there is no memory for it.
     */
    public byte[] clip() {
        int side = getSide();
        if (side <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Shifts the canvas so the frame's top-left corner lands at the bitmap origin. In a
            // 1080 by 1920 view with a 60-pixel margin, the side is 960 and the shift is (-60,
            // -480).
            canvas.translate(-(getWidth() - side) / 2, -(getHeight() - side) / 2);
            // Drawing the image view applies its current zoom and pan, so the bitmap matches the
            // image inside the frame, without the dimming overlay.
            mZoomImageView.draw(canvas);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Pixels are released right after compression, because only the JPEG bytes are kept.
            bitmap.recycle();
            return out.toByteArray();
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private int getSide() {
        return Math.min(getWidth(), getHeight()) - 2 * padding;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the mask and the border lie on top of the image.
        super.dispatchDraw(canvas);
        int side = getSide();
        int top = (getHeight() - side) / 2;
        int left = (getWidth() - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xaa000000);
        // Four rectangles, above, below, left and right of the square, dim everything except the
        // frame without overlapping each other.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top + side, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, getWidth(), top + side, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
