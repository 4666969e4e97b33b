/*
 * Holds one info item ready for display; ZV2ResCardData13 builds it from a network InfoItemData
 * and ZV2ResCardType13Item binds it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ZInfoItemData(
    val zTextData: ZTextData? = null,
    val imageData: ImageData? = null,
    val iconData: IconData? = null,
    val borderColor: ColorData? = null
) : BaseTrackingData()
