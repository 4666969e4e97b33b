/*
 * Runs a page's expand and collapse animations and reports each stage to its listeners and to the
 * opening view's callbacks. expand makes the page the single active page, fades it in from
 * slightly below, and marks it expanded only when the animation ends. collapse reverses this and
 * clears the active page if it is still this one. Touch events go to the pull-to-collapse helper
 * only while the page is expanded.
 */
package com.zomato.sushilib.organisms.stacks.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.zomato.sushilib.organisms.stacks.InternalPageCallbacks
import com.zomato.sushilib.organisms.stacks.Interpolators
import java.lang.ref.WeakReference

/**
 * A page that expands over the screen and collapses when pulled away. It tells [pageListeners]
 * and the view that opened it ([pageCallbacks], e.g. a StackLayout) about each step.
 */
open class ExpandablePageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val pullToCollapseHelper = PullToCollapseHelper(this)
    val pageListeners: MutableList<PageListener> = mutableListOf()
    /**
     * Starts as a do-nothing implementation so the page can run before any opener registers
     * callbacks.
     */
    var pageCallbacks: InternalPageCallbacks = InternalPageCallbacks.NoOp()
        private set
    var animationDuration: Long = DEFAULT_ANIMATION_DURATION
    var isExpanded = false
        private set

    fun setInternalStateCallbacksForRecyclerView(callbacks: InternalPageCallbacks) {
        pageCallbacks = callbacks
    }

    /**
     * While the page is not expanded, including during the expand animation, the helper is skipped
     * and the frame layout's usual handling applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        (isExpanded && pullToCollapseHelper.onInterceptTouchEvent(ev)) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        (isExpanded && pullToCollapseHelper.onTouch(event)) || super.onTouchEvent(event)

    fun expand() {
        // Registers the page without expanding it, so this call does not come back into expand.
        setActivePage(this, false)
        pageCallbacks.onPageCreated()
        pageCallbacks.animateOut()
        pageListeners.forEach { it.onExpandStart() }
        visibility = VISIBLE
        alpha = 0f
        // Entry starts one tenth of the height lower: a 1000 px page begins 100 px down and slides
        // up as it fades in.
        translationY = height * ENTRY_OFFSET_FRACTION
        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(animationDuration)
            .setInterpolator(Interpolators.fastOutSlowInInterpolator)
            .withEndAction {
                isExpanded = true
                pageListeners.forEach { it.onExpandEnd() }
                pageCallbacks.onPageExpanded()
            }
            .start()
    }

    fun collapse() {
        pageCallbacks.onPagePaused()
        pageCallbacks.animateIn()
        pageListeners.forEach { it.onCollapseStart(animationDuration) }
        animate()
            .alpha(0f)
            .translationY(height * ENTRY_OFFSET_FRACTION)
            .setDuration(animationDuration)
            .setInterpolator(Interpolators.fastOutSlowInInterpolator)
            .withEndAction {
                isExpanded = false
                visibility = INVISIBLE
                pageListeners.forEach { it.onCollapseEnd(animationDuration) }
                pageCallbacks.onPageDestroyed()
                // Another page may have become active during the collapse, so only this page's own
                // entry is cleared.
                if (activePage === this) setActivePage(null, false)
            }
            .start()
    }

    /**
     * In the layout editor the page is shown expanded, with no animation.
     */
    protected fun setupEditMode() {
        isExpanded = true
        visibility = VISIBLE
        alpha = 1f
        translationY = 0f
    }

    /**
     * Lays the children out over the whole page for the editor preview.
     */
    protected fun layoutEditPreview(right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is placed at the top-left corner and cut to the page size.
            child.layout(0, 0, minOf(child.measuredWidth, right - left), minOf(child.measuredHeight, bottom - top))
        }
    }

    companion object {
        const val DEFAULT_ANIMATION_DURATION = 350L
        private const val ENTRY_OFFSET_FRACTION = 0.1f
        /**
         * The reference is weak, so the active-page record alone does not keep a page's view in
         * memory.
         */
        private var activePageRef = WeakReference<ExpandablePageLayout?>(null)

        /**
         * The page that is expanded (or expanding) now, if any.
         */
        val activePage: ExpandablePageLayout?
            get() = activePageRef.get()

        /**
         * Makes [page] the active page; with [expand] it is expanded as well.
         */
        fun setActivePage(page: ExpandablePageLayout?, expand: Boolean) {
            activePageRef = WeakReference(page)
            if (expand) page?.expand()
        }
    }
}
