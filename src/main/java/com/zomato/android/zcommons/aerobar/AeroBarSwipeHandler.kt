/*
 * Drags mView sideways under touch and then either snaps it to an open side offset, snaps it back
 * to zero, or slides it off by the swipe width to dismiss it. ACTION_DOWN records the start point.
 * ACTION_MOVE marks the gesture as a swipe, translates the view and asks onSwipeProgress whether
 * letting go should leave it open. ACTION_UP picks a dismissal by distance or by fling, and
 * otherwise animates to the open or closed target. The allowed directions and distances come from
 * the interaction. isSwipedOpen lasts across gestures, so a new drag starts from the open offset.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import com.application.zomato.login.IndicatorAnimatorListener

open class AeroBarSwipeHandler(val mView: View, val interaction: AeroBarTouchInteraction) : View.OnTouchListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var downX: Float = DEFAULT_STATE.toFloat()
    var downY: Float = DEFAULT_STATE.toFloat()
    /**
     * Fling thresholds in pixels, set once from ViewConfiguration in init.
     */
    var minFlingVelocity: Int = 0
    var maxFlingVelocity: Int = 0
    var isSwiping = false
    var velocityTracker: VelocityTracker
    var isOpenable = false
    var currentTranslation = 0f
    var isSwipedOpen = false

    init {
        val vc = ViewConfiguration.get(mView.context)
        // The minimum is scaled up 16 times, so only fast flings count; velocities are read per
        // 100 ms at ACTION_UP.
        minFlingVelocity = vc.scaledMinimumFlingVelocity * 16
        maxFlingVelocity = vc.scaledMaximumFlingVelocity
        velocityTracker = VelocityTracker.obtain()
    }

    /**
     * With both sides allowed, the sign of currentTranslation picks the side: with a distance of
     * 120, a translation of 30 gives 120, while 0 or -5 gives -120. With one side allowed it
     * always goes that way, and with neither it gives 0.
     */
    fun computeTargetTranslation(): Float {
        val targetValue = if (interaction.canSwipeRight() && interaction.canSwipeLeft()) {
            if (currentTranslation > 0f) {
                interaction.getSwipeDistance()
            } else {
                -interaction.getSwipeDistance()
            }
        } else if (interaction.canSwipeLeft()) {
            -interaction.getSwipeDistance()
        } else if (interaction.canSwipeRight()) {
            interaction.getSwipeDistance()
        } else {
            return 0f
        }
        return targetValue
    }

    /**
     * Sets isSwipedOpen from isOpenable and animates for 100 ms from currentTranslation to either
     * the open offset or 0; the frame updates go to IndicatorAnimatorListener.
     */
    fun animateToTarget() {
        val targetTranslation = if (isOpenable) {
            isSwipedOpen = true
            computeTargetTranslation()
        } else {
            isSwipedOpen = false
            DEFAULT_STATE.toFloat()
        }
        val animator = ValueAnimator.ofFloat(currentTranslation, targetTranslation)
        animator.addUpdateListener(IndicatorAnimatorListener(
                this, 4))
        animator.duration = 100
        animator.start()
    }

    final override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Returning false leaves the event to other handlers while touch is disabled.
        if (!interaction.isTouchEnabled()) return false
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event!!.rawX
                downY = event.rawY
                // A fresh tracker for each gesture; ACTION_UP and ACTION_CANCEL recycle it.
                velocityTracker = VelocityTracker.obtain()
                velocityTracker.addMovement(event)
                isSwiping = false
            }
            MotionEvent.ACTION_CANCEL -> {
                // Animates from the current translation before it is reset to 0 below.
                animateToTarget()
                velocityTracker.recycle()
                currentTranslation = DEFAULT_STATE.toFloat()
                downX = DEFAULT_STATE.toFloat()
                downY = DEFAULT_STATE.toFloat()
                isSwiping = false
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker.addMovement(event)
                velocityTracker.computeCurrentVelocity(100)
                val deltaX: Float = event!!.rawX - downX
                val velocityX: Float = velocityTracker.xVelocity
                val absVelocityX: Float = Math.abs(velocityX)
                val absVelocityY = Math.abs(velocityTracker.yVelocity)
                var dismiss = false
                var dismissRight = false
                var dismissLeft = false

                // Distance rule: with a swipe width of 300, a drag of -160 passes the 150
                // half-width and dismisses to the left, but only after the gesture became a swipe.
                if (Math.abs(deltaX) > interaction.getSwipeWidth() / 2 && isSwiping) {
                    dismissRight = deltaX > DEFAULT_STATE
                    dismissLeft = !dismissRight
                    dismiss = true
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && isSwiping) {
                    dismiss = (velocityX < DEFAULT_STATE) == (deltaX < DEFAULT_STATE)
                    dismissRight = velocityTracker.xVelocity > DEFAULT_STATE
                    dismissLeft = !dismissRight
                }
                if (dismiss) {

                    // Both directions report completion through onSwipeLeftComplete once the 50 ms
                    // slide ends.
                    if (interaction.canSwipeLeft() && dismissLeft) {
                        mView.animate().translationX(-interaction.getSwipeWidth().toFloat()).setDuration(50).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                interaction.onSwipeLeftComplete(null)
                            }
                        })
                    } else if (interaction.canSwipeRight() && dismissRight) {
                        mView.animate().translationX(interaction.getSwipeWidth().toFloat()).setDuration(50).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                interaction.onSwipeLeftComplete(null)
                            }
                        })
                    }

                } else if (isSwiping) {
                    animateToTarget()
                }

                velocityTracker.recycle()
                downX = DEFAULT_STATE.toFloat()
                downY = DEFAULT_STATE.toFloat()
                // A gesture that never became a swipe is not consumed, so taps still reach click
                // handling.
                return isSwiping
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker.addMovement(event)
                val deltaX = event!!.rawX - downX
                val deltaY = event!!.rawY - downY
                // A swipe starts once vertical movement is under half the horizontal movement: dx
                // 20 with dy 9 qualifies, dy 11 does not. The flag stays set for the rest of the
                // gesture, and the parent is told not to intercept.
                if ((Math.abs(deltaX) > DEFAULT_STATE) && (Math.abs(deltaY) < Math.abs(deltaX) / 2)) {
                    isSwiping = true
                    mView.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (isSwiping) {
                    // Called on every move event while swiping, not only once.
                    interaction.onSwipeStart(null)

                    if (deltaX < DEFAULT_STATE) { // swiping left

                        if (interaction.canSwipeLeft()) {
                            // The drag offset is added to the open offset when the view is already
                            // open: open at -120 and dragged a further -30 gives -150. Subtracting
                            // DEFAULT_STATE changes nothing, because it is 0.
                            currentTranslation = (deltaX - DEFAULT_STATE) + (if (isSwipedOpen) computeTargetTranslation() else DEFAULT_STATE.toFloat())
                            mView.translationX = currentTranslation
                            isOpenable = interaction.onSwipeProgress(currentTranslation)
                        } else if (isSwipedOpen) {
                            isOpenable = false
                            animateToTarget()
                        }

                    } else if (deltaX > 0) { // swiping right

                        if (interaction.canSwipeRight()) {
                            currentTranslation = (deltaX - DEFAULT_STATE) + (if (isSwipedOpen) computeTargetTranslation() else DEFAULT_STATE.toFloat())
                            mView.translationX = currentTranslation
                            isOpenable = interaction.onSwipeProgress(currentTranslation)
                        } else if (isSwipedOpen) {
                            isOpenable = false
                            animateToTarget()
                        }

                    }
                    // Move events are consumed once the gesture is a swipe.
                    return true
                }
            }
        }
        return false
    }

}
