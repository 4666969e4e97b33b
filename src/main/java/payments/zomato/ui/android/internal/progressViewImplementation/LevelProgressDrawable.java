/*
 * Draws a progress bar whose filled length follows the drawable level, optionally over a dimmed
 * full-length track. Both draw and getIntrinsicHeight pick thick or thin sizing from the inherited
 * initModel flag, and onLevelChange redraws on each level change.
 */
package payments.zomato.ui.android.internal.progressViewImplementation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;

import com.zomato.library.mediakit.photos.album.StripStyleable;

public final class LevelProgressDrawable extends BaseProgressDrawable {
    public static final RectF thinBounds = new RectF(-180, -1.0f, 180, 1.0f);
    public static final RectF thickBounds = new RectF(-180, -5.0f, 180, 5.0f);

    public boolean dimBackground = true;
    public float backgroundAlpha;
    public int thickHeight;
    public int thinHeight;

    public LevelProgressDrawable(Context context) {
        super(context);
        // At density 2 the thin height is round(6.4) = 6 pixels and the thick height is 32.
        final float textScale = context.getResources().getDisplayMetrics().density;
        thinHeight = Math.round(3.2f * textScale);
        thickHeight = Math.round(16f * textScale);
        backgroundAlpha = StripStyleable.getDisabledAlpha(context);
    }

    @Override
    public final void setupPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void draw(Canvas canvas, int width, int height, Paint paint) {
        if (initModel) {
            canvas.scale(width / thickBounds.width(), height / thickBounds.height());
            canvas.translate(thickBounds.width() / 2, thickBounds.height() / 2);
        } else {
            // Fits the 360-unit-wide rectangle to the view: at width 720 the x scale is 2, and the
            // shift puts its left edge at pixel 0.
            canvas.scale(width / thinBounds.width(), height / thinBounds.height());
            canvas.translate(thinBounds.width() / 2, thinBounds.height() / 2);
        }

        if (dimBackground) {
            // Track alpha is alpha times backgroundAlpha, e.g. 255 × 0.3 rounds to 77, and it is
            // restored below so the fill stays undimmed.
            paint.setAlpha(Math.round(this.alpha * backgroundAlpha));
            canvas.drawRect(thinBounds, paint);
            paint.setAlpha(this.alpha);
        }

        final int savedCount;
        int level = getLevel();
        if (level != 0) {
            savedCount = canvas.save();
            // Level runs 0 to 10000 and scaling pivots on the left edge, so level 5000 fills units
            // -180 to 0, the left half.
            canvas.scale(level / 10000f, 1, thinBounds.left, 0);
            canvas.drawRect(thinBounds, paint);
            canvas.restoreToCount(savedCount);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return initModel ? thickHeight : thinHeight;
    }

    @Override
    public int getOpacity() {
        if (this.alpha == 0) {
            return PixelFormat.TRANSPARENT;
        }
        if (this.alpha != 255 || (dimBackground && backgroundAlpha != 1)) {
            return PixelFormat.TRANSLUCENT;
        }
        return PixelFormat.OPAQUE;
    }

    @Override
    public final boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
