/*
 * Stacks its children in a vertical column. While the layout's top has scrolled above the top of
 * its scrolling container, it shifts the children down by graded amounts so they gather at the
 * container's top edge. On attach it finds that container: a RecyclerView parent, or a ScrollView
 * or NestedScrollView grandparent. It stores the container in scrollParent and registers a scroll
 * listener, and each listener path ends in setAdjustedPosition. Children come from an Adapter, and
 * the page callbacks include slide-and-fade animations in and out.
 */
package com.zomato.sushilib.organisms.stacks

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

class StackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), InternalPageCallbacks {

    private val noOpCallbacks = InternalPageCallbacks.NoOp()
    /**
     * Set on attach to the container whose top the children are measured against, and cleared on
     * detach. adjustOnParentScroll does nothing while it is null.
     */
    var scrollParent: ViewGroup? = null
    private val recyclerScrollListener: RecyclerView.OnScrollListener
    private val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener

    init {
        orientation = VERTICAL
        // Each new StackLayout replaces the companion's reference, so it points to the one built
        // last.
        instance = WeakReference(this)
        recyclerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onRecyclerScrolled(this@StackLayout, recyclerView)
            }
        }
        // Used only below API 23 for a ScrollView grandparent. Its callback receives no view, so
        // it reads scrollParent instead.
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            adjustOnParentScroll(this@StackLayout)
        }
    }

    // Spreads the children downwards while the top of this layout is above the top of the scrolling parent
    private fun setAdjustedPosition(viewGroup: ViewGroup) {
        // With one child, the spread would divide by childCount - 1, which is zero, so nothing is
        // moved.
        if (childCount <= 1) return

        val scrollParentLocations = intArrayOf(0, 0)
        viewGroup.getLocationOnScreen(scrollParentLocations)
        val stackLayoutLocations = intArrayOf(0, 0)
        this@StackLayout.getLocationOnScreen(stackLayoutLocations)

        val stackParentTop = stackLayoutLocations[1]
        val scrollParentTop = scrollParentLocations[1]

        if (stackParentTop < scrollParentTop) {
            // A positive pixel count: how far the layout's top sits above the container's top.
            val difference = scrollParentTop - stackParentTop

            (0..(childCount - 1)).forEach {
                // The first child gets the whole difference and the last child gets zero, in equal
                // steps. For example, a difference of 90 with 4 children gives 90, 60, 30 and 0.
                val adjustedY = (difference.toFloat() / (childCount - 1)) * (childCount - it - 1)
                // This uses integer division. With 90 and 4 children, 22 must be under half the
                // child's height, so a 40-pixel child keeps whatever translation it already had.
                if (difference / childCount < 0.5 * getChildAt(it).height) {
                    getChildAt(it).translationY = adjustedY
                }
            }
        } else {
            (0..(childCount - 1)).forEach {
                // Once the layout's top is at or below the container's top, every child returns to
                // its laid-out position.
                getChildAt(it).translationY = 0f
            }
        }
    }

    override fun animateOut() {
        // Slides down 200 pixels while fading out over 350 ms. The view is disabled at once, not
        // when the animation ends.
        animate()
            .withLayer()
            .translationY(200f)
            .alpha(0f)
            .setDuration(350)
            .setInterpolator(Interpolators.fastOutSlowInInterpolator)
            .start()
        isEnabled = false
    }

    override fun animateIn() {
        // Reverses animateOut, with overshoot easing so the layout passes its resting place before
        // settling.
        animate()
            .withLayer()
            .translationY(0f)
            .alpha(1f)
            .setDuration(350)
            .setInterpolator(Interpolators.overshootInterpolator)
            .start()
        isEnabled = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        parent?.let {
            if (it is RecyclerView) {
                scrollParent = it
                it.addOnScrollListener(recyclerScrollListener)
            } else {
                (it.parent as? ScrollView)?.let { scrollViewParent ->
                    scrollParent = scrollViewParent
                    // View.setOnScrollChangeListener exists only from API 23, so older versions
                    // listen on the view tree instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        scrollViewParent.setOnScrollChangeListener(
                            { v: View, _: Int, _: Int, _: Int, _: Int ->
                                onScrollViewChanged(
                                    this@StackLayout,
                                    v
                                )
                            })
                    } else {
                        scrollViewParent.viewTreeObserver.addOnScrollChangedListener(
                            scrollChangedListener
                        )
                    }
                } ?: (it.parent as? NestedScrollView)?.let { nestedScrollViewParent ->
                    scrollParent = nestedScrollViewParent
                    // Reached only when the grandparent is not a ScrollView.
                    nestedScrollViewParent.setOnScrollChangeListener(
                        { v: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
                            onNestedScrollChanged(
                                this@StackLayout,
                                v
                            )
                        })
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        this.scrollParent = null

        this.parent?.run {
            if (this is RecyclerView) {
                this.removeOnScrollListener(recyclerScrollListener)
            } else {
                this.parent?.run {
                    // Matches the view-tree registration that onAttachedToWindow makes below API
                    // 23.
                    if (this is ScrollView && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        this.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
                    }
                }
            }
        }
    }

    fun setAdapter(adapter: Adapter) {
        if (adapter != null) {
            // Existing children are dropped first, so each call rebuilds the stack. A count of
            // zero or less leaves the layout empty.
            removeAllViews()

            (0..(adapter.getItemCount() - 1)).forEach {
                // getView takes no position and is called once per item. Each call must return a
                // view with no parent, or addView throws.
                addView(adapter.getView())
            }
        }
    }

    override fun onPageCreated() {
        // Each page callback just forwards to the NoOp instance.
        noOpCallbacks.onPageCreated()
    }

    override fun onPageResumed() {
        noOpCallbacks.onPageResumed()
    }

    override fun onPagePaused() {
        noOpCallbacks.onPagePaused()
    }

    override fun onPageDestroyed() {
        noOpCallbacks.onPageDestroyed()
    }

    companion object StackLayoutCompanion {

        /**
         * Weak, so holding this reference does not keep a detached layout in memory.
         */
        var instance = WeakReference<StackLayout?>(null)

        fun onScrollViewChanged(stackLayout: StackLayout, _v: View) {
            (_v as ViewGroup).run {
                stackLayout.setAdjustedPosition(this)
            }
        }

        fun onNestedScrollChanged(stackLayout: StackLayout, _v: NestedScrollView?) {
            _v?.run {
                stackLayout.setAdjustedPosition(this)
            }
        }

        fun onRecyclerScrolled(stackLayout: StackLayout, recyclerView: RecyclerView) {
            stackLayout.setAdjustedPosition(recyclerView)
        }

        fun adjustOnParentScroll(stackLayout: StackLayout) {
            stackLayout.scrollParent?.run {
                stackLayout.setAdjustedPosition(this)
            }
        }
    }

    interface Adapter {

        fun getItemCount(): Int

        /**
         * Called with no index, so every item is built the same way.
         */
        fun getView(): View
    }
}
