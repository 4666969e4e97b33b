/*
 * An AppBarLayout behavior that keeps the view with id recycler_view out of the app bar's nested
 * scrolling and touch interception, and stops any app bar fling when a new touch begins.
 * onStartNestedScroll records whether the scroll target is that list. onInterceptTouchEvent
 * declines to intercept while that flag is set and clears it on cancel. Stopping a fling reaches
 * the base behavior's private fling runnable and scroller through reflection, trying two field
 * names at two levels of the class hierarchy.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

class ResAppbarLayoutBehaviour(context: Context?, attributeSet: AttributeSet?) : AppBarLayout.Behavior(context, attributeSet) {
    var targetIsRecyclerView: Boolean = false

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            targetIsRecyclerView = false
        }
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {

            // Stop any running fling of the app bar when a new touch starts
            try {
                val flingRunnableField = getFlingRunnableField()
                val scrollerField = getScrollerField()

                flingRunnableField?.isAccessible = true
                scrollerField?.isAccessible = true
                // Removing the posted runnable from the app bar and nulling the field stops
                // further fling steps. Aborting the scroller then stops its position where it is.
                var mFlingRunnable = flingRunnableField?.get(this) as? Runnable
                val mScroller = scrollerField?.get(this) as? OverScroller

                if (mFlingRunnable != null) {
                    child.removeCallbacks(mFlingRunnable)
                    flingRunnableField?.set(this, null)
                }
                if (mScroller != null && !mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        return !targetIsRecyclerView && super.onInterceptTouchEvent(parent, child, ev)
    }

    fun getScrollerField(): Field? {
        var scrollerField: Field? = null
        try {
            // Tries "mScroller" two classes up first. If that is missing, it tries "scroller"
            // three classes up, and a NoSuchFieldException from that second lookup propagates to
            // the caller.
            scrollerField = javaClass.superclass?.superclass?.getDeclaredField("mScroller")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            scrollerField = javaClass.superclass?.superclass?.superclass?.getDeclaredField("scroller")
        }

        return scrollerField
    }

    fun getFlingRunnableField(): Field? {
        var flingRunnableField: Field? = null
        try {
            // Same two-step lookup as getScrollerField, using "mFlingRunnable" and then
            // "flingRunnable".
            flingRunnableField = javaClass.superclass?.superclass?.getDeclaredField("mFlingRunnable")

        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            flingRunnableField = javaClass.superclass?.superclass?.superclass?.getDeclaredField("flingRunnable")
        }

        return flingRunnableField
    }

    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        // Reset on every nested scroll start, so a later scroll from another target restores the
        // default handling.
        targetIsRecyclerView = target.id == R.id.recycler_view
        return !targetIsRecyclerView && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }
}
