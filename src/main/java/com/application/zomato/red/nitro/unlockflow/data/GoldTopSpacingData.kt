package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

/**
 * The image row of the unlock flow (view type 1012); the image binding loads url, "" when it is
 * missing.
 */
class GoldTopSpacingData(
    @JvmField val url: String?
) : RecyclerItemData {
    override fun getType(): Int {
        return 1012
    }
}
