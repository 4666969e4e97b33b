package com.zomato.ui.lib.snippets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

/**
 * A custom view layout that shows and hides itself depending upon the scroll direction & scroll
 * offset. If it has been partially scrolled, it can be restored back to its fully shown state.
 */
class ZExpandCollapseLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(ctx, attrs, defStyleAttr) {

    /*
        Sum of drag in the currently executing gesture. Positive is when scrolled
        down whereas negative is when scrolled up form the position of the
        recycler view.
    */
    var scrollDelta = 0

    var isAnimating = false

    var animType: AnimType = AnimType.NONE

    enum class AnimType {
        RESTORE, HIDE, SHOW, NONE
    }

    /*
       Total height of the hideable view. This is used as the translation when it is hidden.
    */
    var viewHeight = 0

    /*
       Holds the offset applied to the view to hide it.
   */
    var translationOffset = INITIAL_STATE

    var expandDirection: Boolean? = null

    var animator: ObjectAnimator? = null
    // We want to snap to expanded/hidden state only if the drag is fast
    // but we also want it to work if the user drags a lot and slowly
    var lastScrollTime: Long = 0
    /**
     * Running sum of upward (negative) dy values, so it is zero or negative. It is cleared
     * whenever the drag direction flips.
     */
    var upwardScrollTotal = 0
    val deltaTime: Long = 100
    /**
     * Snapping applies only to upward drags (negative dy). With viewHeight 200, snapDistance is
     * 100, so a single dy of -120 snaps. A dy of -50 also snaps if it comes within 100 ms of
     * lastScrollTime and upwardScrollTotal is already -160, since |-160 - 50| = 210 is at least
     * 200.
     */
    fun shouldSnap(dy: Int): Boolean {
        if (dy < 0) {
            val snapDistance = viewHeight / 2
            val timeDelta = System.currentTimeMillis() - lastScrollTime
            if ((kotlin.math.abs(dy) > snapDistance) || (timeDelta < deltaTime && kotlin.math.abs(
                    upwardScrollTotal + dy
                ) >= viewHeight)
            ) {
                return true
            }
        }
        return false
    }

    fun onScrolled(dy: Int, expand: Boolean) {
        // If the direction has changed we need to reset some values
        if (dy > 0 && scrollDelta < 0 || dy < 0 && scrollDelta > 0) {
            scrollDelta = 0
            upwardScrollTotal = 0
            lastScrollTime = System.currentTimeMillis()
            animator?.cancel()
        }
        // Once this is true it stays true until a clamp, animation start or reset sets it back to
        // null.
        if (expandDirection != true) {
            expandDirection = expand
        }

        if (dy < 0) {
            upwardScrollTotal += dy
        }

        scrollDelta += dy
        // We need to make sure we have the correct value of the view height
        viewHeight = height

        if (expandDirection == true && !isAnimating) {
            // DY value has to be flipped because -ve value is for scroll up and +ve for scroll down
            // We need to divide by 2 to get the movement ratio of 1:2 with the finger
            translationOffset -= dy / 2
            // If value is greater than zero we need to set it to zero back again
            if (translationOffset > 0) {
                // This keeps translationOffset within -viewHeight..0. Clearing expandDirection
                // lets the next call take a fresh expand value.
                translationOffset = 0
                expandDirection = null
            }
            // If the offset has reached the header view's height we need to stop animating it
            else if (translationOffset < -viewHeight) {
                translationOffset = -viewHeight
                expandDirection = null
            }
            translationY = translationOffset.toFloat()
        } else {
            // The scrollDelta is negative it means we have scrolled up enough to show the view
            // or the view is partially visible we need to show the full view in this case.
            if (scrollDelta < -viewHeight && translationOffset != 0 && !isAnimating) {
                // Since the view is already at the height we can directly do the animation
                animType = AnimType.SHOW
                // Animates translationY from -viewHeight to 0, fully showing the view.
                animateTranslation(-viewHeight, 450, 0, null)
                scrollDelta = 0
                expandDirection = null
            }
            // We have scrolled down enough and it is the current dragging cycle till now we could
            // Dragged enough to make it completely hidden.
            else if (scrollDelta >= viewHeight * 2 && translationOffset != -viewHeight && !isAnimating) {
                // Since the view is already at the height we can directly do the animation
                animType = AnimType.HIDE
                animateTranslation(0, 450, -viewHeight, null)
                scrollDelta = 0
                expandDirection = null
            }
        }
    }

    fun animateTranslation(fromY: Int, duration: Long, toY: Int, interpolator: LinearOutSlowInInterpolator?) {
        animator = AnimatorUtil.translateY(
            this,
            duration,
            interpolator,
            fromY.toFloat(), toY.toFloat()
        )
        // Listeners are attached only when the returned animator has none, so the same animator
        // never collects duplicates.
        if ((animator?.listeners?.size ?: 0) == 0) {
            animator?.addListener(ZExpandCollapseAnimatorListener(this))
            animator?.addUpdateListener(ZExpandCollapseUpdateListener(this, toY))
        }
        animator?.start()
    }

    fun restoreTranslation() {
        // Any running non-restore animation is cancelled so a restore can start. A restore already
        // in progress is left running.
        if (animType != AnimType.RESTORE) {
            animator?.cancel()
            isAnimating = false
        }
        // The abs is irrelevant here; this only checks that the view is not already at offset 0.
        if (kotlin.math.abs(translationOffset) != 0 && !isAnimating) {
            animType = AnimType.RESTORE
            // Animate from the current offset back to the fully shown position
            animateTranslation(translationOffset, 150, 0, LinearOutSlowInInterpolator())
            expandDirection = null
            scrollDelta = 0
        }
    }

    fun resetTranslation() {
        //if the translation is vertical and offset is minus(view has moved up) then reset to 0 pos
        if (translationOffset < 0) {
            animator?.cancel()
            translationOffset = 0
            scrollDelta = 0
            expandDirection = null
            isAnimating = false
            translationY = 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps viewHeight current after each measure pass. onScrolled also refreshes it from
        // height.
        viewHeight = height
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
