/*
 * Holds an optional text and an optional icon as one recycler list item.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * bgColor can be left out and then stays null.
 */
data class SimpleTextIconData(
    val textData: TextData?,
    val iconData: IconData?,
    val bgColor: ColorData? = null
) : UniversalRvData
