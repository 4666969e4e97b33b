/*
 * Ties the animators' lifetime to Animatable. start runs all of them and stop ends them, while
 * draw keeps invalidating as long as any still runs, so frames continue without a separate frame
 * callback.
 */
package payments.zomato.ui.android.internal.progressViewImplementation;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;

/**
 * An indeterminate progress drawable: its animators run between start and stop, and while any
 * runs every draw asks for the next frame.
 */
public abstract class IndeterminateBaseDrawable extends BaseProgressDrawable implements Animatable {
    /**
     * Empty until a subclass fills it in its constructor. With none, isRunning is false and start
     * and stop do nothing.
     */
    public Animator[] animators = new Animator[0];

    public IndeterminateBaseDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        // Keeps a second start from starting the animators again while any is still running.
        if (isRunning()) {
            return;
        }
        for (Animator animator : animators) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        for (Animator animator : animators) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        for (Animator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
