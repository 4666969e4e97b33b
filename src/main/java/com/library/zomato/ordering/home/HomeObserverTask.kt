package com.library.zomato.ordering.home

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Posted on the list by BounceBackRailHelper.updateSnippet: once the current layout pass ends, the
 * curated item replaces the one at positionToUpdate.
 */
class HomeObserverTask(
    val fragment: Fragment?,
    private val positionToUpdate: Int,
    private val adapter: UniversalAdapter,
    private val data: UniversalRvData,
    val container: Container
) : Runnable {

    override fun run() {
        adapter.updateItem(positionToUpdate, data)
    }
}
