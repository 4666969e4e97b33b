package com.application.zomato.red.nitro.unlockflow.view.holder

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Text row of the unlock page; the binding reads item's text, colour, type and spacing.
 */
class GoldTextViewModel : ItemViewModel() {

    @JvmField
    var item: UnlockPlanHolderItem? = null

    override fun setItem(item: Any?) {
        (item as? UnlockPlanHolderItem)?.let { this.item = it }
        notifyChange()
    }
}
