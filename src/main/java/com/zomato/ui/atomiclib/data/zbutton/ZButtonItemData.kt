package com.zomato.ui.atomiclib.data.zbutton

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * A button laid out as a list item. widthType and heightType are LayoutParams sizes
 * (MATCH_PARENT -1, WRAP_CONTENT -2); buttonType and buttonSize are the server's names; staticColor
 * is a color int used when buttonColor is missing (Int.MIN_VALUE for none); gravity places the
 * button in its row.
 */
open class ZButtonItemData @JvmOverloads constructor(
    val identifier: String? = null,
    val widthType: Int = -1,
    val heightType: Int = -2,
    val buttonType: String? = null,
    val buttonSize: String? = null,
    val text: TextData? = null,
    val prefixIcon: IconData? = null,
    var suffixIcon: IconData? = null,
    val action: ActionItemData? = null,
    val subtext: TextData? = null,
    var buttonColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val textColor: ColorData? = null,
    val staticColor: Int = Int.MIN_VALUE,
    var gravity: Int = 0,
    val isIconContinuous: Boolean = false,
    val layoutConfigData: LayoutConfigData? = null,
    var isEnabled: Boolean = true,
) : BaseTrackingData(), Serializable
