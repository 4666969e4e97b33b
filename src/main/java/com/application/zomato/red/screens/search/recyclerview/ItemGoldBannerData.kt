/*
 * Gold banner row that adds a title, subtitle and button to BannerData2's image, deeplink and
 * tracking fields. It forwards those fields to the parent constructor and keeps the parent's view
 * type 108.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ItemGoldBannerData(
    val title: ZTextData?,
    val subTitle: ZTextData?,
    val buttonData: ButtonData?,
    image: String?,
    deeplink: String? = "",
    trackingData: String? = ""
) : BannerData2(image, deeplink, trackingData), UniversalRvData {
    override fun getType(): Int {
        return 108
    }
}
