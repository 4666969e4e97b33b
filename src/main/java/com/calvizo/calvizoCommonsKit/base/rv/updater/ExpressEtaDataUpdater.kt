package com.calvizo.calvizoCommonsKit.base.rv.updater

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

/**
 * Rebinds every item, so the cards show the express delivery time that was just updated.
 */
class ExpressEtaDataUpdater : AdapterAttachable {
    override fun attachAdapter(adapter: UniversalAdapter) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
