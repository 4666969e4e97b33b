/*
 * Scales a view down about its bottom centre on press and back to full size after a delay on
 * release or cancel, clicking it when released inside. onTouch records targetView and lastEvent
 * and posts this object; run restores the scale and attaches itself as the animator's listener.
 * With performClickOnEnd true, the click fires right as the restore starts; with false, it fires
 * from onAnimationEnd.
 */
package com.zomato.ui.atomiclib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.TransitionDrawable;
import android.view.MotionEvent;
import android.view.View;

public final class PressScaleTouchListener extends AnimatorListenerAdapter implements View.OnTouchListener, Runnable {
    public View targetView;
    public MotionEvent lastEvent;
    public long delayMs;

    public AnimatorSet animator;

    public float scale;
    public boolean performClickOnEnd;

    public PressScaleTouchListener(float pScale, long delayMs, boolean performClickOnEnd) {
        this.delayMs = delayMs;
        this.scale = pScale;
        this.performClickOnEnd = performClickOnEnd;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges excluded. For
     * example, a 50x40 view at (100, 200) contains (120, 230) but not (100, 230).
     */
    public static boolean isInside(View v, MotionEvent event) {
        boolean inside = false;

        if (event != null && v != null) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left_x = location[0];
            int top_y = location[1];

            if (rawX > left_x
                    && rawX < (left_x + v.getWidth())
                    && rawY > top_y
                    && rawY < (top_y + v.getHeight())) {

                inside = true;
            }
        }

        return inside;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (targetView != null) {
            // Fires only when run did not already perform the click. lastEvent is null after a
            // cancel, so a cancelled gesture clicks on neither path.
            if (lastEvent != null && !performClickOnEnd) {
                if (isInside(targetView, lastEvent)) {
                    targetView.performClick();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!view.isEnabled()) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Drops a pending restore from an earlier release so it cannot undo this press.
                view.removeCallbacks(this);
                // Forwarded so the view still gets its own down handling.
                view.onTouchEvent(event);

                try {
                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }
                } catch (Exception e) {
                }

                // Pivot at the bottom centre, so the view shrinks toward its base.
                view.setPivotY(view.getHeight());
                view.setPivotX(view.getWidth() * 0.5f);
                animator = new AnimatorSet();
                animator.play(ObjectAnimator.ofFloat(view, "scaleX", scale)).
                        with(ObjectAnimator.ofFloat(view, "scaleY", scale));
                animator.setDuration(50);
                animator.removeAllListeners();
                animator.start();

                if (view.getBackground() != null && view.getBackground() instanceof TransitionDrawable) {
                    TransitionDrawable transitionDrawable = (TransitionDrawable) view.getBackground();
                    transitionDrawable.startTransition(300);
                }

                // Cleared so the previous gesture's target and event cannot carry into this one.
                lastEvent = null;
                targetView = null;
            }
            break;
            case MotionEvent.ACTION_MOVE: {

            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                lastEvent = null;
                targetView = view;
                view.postDelayed(this, delayMs);
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Copied because the framework recycles the event object after dispatch.
                lastEvent = MotionEvent.obtain(event);
                targetView = view;
                view.postDelayed(this, delayMs);
            }
            break;
            default: {
                return false;
            }
        }

        // Returning true consumes the gesture, so the view's own touch handling sees only the down
        // event forwarded above, and clicks come from performClick here.
        return true;
    }

    @Override
    public void run() {
        try {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        } catch (Exception e) {
        }

        // targetView is set by the up or cancel branch that posted this runnable, and a later down
        // removes the post before clearing it.
        targetView.setPivotY(targetView.getHeight());
        targetView.setPivotX(targetView.getWidth() * 0.5f);
        animator = new AnimatorSet();
        animator.play(ObjectAnimator.ofFloat(targetView, "scaleX", 1f)).
                with(ObjectAnimator.ofFloat(targetView, "scaleY", 1f));
        // Registering this object makes onAnimationEnd run when the 300 ms restore finishes.
        animator.setDuration(300).addListener(this);

        if (targetView.getBackground() != null && targetView.getBackground() instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable) targetView.getBackground();
            transitionDrawable.reverseTransition(300);
        }

        animator.start();

        if (performClickOnEnd) {
            if (isInside(targetView, lastEvent)) {
                targetView.performClick();
            }
        }
    }
}
