/*
 * Hides and shows a location container in response to nested vertical scrolls of a
 * CoordinatorLayout child. onNestedPreScroll accumulates scroll in the current direction and looks
 * up the container through the coordinator's LinearLayout parent. On first use it records the
 * container's bounds and height, then posts animateStateChange to a Handler. That function starts
 * a height animator, either to hide once downward scroll passes twice the height while SHOWN, or
 * to show once upward scroll passes the height while HIDDEN. The animator listeners it attaches
 * receive the behavior itself.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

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

class ResCustomBehavior : AppBarLayout.ScrollingViewBehavior {
    /**
     * Signed scroll accumulated since the last direction change; it is positive for downward dy.
     */
    var totalScroll: Int = 0
    var locationContainer: View? = null
    /**
     * Captured once from the container; the animations start only after this is set.
     */
    var initialBounds: Rect? = null
    var viewHeight = 0
    val interpolator: FastOutSlowInInterpolator = FastOutSlowInInterpolator()
    /**
     * A hide animation starts only from SHOWN and a show animation only from HIDDEN.
     */
    var currentState = CURRENT_STATE.SHOWN
    val handler = Handler()

    // time is in milliseconds
    val animationDuration: Long = 400
    /**
     * With a value of 1, only a dy of 0 is ignored.
     */
    val minScrollDelta = 1

    enum class CURRENT_STATE {
        ANIMATING, SHOWN, HIDDEN
    }

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onRequestChildRectangleOnScreen(
        parent: CoordinatorLayout,
        child: View,
        rectangle: Rect,
        immediate: Boolean
    ): Boolean {
        // Returning true reports the request as handled by this behavior.
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int
    ): Boolean {
        // Only vertical nested scrolls are accepted, so horizontal ones never reach
        // onNestedPreScroll.
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (abs(dy) < minScrollDelta) {
            return
        }

        // A direction reversal restarts the count; e.g. a total of 300 followed by a dy of -10
        // gives -10, not 290.
        if (dy > 0 && totalScroll < 0 || dy < 0 && totalScroll > 0) {
            totalScroll = 0
        }
        totalScroll += dy
        if (locationContainer == null) {
            val parent = coordinatorLayout.parent
            val linearLayout = if (parent is LinearLayout) parent else null
            // The container is found only when the coordinator's parent is a LinearLayout;
            // otherwise it stays null and the lookup repeats on every scroll.
            locationContainer = linearLayout?.findViewById(R.id.location_container_root)
        }
        locationContainer?.let {
            if (initialBounds == null) {
                initialBounds = Rect(it.left, it.top, it.right, it.bottom)
                viewHeight = it.bottom - it.top
            }
            // The check runs later as a posted message, receiving the same consumed array and the
            // container view.
            handler.post { animateStateChange(this, consumed, it) }
        }
    }

    companion object {
        // Hides the container once the scroll passes twice its height, shows it again once it passes its height upwards
        private fun animateStateChange(behavior: ResCustomBehavior, consumed: IntArray, view: View) {
            when {
                // E.g. with a height of 100, hiding begins once totalScroll exceeds 200 while
                // SHOWN.
                behavior.totalScroll > behavior.viewHeight * 2 && behavior.currentState == CURRENT_STATE.SHOWN -> {
                    // Writes one container height into the vertical slot of consumed.
                    consumed[1] = behavior.viewHeight
                    behavior.initialBounds?.let {
                        // Animates from 0 up to the height, passing each frame to
                        // HeightAnimationUpdateListener together with the view and the behavior.
                        val animator = ValueAnimator.ofInt(0, behavior.viewHeight)
                        animator.interpolator = behavior.interpolator
                        animator.addUpdateListener(
                            HeightAnimationUpdateListener(
                                view,
                                behavior
                            )
                        )
                        animator.addListener(HiddenStateAnimatorListener(behavior))
                        animator.duration = behavior.animationDuration
                        animator.start()
                    }
                }
                // Showing needs only more than one height of upward scroll, e.g. below -100 for a
                // height of 100.
                behavior.totalScroll < -behavior.viewHeight && behavior.currentState == CURRENT_STATE.HIDDEN -> {
                    consumed[1] = behavior.viewHeight
                    behavior.initialBounds?.let {
                        // Runs the reverse range, from the height down to 0.
                        val animator = ValueAnimator.ofInt(behavior.viewHeight, 0)
                        animator.interpolator = behavior.interpolator
                        animator.addUpdateListener(
                            ViewHeightAnimationListener(
                                view,
                                behavior
                            )
                        )
                        animator.addListener(ShownStateAnimatorListener(behavior))
                        animator.duration = behavior.animationDuration
                        animator.start()
                    }
                }
            }
        }
    }
}
