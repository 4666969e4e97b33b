/*
 * Animates RecyclerView items on top of ZBaseItemAnimator: added and removed items fade while
 * scaling between 0.9 and 1, and changed items cross-fade. The optional Callback decides per
 * holder whether the full fade-and-scale runs; holders it declines get a plain 100 ms animation
 * instead. Each end listener dispatches the finish, drops the holder from its tracking list and
 * calls dispatchFinishedWhenDone. The callback's finish hooks fire only for holders it still
 * accepts at that moment.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

class BounceBackItemAnimator(
  val callback: Callback? = null
) : ZBaseItemAnimator() {

  /**
   * canAnimate is asked again in each end listener, so its answer for a holder should not change
   * while that holder animates.
   */
  interface Callback {
    fun canAnimate(holder: RecyclerView.ViewHolder): Boolean
    fun onAddFinished()
    fun onRemoveFinished()
  }

  override fun getAddDuration(holder: RecyclerView.ViewHolder): Long {
    return 200
  }

  /**
   * Sets the start state that animateAdd animates away from; declined holders keep whatever alpha
   * and scale they had.
   */
  override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
    if (callback != null && !callback.canAnimate(holder)) {
      return
    }
    holder.itemView.alpha = 0f
    holder.itemView.scaleX = 0.9f
    holder.itemView.scaleY = 0.9f
  }

  override fun resetAfterAdd(holder: RecyclerView.ViewHolder) {
    if (callback != null && !callback.canAnimate(holder)) {
      return
    }
    holder.itemView.alpha = 1f
    holder.itemView.scaleX = 1f
    holder.itemView.scaleY = 1f
  }

  /**
   * An accepted holder goes from alpha 1 and scale 1 to alpha 0 and scale 0.9 in 150 ms. A
   * declined holder only fades to alpha 0 in 100 ms and keeps its scale.
   */
  override fun animateRemove(holder: RecyclerView.ViewHolder) {
    var viewPropertyAnimator: ViewPropertyAnimator? = null

    if (callback == null || callback.canAnimate(holder)) {
      holder.itemView.alpha = 1f
      holder.itemView.scaleX = 1f
      holder.itemView.scaleY = 1f

      viewPropertyAnimator = holder.itemView.animate()
      viewPropertyAnimator.apply {
        setDuration(150)
        alpha(0f)
        scaleX(0.9f)
        scaleY(0.9f)
      }
    }

    // Items the callback opts out of only get a short fade
    viewPropertyAnimator = viewPropertyAnimator?.apply {
      // The accelerate-decelerate curve applies only to the accepted path, because the fallback
      // animator is built after this block.
      setInterpolator(AccelerateDecelerateInterpolator())
    } ?: holder.itemView.animate().alpha(0f).setDuration(100)

    // The elvis fallback means the animator is never null here. Cancel only resets the view with
    // clear, and the finish bookkeeping is left to onAnimationEnd.
    viewPropertyAnimator!!.setListener(object : ZBaseItemAnimator.AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        dispatchRemoveStarting(holder)
      }

      override fun onAnimationCancel(animation: Animator) {
        clear(holder.itemView)
      }

      override fun onAnimationEnd(animation: Animator) {
        clear(holder.itemView)
        dispatchRemoveFinished(holder)
        removeAnimations.remove(holder)
        dispatchFinishedWhenDone()

        // The callback's finish hook fires only when canAnimate still returns true when the
        // animation ends.
        if (callback != null && callback.canAnimate(holder)) {
          callback.onRemoveFinished()
        }
      }
    }).start()
  }

  /**
   * An accepted holder grows from alpha 0 and scale 0.9 to alpha 1 and scale 1 in 250 ms. A
   * declined holder still reaches alpha 1 and scale 1, but in 100 ms from its current state.
   */
  override fun animateAdd(holder: RecyclerView.ViewHolder) {
    var viewPropertyAnimator: ViewPropertyAnimator? = null

    if (callback == null || callback.canAnimate(holder)) {
      holder.itemView.alpha = 0f
      holder.itemView.scaleX = 0.9f
      holder.itemView.scaleY = 0.9f

      viewPropertyAnimator = holder.itemView.animate()
      viewPropertyAnimator.apply {
        setDuration(250)
        alpha(1f)
        scaleX(1f)
        scaleY(1f)
      }
    }

    viewPropertyAnimator = viewPropertyAnimator?.apply {
      setInterpolator(AccelerateDecelerateInterpolator())
    } ?: holder.itemView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(100)

    viewPropertyAnimator!!.setListener(object :
        ZBaseItemAnimator.AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        dispatchAddStarting(holder)
      }

      override fun onAnimationCancel(animation: Animator) {
        clear(holder.itemView)
      }

      override fun onAnimationEnd(animation: Animator) {
        clear(holder.itemView)
        dispatchAddFinished(holder)
        addAnimations.remove(holder)
        dispatchFinishedWhenDone()

        if (callback != null && callback.canAnimate(holder)) {
          callback.onAddFinished()
        }
      }
    }).start()
  }

  /**
   * Both holders join changeAnimations before their animators start. This keeps
   * dispatchFinishedWhenDone from reporting done until each half has ended.
   */
  override fun animateChange(changeInfo: ChangeInfo) {
    val oldHolder = changeInfo.oldHolder
    val newHolder = changeInfo.newHolder

    val oldView: View? = oldHolder?.itemView
    val newView: View? = newHolder?.itemView

    if (oldView != null) {
      val oldViewAnim = oldView.animate().setDuration(changeDuration.toLong())
      if (oldHolder != null) {
        changeAnimations.add(oldHolder)
      }
      // The old view slides by the layout delta while fading out; for example, fromX 10 and toX 50
      // move it 40 px right.
      oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX.toFloat())
      oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY.toFloat())
      oldViewAnim.alpha(0f).setListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: Animator) {
          dispatchChangeStarting(oldHolder, true)
        }

        override fun onAnimationEnd(animator: Animator) {
          // Detaching the listener stops a later reuse of this view's animator from firing this
          // end logic again. Resetting alpha and translation leaves the view visible and
          // unshifted.
          oldViewAnim.setListener(null)
          oldView.alpha = 1f
          oldView.translationX = 0f
          oldView.translationY = 0f
          dispatchChangeFinished(oldHolder, true)
          changeAnimations.remove(oldHolder)
          dispatchFinishedWhenDone()
        }
      }).start()
    }

    if (newView != null) {
      val newViewAnimation = newView.animate()
      if (newHolder != null) {
        changeAnimations.add(newHolder)
      }
      // The new view animates back to zero translation and full alpha over the same
      // changeDuration, so it finishes in step with the old view.
      newViewAnimation.translationX(0f).translationY(0f).setDuration(changeDuration.toLong())
          .alpha(1f).setListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
              dispatchChangeStarting(newHolder, false)
            }

            override fun onAnimationEnd(animator: Animator) {
              newViewAnimation.setListener(null)
              newView.alpha = 1f
              newView.translationX = 0f
              newView.translationY = 0f
              dispatchChangeFinished(newHolder, false)
              changeAnimations.remove(newHolder)
              dispatchFinishedWhenDone()
            }
          }).start()
    }
  }
}
