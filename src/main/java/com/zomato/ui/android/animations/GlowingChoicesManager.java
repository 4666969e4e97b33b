/*
 * Starts the glow effect on a view: a 100 ms shrink to 70% around the view's centre, whose
 * listener then reports to the RefreshCallbacks and springs the view back to full size. glowFont
 * uses BounceAnimationListener for IconFont views, and glowView uses SpringAnimationListener for
 * any View. The shared instance from getInstance has no listener, so all callbacks are skipped for
 * it.
 */
package com.zomato.ui.android.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.utils.RefreshCallbacks;

import java.util.ArrayList;

public final class GlowingChoicesManager {

    public static GlowingChoicesManager instance;

    /**
     * May be null; the three listener classes check it before every callback.
     */
    public RefreshCallbacks listener;

    // Reads the glowing-choices preferences once when the class is loaded.
    static {
        new ArrayList<>();
        BasePreferencesManager.getBoolean("glowingChoicesEnabled", false);
        BasePreferencesManager.getBoolean("glowingChoicesShowOnlyOnce", false);
        BasePreferencesManager.getLong("glowingChoicesCoolDown", 0L);
        BasePreferencesManager.getInt("glowingChoicesRepeatCount", 3);
        BasePreferencesManager.getLong("glowingChoicesInactiveDelay", 5L);
    }

    public GlowingChoicesManager(RefreshCallbacks listener) {
        this.listener = listener;
    }

    public static GlowingChoicesManager getInstance(){
        // Created on the first request with a null listener and reused on every later call.
        if(instance == null){
            instance = new GlowingChoicesManager(null);
        }
        return instance;
    }

    public void glowFont(IconFont view, long duration) {
        // Null views return silently, and any exception while building or starting the animation
        // is swallowed.
        if (view == null){
            return;
        }
        try {
            // Scales both axes from 1 to 0.7, with pivots at 0.5 relative to the view, which is
            // its centre.
            Animation shrink = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shrink.setDuration(100);
            Animation grow = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            grow.setInterpolator(new BounceInterpolator());
            grow.setDuration(duration);
            grow.setAnimationListener(new GlowEndAnimationListener(this, view));
            shrink.setAnimationListener(new BounceAnimationListener(this,view));
            view.startAnimation(shrink);
        } catch (Exception e) {
        }
    }

    public void glowView(View view) {
        if (view == null){
            return;
        }
        try {
            // Same 100 ms shrink as glowFont, but the recovery comes from
            // SpringAnimationListener's faster spring rather than BounceAnimationListener.
            Animation animScaleDown = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animScaleDown.setDuration(100);
            animScaleDown.setAnimationListener(new SpringAnimationListener(this, view));
            view.startAnimation(animScaleDown);
        } catch (Exception e) {
        }
    }
}
