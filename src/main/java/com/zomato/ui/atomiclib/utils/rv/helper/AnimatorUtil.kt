/*
 * Builds Android property animators for a view's alpha, scale and translation and returns them
 * without starting them, so the caller decides when to start or cancel. The interpolators in the
 * companion are created once and shared by every animator built here. Composite helpers combine
 * single ObjectAnimators in an AnimatorSet, either together (fade plus slide, X plus Y scale) or
 * in sequence (shake). The fade-in and scale-X builders change visibility at build time, so
 * callers see that side effect even if they never start the animator.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

class AnimatorUtil {
  /**
   * Every helper lives in this companion, so callers use AnimatorUtil.fadeIn(...) and need no
   * instance.
   */
  companion object AnimatorFactory {
    val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()
    val linearInterpolator = LinearInterpolator()

    fun fadeIn(view: View, duration: Long): ObjectAnimator {
      // Visibility changes now, not when the animation starts, so until then the view shows at its
      // current alpha.
      if (view.visibility == View.GONE || view.visibility == View.INVISIBLE)
        view.visibility = View.VISIBLE

      // The fade always starts from 0, so a half-faded view jumps to transparent when the animator
      // starts.
      val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
      animator.duration = duration
      return animator
    }

    fun fadeInDefault(view: View): ObjectAnimator {
      return fadeIn(view, 300L)
    }

    fun fadeSlideIn(view: ViewGroup, duration: Long, distance: Float): AnimatorSet {
      // A distance of 0 falls back to the view's height. For example, height 120 with distance 0
      // slides from 120 to 0, but a view not yet laid out has height 0 and does not move.
      val originalDistance = if (distance == 0f) view.height.toFloat() else distance

      val fDI = fadeIn(view, duration)

      val tYU = translateY(
          view,
          duration,
          decelerateInterpolator,
          originalDistance,
          0f
      )

      val set = AnimatorSet()
      set.playTogether(fDI, tYU)
      // The set's duration overrides each child's duration, so both animators run for exactly this
      // long.
      set.duration = duration

      return set
    }

    fun fadeOut(view: View, duration: Long = 300L, removeOnEndForWrapContent: Boolean = false): ObjectAnimator {
      // Without the listener, visibility is untouched and the view ends transparent but still
      // VISIBLE, keeping its space in the layout.
      val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
      if (removeOnEndForWrapContent) {
        animator.addListener(HideAfterAnimationListener(view))
      }
      animator.duration = duration
      return animator
    }

    /**
     * Fade animator for a view being shown (show: fadeIn, which makes the view visible at once)
     * or hidden (fadeOut, which hides it when the fade ends); the caller starts it.
     */
    fun buildViewAnimator(view: View, duration: Long, show: Boolean): ObjectAnimator =
      if (show) fadeIn(view, duration) else fadeOut(view, duration, true)

    /** Fade-in animator the caller starts/cancels; the view is made visible first. */
    fun getFadeInAnimator(view: View, animationDuration: Long = 300L): Animator = fadeIn(view, animationDuration)

    /** Fade-out animator; a one-shot fade hides the view once it ends. */
    fun getFadeOutAnimator(view: View, animationDuration: Long = 300L, fadeOutOneShotAnimation: Boolean = false): Animator =
        fadeOut(view, animationDuration, fadeOutOneShotAnimation)

    /** Animates view's alpha through values (from its current alpha for one value) over duration ms. */
    fun getAlphaAnimator(view: View, duration: Long, vararg values: Float): ObjectAnimator {
      val animator = ObjectAnimator.ofFloat(view, View.ALPHA, *values)
      animator.duration = duration
      return animator
    }

    fun animateScaleX(view: View, duration: Long, vararg values: Float): ObjectAnimator {
      // Only this scale builder forces the view visible; animateScaleY and animateScaleXY leave
      // visibility as it is.
      if (view.visibility == View.INVISIBLE || view.visibility == View.GONE) {
        view.visibility = View.VISIBLE
      }
      val animator = ObjectAnimator.ofFloat(view, View.SCALE_X, *values)
      animator.duration = duration
      return animator
    }

    fun animateScaleXY(view: View, duration: Long, vararg values: Float): AnimatorSet {

      // Both axes get the same values array, so the view keeps its aspect ratio throughout the
      // animation.
      val animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, *values)
      val animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, *values)

      val animatorSet = AnimatorSet()
      animatorSet.playTogether(animatorX, animatorY)
      animatorSet.duration = duration

      return animatorSet
    }

    fun animateScaleY(view: View, duration: Long, vararg values: Float): ObjectAnimator {
      val animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, *values)
      animator.duration = duration
      return animator
    }

    /**
     * Scales the view on both axes through values (e.g. 1f to 0.95f for a press) with interpolator;
     * with the view only it pops in from 0 to full size in 300 ms.
     */
    fun createViewAnimator(view: View, duration: Long = 300L, interpolator: Interpolator = decelerateInterpolator, vararg values: Float): AnimatorSet =
      animateScaleXY(view, duration, *(if (values.isEmpty()) floatArrayOf(0f, 1f) else values)).apply { this.interpolator = interpolator }

    fun translateX(
        view: View,
        duration: Long,
        interpolator: Interpolator,
        vararg values: Float
    ): ObjectAnimator {
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *values)
      animator.duration = duration
      // The interpolator here must be non-null, unlike translateY, where null keeps the animator's
      // default.
      animator.interpolator = interpolator
      return animator
    }

    fun translateY(
        view: View,
        duration: Long,
        interpolator: Interpolator?,
        vararg values: Float
    ): ObjectAnimator {
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *values)
      animator.duration = duration
      // With null, ObjectAnimator keeps its default accelerate-decelerate interpolator.
      if (interpolator != null) {
        animator.interpolator = interpolator
      }
      return animator
    }

    fun shake(view: View): AnimatorSet {
      // The shift is in pixels, because translationX is in pixels.
      val shift = 10f

      val slideRightAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, shift)
      slideRightAnimator.interpolator = linearInterpolator
      slideRightAnimator.duration = 50L

      val shakeAnimator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, shift, shift * -1, shift)
      shakeAnimator.duration = 150L
      shakeAnimator.interpolator = linearInterpolator
      // A repeat count of 2 plays the 10 → -10 → 10 swing three times, so the whole shake lasts 50
      // + 3×150 + 150 = 650 ms.
      shakeAnimator.repeatCount = 2

      val resetAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, shift, 0f)
      resetAnimator.interpolator = decelerateInterpolator
      resetAnimator.duration = 150L

      val set = AnimatorSet()
      // No duration is set on the set, so each step keeps its own timing, and the steps run one
      // after another.
      set.playSequentially(slideRightAnimator, shakeAnimator, resetAnimator)
      return set
    }

    fun slideOut(
        view: LinearLayout,
        duration: Long,
        distance: Float
    ): AnimatorSet {
      // The measured height wins, and distance is used only when the height is 0. This is the
      // reverse of fadeSlideIn: height 80 moves from 0 to -80 whatever distance is passed.
      val originalDistance = if (view.height > 0) view.height.toFloat() else distance

      // No hide listener is added, so after the set ends the view is transparent but still
      // VISIBLE.
      val fDO = fadeOut(view, duration, false)

      val tYU = translateY(
          view,
          duration,
          decelerateInterpolator,
          0f,
          -1 * originalDistance
      )
      val set = AnimatorSet()
      set.playTogether(fDO, tYU)
      set.duration = duration

      return set
    }

    /**
     * Draws the eye to a view with a short scale pulse, e.g. a choice the user must still make.
     */
    fun getHighlightAnimator(view: View): Animator = animateScaleXY(view, 400L, 1f, 1.1f, 1f)

    fun wrapInterpolatorWithDefault(animator: Animator) {
      // The animator is changed in place and nothing is returned. If the animator has no
      // interpolator, the linear one is wrapped instead.
      animator.interpolator = InvertedInterpolator(animator.interpolator ?: linearInterpolator)
    }
  }
}
