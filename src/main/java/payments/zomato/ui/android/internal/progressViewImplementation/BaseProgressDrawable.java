/*
 * Implements the Drawable contract that the progress drawables share. The alpha, colour filter and
 * tint setters store their value and invalidate, and draw applies all of them to the paint on each
 * frame. An explicit colour filter wins over the tint filter. The tint filter is rebuilt from
 * tintList and tintMode whenever either changes or the drawable's state changes, so a stateful
 * tint list follows states such as pressed or enabled.
 */
package payments.zomato.ui.android.internal.progressViewImplementation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Base of the progress drawables: draws through one lazily made paint at the drawable's alpha,
 * tinted (SRC_IN) with the tint or, until one is set, the theme's activated control colour.
 * Subclasses draw in a canvas moved to the bounds' top left.
 */
public abstract class BaseProgressDrawable extends Drawable {
    /**
     * True: the padded (larger) model with room around the shape; false: the thin model that fills
     * the bounds. Callers invalidate after changing it.
     */
    public boolean initModel = true;
    public int alpha = 255;
    public ColorFilter colorFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public PorterDuffColorFilter tintFilter;
    /**
     * Made on the first draw with non-empty bounds, so setupPaint runs once per drawable and later
     * draws reuse it.
     */
    public Paint paint;

    public BaseProgressDrawable(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlActivated});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        // Drawable.setTint wraps the colour in a ColorStateList and calls setTintList, so
        // tintFilter exists before the first draw. Black is used when the theme lacks the
        // attribute.
        setTint(color);
    }

    public abstract void setupPaint(Paint paint);

    public abstract void draw(Canvas canvas, int width, int height, Paint paint);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // With zero width or height nothing can show, so the paint is not even made.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            setupPaint(paint);
        }
        // Alpha and filter are set again on every draw because a subclass may change the paint's
        // alpha while drawing.
        paint.setAlpha(alpha);
        paint.setColorFilter(colorFilter != null ? colorFilter : tintFilter);
        // Saving and restoring keeps this translation, and any scale, rotation or clip a subclass
        // adds, off the caller's canvas.
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        draw(canvas, bounds.width(), bounds.height(), paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidates only on a real change, so repeated equal values cause no redraw.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
        tintFilter = makeTintFilter();
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        tintFilter = makeTintFilter();
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return tintList != null && tintList.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returning true tells the framework the look changed and a redraw is needed. Without a
        // tint list or mode, a state change makes no difference.
        if (tintList != null && tintMode != null) {
            tintFilter = makeTintFilter();
            return true;
        }
        return false;
    }

    private PorterDuffColorFilter makeTintFilter() {
        if (tintList == null || tintMode == null) {
            return null;
        }
        // Picks the colour for the current state; for example, a list with pressed and default
        // colours gives the pressed one while getState() holds pressed. It is transparent when no
        // entry matches.
        int color = tintList.getColorForState(getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because alpha and anti-aliased edges leave partly transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
