package com.zomato.ui.lib.molecules

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.DurationData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer

/**
 * Circular switcher: every item of the container sits in one row of layout, one item view each,
 * and each step rotates the row so that the item at the current index comes first (the
 * communicator shows the title only on the first child). The separator is shown while the row
 * holds items.
 */
class ViewBinder<T>(
    durationData: DurationData?,
    private val layout: LinearLayout?,
    private val separator: View?,
    communicator: AnimCommunicator<T>
) : AnimHandler<T>(layout, durationData, communicator) {

    override fun bindData(data: ViewSwitcherAnimContainer<T>) {
        this.container = data
        stop()
        currentIndex = 0
        start()
    }

    override fun start() {
        showItem(currentIndex)
        if (canPostAnimation()) {
            container?.isAnimationRunning =
                handler().postDelayed(runnable, durationData?.durationInBetween ?: 0L)
        }
    }

    /**
     * Rebuilds the row starting at index (wrapping around the list), so the items keep their
     * circular order.
     */
    override fun showItem(index: Int) {
        layout ?: return
        val items = container?.data
        layout.removeAllViews()
        if (items.isNullOrEmpty()) {
            layout.visibility = View.GONE
            separator?.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        separator?.visibility = View.VISIBLE
        val start = index % items.size
        val inflater = LayoutInflater.from(layout.context)
        for (i in items.indices) {
            val itemView = inflater.inflate(R.layout.layout_circular_view_switcher_item, layout, false)
            communicator.bindView(itemView, items[(start + i) % items.size], layout)
        }
        currentIndex = start
        communicator.setCurrentPosition(start)
    }

    override fun onAttachToWindow() {
        resume(KEY_WINDOW)
    }

    override fun onDetachFromWindow() {
        pause(KEY_WINDOW)
    }

    companion object {
        private const val KEY_WINDOW = "window"
    }
}
