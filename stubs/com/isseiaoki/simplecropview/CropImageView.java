// Stand-in for simplecropview's CropImageView: an ImageView that loads a Uri, rotates, shows the
// crop frame of the chosen mode, and crops its bitmap to that frame and saves the result.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This stub always uses the fixed centred frame from frame(), whereas the library's CropImageView
 * lets the user drag and resize the crop frame.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), FREE(0, 0), CUSTOM(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int ratioX, ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int customX = 1, customY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** Switches to CUSTOM with the ratio ratioX:ratioY. */
    public void setCustomRatio(int ratioX, int ratioY) {
        customX = ratioX;
        customY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    /** The bitmap the view shows, or null. */
    public Bitmap getImageBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public void rotateImage(RotateDegrees degrees) {
        Bitmap src = getImageBitmap();
        if (src == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true));
    }

    /** Decodes the Uri into the view. */
    public void startLoad(Uri uri, LoadCallback callback) {
        // The decode and the callback both run on the calling thread before this returns, whereas
        // the library's startLoad does the loading on a background thread.
        Bitmap bitmap = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception | OutOfMemoryError e) {
            bitmap = null;
        }
        if (bitmap == null) {
            callback.onError();
            return;
        }
        setImageBitmap(bitmap);
        callback.onSuccess();
    }

    /** Crops the bitmap to the frame, hands it to cropCallback, then writes it to saveUri. */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        // Cropping, compressing and writing all block the calling thread in this stub, whereas the
        // library's startCrop runs this work on a background thread.
        Bitmap cropped;
        try {
            Bitmap src = getImageBitmap();
            if (src == null) {
                throw new IllegalStateException("no image");
            }
            cropped = crop(src);
        } catch (RuntimeException | OutOfMemoryError e) {
            cropCallback.onError();
            saveCallback.onError();
            return;
        }
        cropCallback.onSuccess(cropped);
        try (OutputStream out = "file".equals(saveUri.getScheme())
                ? new FileOutputStream(saveUri.getPath())
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot write " + saveUri);
            }
        } catch (IOException | RuntimeException e) {
            saveCallback.onError();
            return;
        }
        saveCallback.onSuccess(saveUri);
    }

    private Bitmap crop(Bitmap src) {
        Rect r = frame(src.getWidth(), src.getHeight());
        if (cropMode != CropMode.CIRCLE) {
            return Bitmap.createBitmap(src, r.left, r.top, r.width(), r.height());
        }
        Bitmap out = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, r.width(), r.height()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, -r.left, -r.top, paint);
        return out;
    }

    /** The largest centred rectangle of the mode's ratio inside a width x height image. */
    private Rect frame(int width, int height) {
        int rx = cropMode == CropMode.CUSTOM ? customX : cropMode.ratioX;
        int ry = cropMode == CropMode.CUSTOM ? customY : cropMode.ratioY;
        if (rx <= 0 || ry <= 0) {
            return new Rect(0, 0, width, height);
        }
        int w = width, h = height;
        if ((long) width * ry > (long) height * rx) {
            w = Math.max(1, Math.round((float) height * rx / ry));
        } else {
            h = Math.max(1, Math.round((float) width * ry / rx));
        }
        int left = (width - w) / 2, top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (getImageBitmap() == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF r = new RectF(frame(d.getIntrinsicWidth(), d.getIntrinsicHeight()));
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(r, framePaint);
        } else {
            canvas.drawRect(r, framePaint);
        }
    }
}
