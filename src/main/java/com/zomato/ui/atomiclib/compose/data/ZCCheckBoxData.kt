/*
 * Holds a checkbox's optional checked state, label and three colors, all null by default; the
 * empty companion lets companion extensions be declared elsewhere.
 */
package com.zomato.ui.atomiclib.compose.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class ZCCheckBoxData(
    val isChecked: Boolean? = null,
    val textData: TextData? = null,
    val checkedColor: ColorData? = null,
    val uncheckedColor: ColorData? = null,
    val checkmarkColor: ColorData? = null,
): Serializable {
    companion object{}
}
