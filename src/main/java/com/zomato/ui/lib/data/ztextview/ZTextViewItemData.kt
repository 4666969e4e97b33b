package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * One text of a ZTextViewItemRendererData row. textData, when given, is shown as it is; otherwise
 * the view builds one from text, the colours and the drawable icons. resolvedColor is applied
 * only when the text brings no colour, and Int.MIN_VALUE marks it unset.
 *
 * The trailing parameters are other names curators use for textData and layoutConfigData.
 */
class ZTextViewItemData(
    textData: ZTextData? = null,
    val text: TextData? = null,
    val textColorAttr: Int = 0,
    val staticColor: Int = 0,
    val drawableLeft: IconData? = null,
    val drawableRight: IconData? = null,
    val widthType: Int? = null,
    val heightType: Int? = null,
    textColor: Int? = null,
    padding: LayoutConfigData? = null,
    layoutConfigData: LayoutConfigData? = null,
    text1Data: ZTextData? = null,
    titleData: ZTextData? = null,
    titleTextData: ZTextData? = null,
    zTextData: ZTextData? = null,
    layoutConfig: LayoutConfigData? = null,
    /** Tells the tap handler what this text stands for (e.g. "CFT_DETAILS"); action is what a tap runs. */
    val itemClickIdentifier: String? = null,
    val action: ActionItemData? = null,
    /** Spaces before the end icon; sizes are the icons' px sizes, null for the default. */
    val spacingEnd: Int = 2,
    val startIconSize: Int? = null,
    val endIconSize: Int? = null
) {
    val textData: ZTextData? = textData ?: text1Data ?: titleData ?: titleTextData ?: zTextData

    val resolvedColor: Int = textColor ?: Int.MIN_VALUE

    val layoutConfigData: LayoutConfigData = layoutConfigData ?: layoutConfig ?: padding ?: LayoutConfigData()
}
