/*
 * Reports the adapter position of the view that a SnapHelper treats as snapped, either on every
 * scroll callback or only when scrolling settles, and plays a key-press haptic when scrolling.
 * Each report is posted on a main-thread Handler 300 ms later, and only when the position differs
 * from the last one recorded.
 */
package com.library.zomato.ordering.smartmenu.helpers

import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

internal class CustomRvSnapListener(
    val snapHelper: SnapHelper,
    var behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
    var listener: IntCallback? = null, // invoked whenever there is a new snapped position
) : RecyclerView.OnScrollListener() {

    var lastSnapPosition = RecyclerView.NO_POSITION
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * This flag is reset only on idle in NOTIFY_ON_SCROLL_STATE_IDLE mode, so in NOTIFY_ON_SCROLL
     * mode the haptic plays on the first scroll only.
     */
    private var hapticFeedbackSent = false

    internal enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPosition(recyclerView)
            hapticFeedbackSent = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL)
            notifySnapPosition(recyclerView)

        if (!hapticFeedbackSent) {
            recyclerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            hapticFeedbackSent = true
        }
    }

    private fun notifySnapPosition(recyclerView: RecyclerView) {
        // The position is NO_POSITION when no layout manager is attached or no snap view is found,
        // and that value is reported like any other change.
        val snapPosition =
            recyclerView.layoutManager?.let { layoutManager ->
                snapHelper.findSnapView(layoutManager)?.let { snapView ->
                    layoutManager.getPosition(snapView)
                }
            } ?: RecyclerView.NO_POSITION

        if (lastSnapPosition != snapPosition) {
            handler.postDelayed({ listener?.onValue(snapPosition) }, 300)
            // The position is recorded right away rather than when the post runs, so several quick
            // changes each queue their own delayed report.
            lastSnapPosition = snapPosition
        }

    }
}
