/*
 * Two linear animators drive the spinner. trim cycles every 1333 ms and sets how much of the ring
 * the arc covers, while turn rotates the whole arc through 720 degrees every 6665 ms. Each draw
 * scales the model to the bounds, centres it and draws one stroked arc from these two values.
 */
package payments.zomato.ui.android.internal.progressViewImplementation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

/**
 * The circular spinner: an arc that grows to three quarters of the ring, shrinks from its tail and
 * moves on, while the whole ring turns.
 */
public class IndeterminateProgressDrawable extends IndeterminateBaseDrawable {
    // Units: the thin model is 42 wide, the padded one 48; the ring's radius is 19.
    public static final RectF ringBounds = new RectF(-19, -19, 19, 19);

    public final int intrinsicSize;
    public final int paddedIntrinsicSize;
    public float trimFraction;
    public float rotation;

    public IndeterminateProgressDrawable(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 42 dp for the thin model and 48 dp for the padded one; draw scales the same 42- or
        // 48-unit model to whatever bounds it is given.
        intrinsicSize = Math.round(42 * density);
        paddedIntrinsicSize = Math.round(48 * density);

        ValueAnimator trim = ValueAnimator.ofFloat(0f, 1f);
        trim.setDuration(1333);
        trim.setRepeatCount(ValueAnimator.INFINITE);
        trim.setInterpolator(new LinearInterpolator());
        trim.addUpdateListener(animation -> trimFraction = (float) animation.getAnimatedValue());
        ValueAnimator turn = ValueAnimator.ofFloat(0f, 720f);
        turn.setDuration(6665);
        turn.setRepeatCount(ValueAnimator.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        turn.addUpdateListener(animation -> rotation = (float) animation.getAnimatedValue());
        animators = new Animator[]{trim, turn};
    }

    @Override
    public int getIntrinsicWidth() {
        return initModel ? paddedIntrinsicSize : intrinsicSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return initModel ? paddedIntrinsicSize : intrinsicSize;
    }

    @Override
    public void setupPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        // The width is 4 model units, so it scales with the canvas along with the ring.
        paint.setStrokeWidth(4);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, Paint paint) {
        float size = initModel ? 48 : 42;
        canvas.scale(width / size, height / size);
        // Moves the origin to the centre so the ring, centred on zero, sits in the middle of the
        // drawable.
        canvas.translate(size / 2, size / 2);
        // First half: the head runs to three quarters; second half: the tail catches up.
        float f = trimFraction;
        float end = f < 0.5f ? f * 1.5f : 0.75f;
        float start = f < 0.5f ? 0f : (f - 0.5f) * 1.5f;
        // At f = 0.25, end is 0.375 and start is 0; at f = 0.75, end is 0.75 and start is 0.375.
        // The offset adds a quarter turn per cycle, so at f = 1 the start angle is a full turn on
        // and wrapping to f = 0 does not jump.
        float offset = f * 0.25f;
        // The save and restore keep the rotation to this one arc.
        int saveCount = canvas.save();
        canvas.rotate(rotation);
        // Angles start at the top (-90). The sweep is held to at least one degree so the arc does
        // not vanish when start meets end at the cycle's ends.
        canvas.drawArc(ringBounds, -90 + 360 * (offset + start), Math.max(360 * (end - start), 1f), false, paint);
        canvas.restoreToCount(saveCount);
    }
}
