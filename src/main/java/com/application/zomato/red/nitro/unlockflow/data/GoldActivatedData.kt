package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

/**
 * The unlocked-offer row: greeting texts, the unlocked offer's id, the visit time and the offer
 * text.
 */
class GoldActivatedData(
    @JvmField val greetingText: String?,
    @JvmField val greetingSubText: String?,
    @JvmField val offerType: Int,
    @JvmField val visitTimeDisplayString: String?,
    @JvmField val offerText: String?
) : RecyclerItemData {
    override fun getType(): Int {
        return 1008
    }
}
