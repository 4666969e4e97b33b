/*
 * Hides and shows a location container, found in the LinearLayout that holds the
 * CoordinatorLayout, as the attached view scrolls vertically. onNestedPreScroll adds up scroll
 * distance in one direction and measures the container once. It then posts animateScrollOffset,
 * which compares that distance with the container height and, depending on currentState, starts a
 * hiding ValueAnimator or calls animateToShown.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class CustomBehavior : AppBarLayout.ScrollingViewBehavior {

    /**
     * animateScrollOffset acts only in SHOWN or HIDDEN, so while the state is ANIMATING further
     * scrolling starts no new animation.
     */
    enum class CURRENT_STATE {
        ANIMATING,
        SHOWN,
        HIDDEN
    }

    private val ANIMATION_DURATION: Long = 400
    private val MIN_SCROLL_DELTA: Int = 1

    /**
     * Set once, from the container's first seen position; while it is null neither direction
     * animates.
     */
    private var initialBounds: Rect? = null
    private val interpolator: FastOutSlowInInterpolator = FastOutSlowInInterpolator()
    var currentState: CURRENT_STATE = CURRENT_STATE.SHOWN
    private var rootView: View? = null
    /**
     * Signed distance scrolled since the last change of direction, positive for dy > 0.
     */
    private var scrollOffset: Int = 0
    var viewHeight: Int = 0
    private val handler = Handler()

    companion object {
        // Hides the root view after scrolling down past twice its height, shows it again after scrolling up past its height
        fun animateScrollOffset(
            behavior: CustomBehavior,
            consumed: IntArray,
            rootView: View
        ) {
            // Example: with viewHeight 100, hiding starts after more than 200 px of positive dy,
            // and showing after more than 100 px of negative dy.
            if (behavior.scrollOffset > (behavior.viewHeight * 2) &&
                behavior.currentState == CURRENT_STATE.SHOWN
            ) {
                consumed[1] = behavior.viewHeight
                if (behavior.initialBounds != null) {
                    val moveAnimator: ValueAnimator = ValueAnimator.ofInt(0, behavior.viewHeight)
                    moveAnimator.interpolator = behavior.interpolator
                    moveAnimator.addUpdateListener(
                        OffsetAnimationListener(
                            rootView,
                            behavior
                        )
                    )
                    moveAnimator.addListener(CollapseStateListener(behavior))
                    moveAnimator.duration = behavior.ANIMATION_DURATION
                    moveAnimator.start()
                }
            } else if (behavior.scrollOffset < -behavior.viewHeight
                && behavior.currentState == CURRENT_STATE.HIDDEN
            ) {
                consumed[1] = behavior.viewHeight
                behavior.animateToShown(rootView)
            }
        }
    }

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        if (abs(dy) < MIN_SCROLL_DELTA) {
            return
        }
        // Resetting on a change of direction means a reversal must travel the full threshold; e.g.
        // offset 250 then dy -10 gives -10, not 240.
        if ((dy > 0 && scrollOffset < 0) || (dy < 0 && scrollOffset > 0)) {
            scrollOffset = 0
        }

        scrollOffset += dy

        // The container is outside the CoordinatorLayout, so it is looked up through its parent;
        // if that parent is not a LinearLayout or lacks the id, it stays null and nothing
        // animates.
        if (rootView == null) {
            rootView =
                (coordinatorLayout.parent as? LinearLayout)?.findViewById(R.id.location_container_root)
        }
        rootView?.let {
            // Captured only on the first call, so later size changes of the container are not
            // seen.
            if (initialBounds == null) {
                initialBounds = Rect(it.left, it.top, it.right, it.bottom)
                viewHeight = it.bottom - it.top
            }
            // Posted rather than run directly, so the threshold check runs after the current
            // nested-scroll callback returns.
            handler.post { animateScrollOffset(this, consumed, it) }
        }
    }

    override fun onRequestChildRectangleOnScreen(
        coordinatorLayout: CoordinatorLayout,
        child: View, rectangle: Rect, immediate: Boolean
    ): Boolean {
        // Returning true tells CoordinatorLayout the request is handled, so the view is not
        // scrolled to bring the rectangle on screen.
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        directTargetChild: View, target: View, nestedScrollAxes: Int
    ): Boolean {
        return (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    /**
     * Reverses the hide animation from viewHeight to 0, setting ANIMATING at start and SHOWN at
     * end.
     */
    private fun animateToShown(rootView: View) {
        if (initialBounds != null) {
            val moveAnimator: ValueAnimator = ValueAnimator.ofInt(viewHeight, 0)
            moveAnimator.interpolator = interpolator
            moveAnimator.addUpdateListener(OffsetAnimationListener(rootView, this))
            moveAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    currentState = CURRENT_STATE.SHOWN
                }

                override fun onAnimationStart(animator: Animator) {
                    currentState = CURRENT_STATE.ANIMATING
                }
            })
            moveAnimator.duration = ANIMATION_DURATION
            moveAnimator.start()
        }
    }
}
