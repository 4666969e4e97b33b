package com.application.zomato.red.nitro.unlockflow.view.holder

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

/**
 * A text row of the unlock page: its text, colour, text type and the extra spacing above it.
 */
class UnlockPlanHolderItem @JvmOverloads constructor(
    @JvmField val title: String?,
    @JvmField val itemColor: Int,
    @JvmField val textType: Int,
    @JvmField val textViewItemSpacing: Int = 0
) : RecyclerItemData {
    override fun getType(): Int {
        return 3067
    }
}
