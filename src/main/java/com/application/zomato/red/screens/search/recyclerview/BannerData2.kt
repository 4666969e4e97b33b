/*
 * This open recycler row carries a banner image, an optional deeplink and a tracking string, and
 * reports view type 108.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

open class BannerData2 (
    val image: String?,
    val deeplink: String? = "",
    val trackingData: String? = ""
) : RecyclerItemData {

    override fun getType(): Int {
        return 108
    }
}
