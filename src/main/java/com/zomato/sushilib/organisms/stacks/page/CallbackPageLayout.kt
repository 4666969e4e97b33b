/*
 * Forwards this page's pull-to-collapse and expand/collapse events to one externally supplied
 * PageCallbacks object. The init block adds one pull listener to pullToCollapseHelper and one page
 * listener to pageListeners. Each listener relays events to callbacks and drops any extra
 * arguments such as durations and layout offsets. It then passes the layout to the current
 * StackLayout instance when there is one.
 */
package com.zomato.sushilib.organisms.stacks.page

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.organisms.stacks.StackLayout

class CallbackPageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExpandablePageLayout(context, attrs) {

    /**
     * Must be set before the first pull or page event fires, because any listener touching this
     * lateinit property earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var callbacks: PageCallbacks

    init {
        // Forward pull and page state events to the externally set callbacks
        var callback = object : PullToCollapseHelper.OnPullListener {
            override fun onStateChanged(isClear: Boolean) {
                callbacks.onStateChanged(isClear)
            }

            override fun onLayoutChanged(start: Float, end: Float, root: Boolean, controlBar: Boolean, closeAnimation: Boolean) {
                callbacks.onLayoutChanged()
            }
        }
        pullToCollapseHelper.listeners.add(callback)

        var pageListener = object : PageListener {
            override fun onExpandStart() {
                callbacks.onExpandStart()
            }

            override fun onExpandEnd() {
                callbacks.onExpandEnd()
            }

            override fun onCollapseStart(duration: Long) {
                callbacks.onCollapseStart()
            }

            override fun onCollapseEnd(duration: Long) {
                callbacks.onCollapseEnd()
            }
        }
        pageListeners.add(pageListener)

        // This step is skipped entirely when StackLayout.instance.get() returns null at
        // construction time.
        StackLayout.instance.get()?.let { setInternalStateCallbacksForRecyclerView(it) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // isInEditMode is true only in the IDE layout preview, so this preview setup never runs on
        // a device and always follows the normal super layout pass.
        if (isInEditMode) {
            setupEditMode()
            layoutEditPreview(right, bottom)
        }
    }

    interface PageCallbacks {
        fun onExpandStart()
        fun onExpandEnd()
        fun onCollapseStart()
        fun onCollapseEnd()
        fun onLayoutChanged()
        fun onStateChanged(isClear: Boolean)
    }
}
