package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A banner above the chat input telling of an error. [key] is its kind and priority: of the
 * banners present the one with the highest key is shown.
 */
class ErrorStateBannerData(
    bannerType: Int,
    bannerText: TextData?,
    icon: IconData?,
    button: ButtonData?,
    backgroundColor: ColorData?,
) : Serializable {
    val key: Int = bannerType
    val bannerText: TextData? = bannerText
    val leftIconData: IconData? = icon
    val rightButtonData: ButtonData? = button
    val backgroundColor: ColorData? = backgroundColor
}
