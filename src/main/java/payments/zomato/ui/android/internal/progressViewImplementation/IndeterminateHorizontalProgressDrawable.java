/*
 * Draws in a fixed model space 360 units wide, scaled to the bounds. The padded model is 10 units
 * high and the thin one 2, and both draw only in the 2-unit strip. One linear animator moves
 * position from 0 to 1 every two seconds, and each draw places the segment from it.
 */
package payments.zomato.ui.android.internal.progressViewImplementation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.zomato.library.mediakit.photos.album.StripStyleable;

/**
 * The horizontal indeterminate bar: a dimmed track with a segment that runs across it from left
 * to right, over and over. Same units as LevelProgressDrawable.
 */
public class IndeterminateHorizontalProgressDrawable extends IndeterminateBaseDrawable {
    public static final RectF thinBounds = new RectF(-180, -1.0f, 180, 1.0f);
    public static final RectF thickBounds = new RectF(-180, -5.0f, 180, 5.0f);
    public static final float segmentWidth = 120;

    public final int thinHeight;
    public final int thickHeight;
    public final float backgroundAlpha;
    /**
     * When false, only the moving segment is drawn and the dimmed track is left out.
     */
    public boolean dimBackground = true;
    public float position;

    public IndeterminateHorizontalProgressDrawable(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 3.2 dp for the thin model and 16 dp for the padded one; getIntrinsicHeight picks between
        // them.
        thinHeight = Math.round(3.2f * density);
        thickHeight = Math.round(16f * density);
        backgroundAlpha = StripStyleable.getDisabledAlpha(context);

        ValueAnimator run = ValueAnimator.ofFloat(0f, 1f);
        run.setDuration(2000);
        run.setRepeatCount(ValueAnimator.INFINITE);
        run.setInterpolator(new LinearInterpolator());
        run.addUpdateListener(animation -> position = (float) animation.getAnimatedValue());
        animators = new Animator[]{run};
    }

    @Override
    public int getIntrinsicHeight() {
        return initModel ? thickHeight : thinHeight;
    }

    @Override
    public void setupPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, Paint paint) {
        RectF bounds = initModel ? thickBounds : thinBounds;
        canvas.scale(width / bounds.width(), height / bounds.height());
        // Moves the origin to the centre so the model bounds, centred on zero, fill the drawable.
        // With the thick model and a 720×20 px drawable the scale is 2, and unit (0,0) lands at
        // pixel (360,10).
        canvas.translate(bounds.width() / 2, bounds.height() / 2);
        // Clipping to the strip hides any part of the segment that lies past either end.
        canvas.clipRect(thinBounds);
        if (dimBackground) {
            // The track is drawn at the disabled fraction of the drawable's alpha, then full alpha
            // is restored for the segment.
            paint.setAlpha(Math.round(this.alpha * backgroundAlpha));
            canvas.drawRect(thinBounds, paint);
            paint.setAlpha(this.alpha);
        }
        // The segment enters past the left edge and leaves past the right one.
        float left = thinBounds.left - segmentWidth + position * (thinBounds.width() + segmentWidth);
        // At position 0, left is -300, so the segment ends at -180, just out of view. At 0.5 it
        // covers -60 to 60, and at 1 it starts at 180, past the right edge.
        canvas.drawRect(left, thinBounds.top, left + segmentWidth, thinBounds.bottom, paint);
    }
}
