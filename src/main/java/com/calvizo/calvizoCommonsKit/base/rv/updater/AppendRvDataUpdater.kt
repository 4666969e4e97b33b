package com.calvizo.calvizoCommonsKit.base.rv.updater

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

/**
 * Adds this page of items after what the list already shows.
 */
class AppendRvDataUpdater(private val dataList: List<UniversalRvData>) : AdapterAttachable {
    override fun attachAdapter(adapter: UniversalAdapter) {
        adapter.insertItems(adapter.itemCount, dataList)
    }
}
