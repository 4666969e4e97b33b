package com.calvizo.calvizoCommonsKit.base.rv.updater

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

/**
 * Puts this list in place of everything the list shows.
 */
class ReplaceRvDataUpdater(private val dataList: List<UniversalRvData>) : AdapterAttachable {
    override fun attachAdapter(adapter: UniversalAdapter) {
        adapter.updateItems(dataList)
    }
}
