/*
 * View animation helpers: a scale-then-spring click bounce that reports to RefreshCallbacks,
 * fades, press feedback, a nudge shake, and "glow" animations that either slide a view across the
 * screen or bob it up and down. The glow path shares static state. activeChoices holds tracking
 * ids that still owe a first "GlowImpression" event, and a preference keyed by each id holds the
 * time in millis of its last impression. Callers check shouldShowGlow, which applies the show-once
 * or cooldown rule to that stored time. They then start a slide or glow, which logs the impression
 * once when it first starts, and they call stopGlow to stamp the time and cancel the animator. The
 * glow settings are static fields read from preferences when the class is initialised.
 */
package com.zomato.android.zcommons.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.facebook.rebound.SimpleSpringListener;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.lib.utils.RefreshCallbacks;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Class for adding click and glow animations.
 *
 */
public final class NitroClickFeedback {
    /**
     * Read by ScaleAnimationListener here and through owner.callback by RefreshOnEndListener and
     * ScaleAnimationEndListener. When it is null, each of them skips its callback calls.
     */
    public RefreshCallbacks callback;

    /**
     * Static and shared by all glow animations. An id is added when a slide or glow starts and
     * removed once its impression is logged or when the glow is stopped, so each activation logs
     * at most one impression.
     */
    public static ArrayList<String> activeChoices = new ArrayList<>();
    /**
     * Static, so it reflects only the glow animation that last reset it or ended a cycle. It is
     * reset to 0 at each startGlowAnimation and set to the completed cycle count after each cycle.
     */
    public static int repeatIndex = 0;

    /**
     * Created lazily by getInstance with a null callback, so bounce animations run through it make
     * no callback calls.
     */
    public static NitroClickFeedback instance;
    /**
     * These settings are read once from preferences when the class loads. The defaults are: glow
     * off, not limited to once, 0 minutes of cooldown, 3 repeats and 5 seconds of inactivity.
     */
    public static boolean glowEnabled = BasePreferencesManager.getBoolean("glowingChoicesEnabled", false);
    public static boolean showOnlyOnce = BasePreferencesManager.getBoolean("glowingChoicesShowOnlyOnce", false);
    public static long coolDownMinutes = BasePreferencesManager.getLong("glowingChoicesCoolDown", 0L);
    public static int repeatCount = BasePreferencesManager.getInt("glowingChoicesRepeatCount", 3);
    public static long inactiveDelaySeconds = BasePreferencesManager.getLong("glowingChoicesInactiveDelay", 5L);

    /**
     * Creates the shared instance on the first call and returns the same object after that.
     */
    public static NitroClickFeedback getInstance() {
        if (instance == null) {
            instance = new NitroClickFeedback(null);
        }
        return instance;
    }

    /**
     * The callback may be null. Every use of it checks for null first.
     */
    public NitroClickFeedback(RefreshCallbacks callback) {
        this.callback = callback;
    }

    // Scales the view to fScaleTo, then springs it back using fRange and fBasedKickValue.
    // fScaleTo : the scale size to which it will be scaled in the initial animation (when the view bounces up)
    // fRange : the range of the scale of the view when it is bouncing back to its original size
    public final void animateScaleBounce(View view, long duration,final float fScaleTo,final float fRange,final float fBasedKickValue) {
        // A null view does nothing, and any exception while setting up the animation is swallowed
        // below.
        if(null == view) {
            return;
        }
        try {
            // Scales both axes from 1.0 to fScaleTo around the view's centre, with the pivot at
            // 0.5 of its own size. For example, 0.9 shrinks the view by 10%.
            ScaleAnimation anim = new ScaleAnimation(1.0f, fScaleTo,
                    1.0f, fScaleTo, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(duration);
            // The listener calls onViewClicked at the start and onRefreshFinished at the end, and
            // then hands the view to a spring for the bounce back.
            anim.setAnimationListener(new ScaleAnimationListener(view, fScaleTo, fRange, fBasedKickValue));
            view.startAnimation(anim);
        } catch (Exception ignored) {

        }

    }

    /**
     * With shouldSetInitialAlpha the view first jumps to fully transparent, so the fade always
     * runs 0 to 1. Without it, the fade starts from the current alpha.
     */
    public static void fadeIn(View view, boolean shouldSetInitialAlpha) {
        if (view == null) {
            return;
        }
        if (shouldSetInitialAlpha) {
            view.setAlpha(0);
        }
        // Always animates over 350 ms, even when the view is already opaque.
        view.animate().alpha(1).setDuration(350).start();
    }

    public static void fadeOut(View view) {
        if (view == null) return;
        // A view that is already exactly transparent is left alone, so no animation starts.
        if (view.getAlpha() == 0) return;
        view.animate().alpha(0).setDuration(350).start();
    }

    /**
     * Press feedback: while enabled the view shrinks slightly when pressed and springs back on
     * release or cancel. The touch is not consumed, so the view's click listener still runs.
     */
    public static void setFeedbackEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        if (!enabled) {
            // Clearing the touch listener also removes any other touch listener set on the view.
            view.setOnTouchListener(null);
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Shrinks to 95% over 100 ms. Up and cancel restore 100% over the same time.
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    // Shake animation for the element
    static public ObjectAnimator getNudgeAnimator(ZTextView cta) {
        // Returns the animator without starting it, so the caller must call start(). A null view
        // gives null.
        if (null == cta) {
            return null;
        }
        // Offsets are in pixels and shrink from ±25 to ±15 to ±6, ending at 0 so the view comes
        // back to its place after 300 ms.
        return ObjectAnimator.ofFloat(cta, "translationX",
                new float[]{0, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0})
                .setDuration(300);
    }


    /**
     * The preference keyed by the tracking id holds the last impression time in millis, or 0 if it
     * was never stored. In show-once mode glow is allowed only when it is 0. Otherwise it is
     * allowed when the elapsed minutes reach coolDownMinutes. For example, an impression 45
     * minutes ago with a 30-minute cooldown gives true. Any exception gives false.
     */
    static public boolean shouldShowGlow(String choiceNameForTrackingId) {
        try {
            long lastImpressionDate = BasePreferencesManager.getLong(choiceNameForTrackingId, 0L);
            return glowEnabled && (showOnlyOnce ?
                    lastImpressionDate == 0 :
                    TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastImpressionDate) >= coolDownMinutes);
        } catch (Exception e) {
            // Errors are logged through the provider when one is set, and glow is then refused.
            AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
                return false;
            }
            return false;
        }
    }

    /**
     * Elapsed time is truncated to whole seconds. With the default of 5, a start 4.9 s ago gives 4
     * and returns false.
     */
    public static boolean isInactiveDelayPassed(long startTimeMillis) {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTimeMillis) >= inactiveDelaySeconds;
    }

    /**
     * Slides the view across the screen, repeating it the given number of times, and logs a glow
     * impression for the choice when it first starts.
     *
     * @param view - View/Choice to be animated
     * @param choiceNameForTrackingId - unique id to track the enable state of the choice
     */
    public static ObjectAnimator startRepeatingSlide(final View view, final int repeatCount, final long initialDelayInSeconds,
                                                     final String choiceNameForTrackingId, final String trackingScreenName) {
        // Returns null for a null view, a repeat count of 0 or less, or a negative delay, and no
        // animation starts.
        if (view == null || repeatCount <= 0 || initialDelayInSeconds < 0) {
            return null;
        }

        try {
            // The end position uses 1.12 times the root view's width, for example 1080 px gives
            // 1209.6 px, so the view moves past the right edge. A root that is not laid out yet
            // (width 0) falls back to the app screen width.
            final ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX",
                    new float[]{0, view.getRootView().getWidth() == 0 ? ViewUtils2.getAppScreenWidth() : 1.12f*view.getRootView().getWidth()}).setDuration(1800);
            final AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The view is shown only when the slide actually begins, after any start
                    // delay.
                    view.setVisibility(View.VISIBLE);

                    slide.setStartDelay(0); //set delay for first one and then revert
                    // Only the first start of an activation finds the id here. It removes the id,
                    // stores the current time under it and logs one impression with the repeat
                    // count and delay.
                    if (activeChoices.contains(choiceNameForTrackingId)) {
                        activeChoices.remove(choiceNameForTrackingId);
                        BasePreferencesManager.putLong(System.currentTimeMillis(), choiceNameForTrackingId);
                        NitroClickFeedback.sendTrackingEvent("GlowImpression", choiceNameForTrackingId, trackingScreenName,
                                Integer.toString(repeatCount),Long.toString(initialDelayInSeconds));
                    }
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // The view is hidden when the slide finishes or is cancelled, so it does not
                    // stay off its place on screen.
                    view.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationCancel(final Animator animation) {
                    view.setVisibility(View.GONE);
                }
            };

            slide.setInterpolator(new AccelerateInterpolator());
            // The repeat count counts extra runs, so a repeatCount of 3 becomes 2 repeats and 3
            // slides in total.
            slide.setRepeatCount(repeatCount -1);
            // The delay is given in seconds and converted, for example 2 s becomes 2000 ms before
            // the first slide.
            slide.setStartDelay(TimeUnit.SECONDS.toMillis(initialDelayInSeconds));

            // The id is marked as owing an impression before start(), so the start listener can
            // log it. The contains check keeps duplicates out of the list.
            if (!activeChoices.contains(choiceNameForTrackingId)) {
                activeChoices.add(choiceNameForTrackingId);
            }
            slide.addListener(animationListener);
            // The running animator is returned so the caller can pass it to stopGlow to cancel it.
            slide.start();
            return slide;

        } catch (Exception e) {
            AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
                return null;
            }
            return null;
        }
    }


    public static AnimatorSet startGlowAnimation(final View view, final int count, final long initialDelayInSeconds,
                                                 final String choiceNameForTrackingId, final String trackingScreenName,
                                                 String translationY, int itemAnimationDuration) {
        // Returns null for a null view or id, a count of 0 or less, a negative delay or a duration
        // of 0 or less.
        if (view == null || count <= 0 || initialDelayInSeconds < 0 || itemAnimationDuration <= 0 || choiceNameForTrackingId == null)
            return null;

        try {
            repeatIndex = 0;
            // A one-element array lets the anonymous listeners below update a counter that is kept
            // for this animation alone.
            final int[] cycleIndex = {0};

            // translationY is the name of the property to animate. When it is exactly
            // "translationY" the distance is 7 dp, and for any other property it is 10 dp.
            int ANIMATION_MOVE_DISTANCE = "translationY".equals(translationY) ? 7 : 10;

            // Converts dp to whole pixels. At densityDpi 480, 7 * 480 / 160 gives 21 px.
            final int DIFF_BETWEEN_HEADER_FOOTER = ANIMATION_MOVE_DISTANCE * ResourceUtils.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
            final int duration = itemAnimationDuration;

            // One cycle moves the view out by the distance and back to 0, each half taking
            // itemAnimationDuration ms, so a 300 ms duration gives a 600 ms cycle.
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(view, translationY, 0f, DIFF_BETWEEN_HEADER_FOOTER);
            slideDown.setDuration(duration);
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, translationY, DIFF_BETWEEN_HEADER_FOOTER, 0f);
            slideUp.setDuration(duration);

            if (!activeChoices.contains(choiceNameForTrackingId)) {
                activeChoices.add(choiceNameForTrackingId);
            }

            final AnimatorSet slideUpAndDown = new AnimatorSet();
            slideUpAndDown.playSequentially(slideDown, slideUp);
            // Instead of a repeat count, this listener restarts the set after each cycle until
            // count cycles have run.
            slideUpAndDown.addListener(new Animator.AnimatorListener() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    // The flag is cleared on every start, so a cancel stops only the cycle that
                    // was running.
                    cancelled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Counts cycles that have ended. With count 3, the third end leaves the
                    // counter at 3 and no restart happens.
                    repeatIndex = ++cycleIndex[0];
                    // Cancelling an animator set also reports an end, and the flag keeps that end
                    // from restarting the set.
                    if (!cancelled && cycleIndex[0] < count) {
                        // The initial delay applies only before the first cycle, so later cycles
                        // follow each other at once.
                        slideUpAndDown.setStartDelay(0);
                        slideUpAndDown.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            slideUpAndDown.setStartDelay(TimeUnit.SECONDS.toMillis(initialDelayInSeconds));
            slideDown.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // Every cycle writes the current time as the last impression, so a cooldown
                    // counts from the latest cycle.
                    BasePreferencesManager.putLong(System.currentTimeMillis(), choiceNameForTrackingId);
                    // The impression is logged only on the first cycle and only while the id is
                    // still pending, so an activation logs it once.
                    if (cycleIndex[0] == 0 && activeChoices.contains(choiceNameForTrackingId)) {
                        activeChoices.remove(choiceNameForTrackingId);

                        NitroClickFeedback.sendTrackingEvent("GlowImpression", choiceNameForTrackingId, trackingScreenName,
                                Integer.toString(count),Long.toString(initialDelayInSeconds));
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The set is returned so the caller can cancel it. Cancelling stops further cycles
            // through the cancelled flag.
            slideUpAndDown.start();
            return slideUpAndDown;
        } catch (Exception e) {
            AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
                return null;
            }
            return null;
        }
    }

    /**
     * The animator argument is the one to cancel, and null skips the cancel.
     */
    public static void stopGlow(ObjectAnimator startTime, String choiceNameForTrackingId) {
        try {
            // Storing the time first makes any cooldown count from the stop.
            BasePreferencesManager.putLong(System.currentTimeMillis(), choiceNameForTrackingId);
            // Removing the id before cancelling means a slide that had not started yet logs no
            // impression.
            removeGlowingChoice(choiceNameForTrackingId);
            if (startTime != null) {
                startTime.cancel();
            }
        } catch (Exception e) {
            AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
            }
        }
    }

    /**
     * Removes the id from the pending list if it is there. List.remove(Object) drops only the
     * first match, and the add paths keep the list free of duplicates.
     */
    public static void removeGlowingChoice(String id) {
        try {
            if(activeChoices.contains(id)) {
                activeChoices.remove(id);
            }
        } catch (Exception e) {
            AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
            }
        }
    }

    /**
     * Logs an event with the id, the screen name, the total count and the initial delay in seconds
     * in var1 to var4, in that order.
     */
    public static void sendTrackingEvent(String eventName, String choiceNameForTrackingId, String trackingScreenName,
                                          String totalCount, String intervalCount) {
        EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
        builder.eventName=eventName;
        builder.var1= choiceNameForTrackingId;
        builder.var2= trackingScreenName;
        builder.var3= totalCount;
        builder.var4= intervalCount;

        Jumbo.logEvent(builder.build());
    }

    /**
     * An inner class, so it reads the enclosing object's callback at each event and not a copy
     * taken when it was built.
     */
    public final class ScaleAnimationListener implements Animation.AnimationListener {

        private View view;
        private float fScaleTo;
        private float fRange;
        private float fBasedKickValue;

        ScaleAnimationListener(View view, final float fScaleTo,final float fRange,final float fBasedKickValue) {
            this.view = view;
            this.fScaleTo = fScaleTo;
            this.fRange = fRange;
            this.fBasedKickValue = fBasedKickValue;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The click is reported when the shrink begins, and errors from the callback are
            // logged rather than thrown.
            try {
                if (null != callback) {
                    callback.onViewClicked(view);
                }
            } catch (Exception e) {
                AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
            }
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // onRefreshFinished is reported when the shrink ends, just before the spring starts.
            try {
                if (null != callback) {
                    callback.onRefreshFinished();
                }
            } catch (Exception e) {
                AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
            }
            }
            // Clears the finished scale animation so that setting scaleX and scaleY from the
            // spring is what shapes the view.
            view.clearAnimation();
            // Shrunk Rebound calls read as in BounceAnimationListener: create, setEndValue,
            // removeAllListeners, setSpringConfig(fromBouncinessAndSpeed), addListener.
            com.facebook.rebound.Spring spring = com.facebook.rebound.SpringSystem.create().createSpring();
            // The end value is 1, so springValue moves toward 1 while the spring runs.
            spring.setEndValue(1);
            spring.removeAllListeners();
            // Uses bounciness 6 and speed 5, faster than the speed 3 spring in
            // ScaleAnimationEndListener.
            spring.setSpringConfig(com.facebook.rebound.SpringConfig.fromBouncinessAndSpeed(6, 5));
            spring.addListener(new SpringScaleListener(this));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }



        /**
         * Receives each spring step and applies the derived scale to the parent's view.
         */
        private class SpringScaleListener extends SimpleSpringListener {

            private ScaleAnimationListener parent;

            SpringScaleListener(ScaleAnimationListener parent) {
                this.parent = parent;
            }

            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring spring) {
                float springValue = (float) spring.getCurrentValue();
                // With fScaleTo 0.9, fRange 0.1 and springValue 0.5, this gives 0.95.
                float fDefaultScale = parent.fScaleTo + (springValue  * parent.fRange);
                float scale = android.support.v4.media.e.k(parent.fBasedKickValue, springValue, springValue, (fDefaultScale));
                // The same value goes to both axes, so the view keeps its proportions while it
                // bounces.
                parent.view.setScaleX(scale);
                parent.view.setScaleY(scale);
                try {
                    // This is an exact float match, so onRefreshStarted fires only on updates
                    // where springValue is exactly 1.
                    if (null != callback && springValue == 1f) {
                        callback.onRefreshStarted();
                    }
                } catch (Exception e) {
                    AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
            }
                }
            }

            @Override
            public void onSpringAtRest(com.facebook.rebound.Spring spring) {

            }
        }
    }

}
