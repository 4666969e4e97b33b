/*
 * Holds the display form of the type-61 snippet, with titles as ZTextData instead of raw TextData,
 * and marks it as a list item through UniversalRvData. It has no Gson annotations, so it is built
 * in code from values that were already parsed. SpacingConfigurationHolder lets the list layout
 * attach spacing after construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type61

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.BlockStyleProvider

import java.io.Serializable

/**
 * Only spacingConfiguration and gradientColorData have defaults, so every caller must pass the
 * other thirteen values, nulls included, either in this order or by name.
 */
open class ZV2ImageTextSnippetDataType61(
    val id: String?,
    override val bgColor: ColorData?,
    override val borderColor: ColorData?,
    override var cornerRadiusModel: CornerRadiusData?,
    override var hasElevation: Boolean?,
    val tagTitle: TagData?,
    val tagSubTitle: TagData?,
    val image: ImageData?,
    val titleData: ZTextData?,
    val subtitleData: ZTextData?,
    val buttonData: ButtonData?,
    override var cornerRadius: Int?,
    override var shouldShowMargin: Boolean?,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override val gradientColorData: GradientColorData? = null
): BlockStyleProvider, UniversalRvData, SpacingConfigurationHolder, Serializable {
    companion object {
    }
}
