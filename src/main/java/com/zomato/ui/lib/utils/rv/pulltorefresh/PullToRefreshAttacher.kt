/*
 * Attaches pull-to-refresh to a RecyclerView. attachToRecyclerView builds a DragAndPullHandler,
 * registers its layout-change and touch listeners, and installs a PullActionListener that calls
 * back into completePull. activityRef and rvData must be set before a pull ends; otherwise
 * completePull returns early and neither animates the list back nor resets the pull. The host
 * interaction receives both the refreshing flag and the rebind request.
 */
package com.zomato.ui.lib.utils.rv.pulltorefresh

import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.ref.WeakReference

class PullToRefreshAttacher(
    val interaction: PullToRefreshHost
) {

    var rvData: UniversalRvData? = null
    var pullHandler: DragAndPullHandler? = null
    var activityRef: WeakReference<FragmentActivity>? = null

    /** Names the callers also use for activityRef and rvData. */
    var activityReference: WeakReference<FragmentActivity>?
        get() = activityRef
        set(value) {
            activityRef = value
        }

    var model: UniversalRvData?
        get() = rvData
        set(value) {
            rvData = value
        }

    fun attachToRecyclerView(recyclerView: RecyclerView, threshold: Float) {
        val handler = DragAndPullHandler(
            threshold,
            1f,
            0.0f,
            { true },
            { false }
        )
        pullHandler = handler

        recyclerView.addOnLayoutChangeListener(PullLayoutChangeListener(handler))

        // Registers the handler's own RecyclerView listener
        handler.touchListener?.let {
            recyclerView.addOnItemTouchListener(it)
        }

        // The listener receives the same threshold, so the equality checks in PullActionListener
        // and completePull compare against one value.
        pullHandler?.listener = PullActionListener(this, recyclerView, threshold)
    }

    fun completePull(view: RecyclerView, threshold: Float, threshold1: Float) {
        val activity = activityRef?.get() ?: return
        val adapter = view.adapter as? UniversalAdapter ?: return
        val data = rvData ?: return

        view.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(300).start()
        // This is an exact float comparison: the host rebinds only when the final offset equals
        // the threshold. Any other release just animates back to 0 over 300 ms.
        if (threshold1 ==  threshold)
            this.interaction.bindPullToRefresh(activity, data, adapter)
        // currentPull is cleared at once, without waiting for the 300 ms animation to end.
        pullHandler?.currentPull = 0f
    }

    /**
     * Holds the list at a fixed pull offset (e.g. once an animation back to it ends), and
     * records it as the current pull.
     */
    fun applyOffset(recyclerView: RecyclerView, offset: Float) {
        recyclerView.translationY = offset
        pullHandler?.currentPull = offset
    }
}
