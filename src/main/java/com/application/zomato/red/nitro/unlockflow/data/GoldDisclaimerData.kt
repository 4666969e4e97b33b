package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

/**
 * A disclaimer row: a warning icon text, a title and a subtitle, each with its colour.
 */
class GoldDisclaimerData(
    @JvmField val warning: String?,
    @JvmField val warningColor: Int,
    @JvmField val title: String?,
    @JvmField val titleColor: Int,
    @JvmField val subtitle: String?,
    @JvmField val subtitleColor: Int
) : RecyclerItemData {
    override fun getType(): Int {
        return 1010
    }
}
