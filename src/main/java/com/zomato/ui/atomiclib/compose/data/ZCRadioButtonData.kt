/*
 * Holds a radio button's optional selected state, label and two colors, all null by default, with
 * an empty companion for extensions.
 */
package com.zomato.ui.atomiclib.compose.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class ZCRadioButtonData(
    val isSelected: Boolean? = null,
    val textData: TextData? = null,
    val selectedColor: ColorData? = null,
    val unSelectedColor: ColorData? = null,
): Serializable {
    companion object{}
}
