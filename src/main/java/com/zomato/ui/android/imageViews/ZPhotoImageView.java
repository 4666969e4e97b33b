/*
 * Draws the photo through an image matrix built in two layers. baseMatrix fits the drawable into
 * the view and is rebuilt when the drawable or the size changes. drawMatrix adds the user's zoom
 * about the view's centre and then the pan. Pinches and double-taps go through setZoom, drags
 * change panX and panY, and each change runs updateMatrix, which limits the pan so the photo's
 * edges never move inside the view. zoom, panX and panY are shared by the gesture listeners and
 * the layout callbacks.
 */
package com.zomato.ui.android.imageViews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A photo view that fits its image in the view and lets the user pinch to zoom (1x to 4x), pan
 * while zoomed and double-tap to toggle between 1x and 2x.
 */
public class ZPhotoImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused on every update to measure the zoomed photo, so no new rect is made per frame.
     */
    private final RectF rect = new RectF();
    private float zoom = 1f;
    private float panX = 0f;
    private float panY = 0f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZPhotoImageView(Context context) {
        this(context, null);
    }

    public ZPhotoImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPhotoImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The image matrix is used for drawing only in MATRIX scale type, so every setImageMatrix
        // call relies on this.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous event, so it multiplies the current
                // zoom: at 2x a factor of 1.1 gives 2.2, and 5 would be clamped to 4.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the drag is not claimed, so it can reach the parent; the pan is zero at 1x
                // anyway.
                if (zoom <= MIN_ZOOM) {
                    return false;
                }
                // distanceX is the old position minus the new one, so subtracting it moves the
                // photo with the finger.
                panX -= distanceX;
                panY -= distanceY;
                updateMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes back to 1x, and 1x goes to 2x.
                setZoom(zoom > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM);
                return true;
            }
        });
    }

    /** Sets the zoom (clamped to 1x..4x); 1 shows the whole photo and resets panning. */
    public void setZoom(float newZoom) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        // Comparing floats exactly works here because the clamp returns MIN_ZOOM itself.
        if (zoom == MIN_ZOOM) {
            panX = 0f;
            panY = 0f;
        }
        updateMatrix();
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new photo starts unzoomed and centred; updateBaseMatrix applies the reset through
        // updateMatrix.
        zoom = MIN_ZOOM;
        panX = 0f;
        panY = 0f;
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; the gesture detector is called before the || so that it
        // is never skipped.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (zoom > MIN_ZOOM && getParent() != null) {
            // Keep a pager from taking the gesture while the photo is zoomed in.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // When neither detector used the event, the usual ImageView handling (click listeners, for
        // example) still runs.
        return handled || super.onTouchEvent(event);
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // The constructor's setScaleType runs before the fields exist.
        if (baseMatrix == null) {
            return;
        }
        baseMatrix.reset();
        // With no drawable, no size yet, or no intrinsic size (a colour drawable reports -1), the
        // base stays identity.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            updateMatrix();
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales uniformly to fit inside the view and centres the result: a 2000x1000 photo
        // in a 1000x1000 view is scaled by 0.5 to 1000x500 and moved 250 down.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        updateMatrix();
    }

    private void updateMatrix() {
        if (drawMatrix == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        // The zoom is applied after the fit and about the view's centre, so zooming keeps the
        // middle of the view fixed.
        drawMatrix.postScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Panning stops at the photo's edges.
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // Half of the overflow on each axis is the furthest pan allowed: in the example above
            // at 2x the photo is 2000x1000, so maxX is 500 and maxY is 0, and vertical panning
            // stays at 0.
            float maxX = Math.max(0f, (rect.width() - getWidth()) / 2f);
            float maxY = Math.max(0f, (rect.height() - getHeight()) / 2f);
            panX = Math.max(-maxX, Math.min(maxX, panX));
            panY = Math.max(-maxY, Math.min(maxY, panY));
        }
        // The pan is applied last, so it counts in screen pixels, not scaled ones.
        drawMatrix.postTranslate(panX, panY);
        setImageMatrix(drawMatrix);
    }
}
