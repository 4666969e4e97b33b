/*
 * Helpers for view animations. animateScaleBounce runs a short scale tween centred on the view and
 * hands the view to ScaleAnimationListener. That listener reports progress through this instance's
 * callback and then bounces the view with a spring. The companion functions need no instance: they
 * attach a layout animation to a RecyclerView from a resource, build a slide-and-fade controller
 * for its children, or shake a ZTextView sideways.
 */
package com.zomato.ui.lib.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The listeners read callback through their owner reference on each event, so it can be swapped
 * later, and a null callback simply skips the notifications.
 */
class AnimationHelper(var callback: RefreshCallbacks? = null) {

    fun animateScaleBounce(
        pView: View?, pScale: Float, pBounceScale: Float, pBounceFactor: Float
    ) {
        try {
            if (pView == null)
                return
            // The listener gets the scale parameters and this helper, so the spring stage after
            // the tween can still reach callback.
            val scaleAnimationListener = ScaleAnimationListener(pScale, pBounceScale, pBounceFactor,
                    pView, this)
            // Scales from full size to pScale on both axes, pivoting at the view's centre (0.5 of
            // its own size); with pScale 0.9 the view shrinks to 90% over 100 ms.
            val scaleAnimation = ScaleAnimation(
                1f,
                pScale,
                1f,
                pScale,
                Animation.RELATIVE_TO_SELF,
                .5f,
                Animation.RELATIVE_TO_SELF,
                .5f
            )
            scaleAnimation.duration = 100L
            scaleAnimation.setAnimationListener(scaleAnimationListener)
            pView.startAnimation(scaleAnimation)
        } catch (ignored: Exception) {
        }
    }

    companion object {
        fun loadLayoutAnimationDefault(resId: Int, view: RecyclerView?) {
            // A null duration keeps whatever duration the resource declares.
            loadLayoutAnimation2(resId, view, null)
        }

        /**
         * Loads the given resource layout animation to the given recycler view.
         */
        fun loadLayoutAnimation2(resId: Int, view: RecyclerView?, duration: Long?) {
            if(view == null) return
            val context: Context = view.context
            val controller = AnimationUtils.loadLayoutAnimation(context, resId)
            // Only the controller's animation duration is overridden; since a layout animation's
            // per-child delay is a fraction of that duration, the stagger scales with it.
            duration?.toLong()?.let {
                controller.animation.duration = it
            }
            view.layoutAnimation = controller
        }

        /**
         * Creates a LayoutAnimationController for recycler view animation.
         *
         * @param visibleFromRight is the animation direction
         */
        fun createLayoutAnimation(visibleFromRight: Boolean): LayoutAnimationController {
            val set = AnimationSet(true)
            // The horizontal start offset is 30% of each child's own width, from the right when
            // visibleFromRight is true and from the left otherwise; the vertical offset stays 0.
            val anim: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, if (visibleFromRight) 0.3f else -0.3f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            )
            val alphaAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
            val duration: Long = 350L
            anim.duration = duration
            alphaAnimation.duration = duration
            set.addAnimation(alphaAnimation)
            set.addAnimation(anim)
            // Delay 0.1 is a fraction of the 350 ms duration, so each child starts 35 ms after the
            // previous one, in child order because of ORDER_NORMAL.
            val controller = LayoutAnimationController(set, 0.1f)
            controller.order = LayoutAnimationController.ORDER_NORMAL
            return controller
        }
        fun animateTranslationShake(textView: ZTextView, duration : Long) {
            // Nine keyframes over the given duration make eight equal segments, e.g. 50 ms each
            // for 400 ms; the pixel offsets shrink from 25 to 6 and the last is 0, so the view
            // ends where it started.
            ObjectAnimator.ofFloat(
                textView,
                "translationX",
                0f, 25f, 0f, 25f, 0f, 15f, 0f, 6f, 0f
            ).setDuration(duration)
                .start()
        }
    }
}
