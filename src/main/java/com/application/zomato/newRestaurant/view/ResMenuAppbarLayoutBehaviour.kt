/*
 * AppBarLayout behavior that blocks nested scrolling and touch interception in two cases: while
 * the nested-scroll target is the view with id recycler_view, or while any of the three block
 * flags is set. On each ACTION_DOWN it reads the parent behavior's private fling runnable and
 * scroller fields through reflection and stops a running fling, so a new touch halts the app bar
 * at once. isRecyclerViewTarget is updated when a nested scroll starts and cleared on
 * ACTION_CANCEL, and it feeds both decisions.
 */
package com.application.zomato.newRestaurant.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

class ResMenuAppbarLayoutBehaviour(context: Context?, attribute: AttributeSet?) :
    AppBarLayout.Behavior(context, attribute) {

    var isRecyclerViewTarget: Boolean = false
    /**
     * Setting any one of the three block flags to true disables both nested scroll and touch
     * interception.
     */
    var isScrollBlocked: Boolean = false
    var isDragBlocked: Boolean = false
    var isFlingBlocked: Boolean = false

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        isRecyclerViewTarget = target.id == R.id.recycler_view
        return (!isRecyclerViewTarget && !isScrollBlocked && !isDragBlocked && !isFlingBlocked &&
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type))
    }

    @Throws(NoSuchFieldException::class)
    fun getFlingRunnableField(): Field? {
        // Looks for mFlingRunnable two classes above this one; if it is not declared there, it
        // tries flingRunnable one class higher, and a failure of that second lookup is thrown to
        // the caller.
        val superclass = ResMenuAppbarLayoutBehaviour::class.java.superclass
        var field: Field? = null
        try {
            val parentClass = superclass?.superclass
            if (parentClass != null) {
                field = parentClass.getDeclaredField("mFlingRunnable")
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            // Look one class further up under the other field name
            val grandParentClass = superclass?.superclass?.superclass
            if (grandParentClass != null) {
                field = grandParentClass.getDeclaredField("flingRunnable")
            }
        }
        return field
    }

    @Throws(NoSuchFieldException::class)
    fun getScrollerField(): Field? {
        val superclass = ResMenuAppbarLayoutBehaviour::class.java.superclass
        var field: Field? = null
        try {
            val parentClass = superclass?.superclass
            if (parentClass != null) {
                field = parentClass.getDeclaredField("mScroller")
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            // Look one class further up under the other field name
            val grandParentClass = superclass?.superclass?.superclass
            if (grandParentClass != null) {
                field = grandParentClass.getDeclaredField("scroller")
            }
        }
        return field
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            isRecyclerViewTarget = false
        }

        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            try {
                val flingRunnableField = getFlingRunnableField()
                val scrollerField = getScrollerField()
                flingRunnableField?.isAccessible = true
                scrollerField?.isAccessible = true
                // Reads this behavior's own field values; a value of another type becomes null.
                val flingRunnable = flingRunnableField?.get(this) as? Runnable
                val scroller = scrollerField?.get(this) as? OverScroller
                if (flingRunnable != null) {
                    // Removes the pending fling from the app bar and clears the stored runnable.
                    child.removeCallbacks(flingRunnable)
                    flingRunnableField?.set(this, null)
                }

                // The scroller is aborted only while its animation is still running.
                if (scroller != null && !scroller.isFinished) {
                    scroller.abortAnimation()
                }
            } catch (e: NoSuchFieldException) {
                // A missing field or denied access is only logged, and the touch is still handled
                // below.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        return (!isRecyclerViewTarget && !isScrollBlocked && !isDragBlocked && !isFlingBlocked &&
                super.onInterceptTouchEvent(parent, child, ev))
    }
}
