/*
 * Applies observed plan page data by handlerId: id 0 puts the item list into the adapter, and
 * other ids pass a new ProHomePageInitModel to the fragment's listener.
 */
package com.application.zomato.pro.planPage.v2.view

import androidx.lifecycle.Observer
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ProHomePageDataObserver(
    private val fragment: ProPlanPageV2Fragment,
    private val handlerId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (handlerId) {
            0 -> {
                val value = value as? List<UniversalRvData>
                // A null list, a value of another type, or an empty list clears the adapter;
                // anything else replaces all items.
                if (value.isNullOrEmpty()) {
                    fragment.adapter?.clearItems()
                } else {
                    fragment.adapter?.replaceItems(value)
                }
                // Both branches replay the layout animation and stop the pull-to-refresh spinner.
                fragment.recyclerView?.run { scheduleLayoutAnimation() }
                fragment.swipeRefreshLayout?.isRefreshing = false
            }
            else -> {
                val value = value as? ProHomePageInitModel ?: return
                fragment.listener?.run { onInitModelReceived(value) }
            }
        }
    }
}
