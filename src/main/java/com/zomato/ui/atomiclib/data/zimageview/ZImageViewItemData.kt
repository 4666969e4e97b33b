/*
 * Holds an image URL with its width and height types, background colour or hex, and layout config.
 * Width and height default to zero and, like the type fields, stay mutable.
 */
package com.zomato.ui.atomiclib.data.zimageview

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

data class ZImageViewItemData(
    var widthType: Int?,
    var heightType: Int?,
    val imageURL: String,
    val bgColor: ColorData? = null,
    val bgHex: String? = null,
    var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var width: Int = 0,
    var height: Int = 0,
    val parentWidthType: Int? = null,
)
