package com.application.zomato.red.nitro.unlockflow.viewModel

import com.application.zomato.red.nitro.unlockflow.data.GoldDisclaimerData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Disclaimer row of the unlock page; the binding reads disclaimerData.
 */
class GoldDisclaimerViewModel : ItemViewModel() {

    @JvmField
    var disclaimerData: GoldDisclaimerData? = null

    override fun setItem(item: Any?) {
        (item as? GoldDisclaimerData)?.let { disclaimerData = it }
        notifyChange()
    }
}
