/*
 * Carries the same snippet fields in display form, with ZTextData and ZTagData in place of plain
 * text and tag data, and has no Gson annotations.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type25

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.TextImageTagData

/**
 * spacingConfiguration and cardElevation are mutable constructor properties, so changing them
 * after construction also changes equals and hashCode.
 */
data class ZV2ImageTextSnippetDataType25(
    val actionItemData: ActionItemData?,
    val bgColor: ColorData?,
    val borderColor: ColorData?,
    val logo: ImageData?,
    val subtitleData: ZTextData?,
    val titleData: ZTextData?,
    val tagData: ZTagData?,
    val imageTag: TextImageTagData?,
    val imageData: ImageData?,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var cardElevation: Float = 0f
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder {

    /**
     * Left empty so that extension functions can be declared on the companion and called on the
     * class name.
     */
    companion object
}
