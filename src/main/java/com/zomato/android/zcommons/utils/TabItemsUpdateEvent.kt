package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

/**
 * A switch tab was picked: the itemCount rows shown under the switch (the tab left) give way to the
 * picked tab's list. Nothing happens when the switch is no longer in the adapter.
 */
class TabItemsUpdateEvent(
    val list: List<UniversalRvData>,
    val data: ZTvSwitchDataWithEndText,
    val itemCount: Int
) : AdapterAttachable {
    override fun attachAdapter(adapter: UniversalAdapter) {
        val position = adapter.getCurrentDataList().indexOf(data)
        if (position < 0) return
        adapter.removeItems(position + 1, itemCount)
        adapter.insertItems(position + 1, list)
    }
}
