/*
 * Describes a form button's icons, text, font and colors. action is untyped, and
 * ChatDateRangePickerView forwards it on tap only when it is a String.
 */
package com.zomato.chatsdk.chatuikit.atoms.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ChatFormButtonData(
    val prefixIcon: IconData? = null,
    val text: String?,
    val color: ColorData?,
    val font: TextSizeData?,
    val suffixIcon: IconData? = null,
    val bgColorData: ColorData? = null,
    val borderColorData: ColorData? = null,
    val action: Any? = null
) : UniversalRvData
