package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A banner with a title and subtitle that opens to show more text.
 */
data class ExpandableBannerViewData(
    val headerTitle: TextData?,
    val headerSubtitle: TextData?,
    val expandedContent: TextData?,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    var isExpanded: Boolean? = false,
) : Serializable
