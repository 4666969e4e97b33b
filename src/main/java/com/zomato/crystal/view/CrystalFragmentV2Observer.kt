/*
 * Pushes LiveData updates into the timeline fragment's views, with the type fixed at construction
 * choosing the branch. Type 0 reads the value as overlay data and hands it to the overlay, which
 * is shown with a status bar colour and light style only for overlay types 1, 2 or 3 and is hidden
 * otherwise. Any other type reads the value as the list of rows, then fills or clears the adapter
 * and switches the header, footer and top container outline to match.
 */
package com.zomato.crystal.view

import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.CurrentStatusBar

class CrystalFragmentV2Observer(private val fragment: CrystalFragmentV2, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        val fragment = fragment
        when (type) {
            0 -> fragment.apply {
                // A null value makes overlayType null, which falls to the else branch and hides
                // the overlay.
                val overlayData = data as NitroOverlayData?
                (overlay as? BaseNitroOverlay<NitroOverlayData?>)?.setItem(overlayData)
                when (overlayData?.overlayType) {
                    1, 2, 3 -> {
                        overlay?.visibility = View.VISIBLE
                        activity?.window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)
                        setStatusBarStyle(CurrentStatusBar.LIGHT)
                    }
                    else -> overlay?.visibility = View.GONE
                }
            }
            else -> fragment.apply {
                @Suppress("UNCHECKED_CAST")
                val list = data as List<UniversalRvData>?
                if (list.isNullOrEmpty()) {
                    adapter?.clearData()
                    listHeaderView?.visibility = View.GONE
                    listFooterView?.visibility = View.GONE
                    topContainer?.outlineProvider = ViewOutlineProvider.BACKGROUND
                } else {
                    adapter?.setData(list)
                    listHeaderView?.visibility = View.VISIBLE
                    listFooterView?.visibility = View.VISIBLE
                    topContainer?.outlineProvider = null
                    timelineRecyclerView?.let { ViewUtils2.runAfterLayout(it) { onRecyclerViewLaidOut() } }
                }
            }
        }
    }
}
