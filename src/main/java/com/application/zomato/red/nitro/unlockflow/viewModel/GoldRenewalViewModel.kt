/*
 * Holds renewal data for the row's binding. setItem keeps only a RenewalData and leaves the old
 * value for any other item. It notifies in every case, so the binding reads the data again.
 */
package com.application.zomato.red.nitro.unlockflow.viewModel

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.RenewalData

/**
 * Row offering the membership renewal; its button opens data.deeplink through listener.
 */
class GoldRenewalViewModel : ItemViewModel() {

    var data: RenewalData? = null
    var listener: GoldRenewalListener? = null

    override fun setItem(item: Any?) {
        (item as? RenewalData)?.let { data = it }
        notifyChange()
    }

    interface GoldRenewalListener {
        fun openDeeplinkFromSnippet(deeplink: String)
    }
}
