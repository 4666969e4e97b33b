package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ContainerViewData
import com.zomato.ui.lib.utils.rv.data.ZTriangleData

/**
 * A list row of a title and an optional subtitle (ZTextViewItemViewHolder). snippetBgColour, when
 * set, paints a rounded background with borderColor as its stroke; otherwise containerViewData
 * styles the card. zTriangleData draws a pointer under the row, and maxLines Int.MIN_VALUE leaves
 * the line count as it is.
 *
 * The trailing parameters are other names curators use for the same values.
 */
class ZTextViewItemRendererData(
    textViewItemData: ZTextViewItemData? = null,
    subtitleTextViewItemData: ZTextViewItemData? = null,
    val visiblity: Int? = null,
    val maxLines: Int? = null,
    val cornerRadiusData: Float? = null,
    snippetBgColour: ZColorData? = null,
    val borderColor: ColorData? = null,
    val containerViewData: ContainerViewData? = null,
    zTriangleData: ZTriangleData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    /** How the row joins the item below it; connectorData draws the joint. */
    val connectorType: Int? = null,
    val connectorData: ZTriangleData? = null,
    item: ZTextViewItemData? = null,
    data: ZTextViewItemData? = null,
    dataModel: ZTextViewItemData? = null,
    zTextViewItemData: ZTextViewItemData? = null,
    text: ZTextViewItemData? = null,
    leftData: ZTextViewItemData? = null,
    rightData: ZTextViewItemData? = null,
    bgColor: ZColorData? = null,
    containerBackgroundColor: ZColorData? = null,
    backgroundColor: ColorData? = null,
    triangleData: ZTriangleData? = null,
    /** The row's own click action, handed on when the row (not its text) is tapped. */
    val clickActionData: ActionItemData? = null
) : UniversalRvData, SpacingConfigurationHolder {

    val textViewItemData: ZTextViewItemData? =
        textViewItemData ?: item ?: data ?: dataModel ?: zTextViewItemData ?: text ?: leftData

    val subtitleTextViewItemData: ZTextViewItemData? = subtitleTextViewItemData ?: rightData

    val snippetBgColour: ZColorData? = snippetBgColour ?: bgColor ?: containerBackgroundColor
        ?: backgroundColor?.let { ZColorData.fromColorData(it) }

    val zTriangleData: ZTriangleData? = zTriangleData ?: triangleData

    var id: String? = null
}
