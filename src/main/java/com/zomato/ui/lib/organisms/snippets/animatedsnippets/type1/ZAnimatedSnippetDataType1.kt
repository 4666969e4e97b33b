/*
 * Holds the values that ZAnimatedSnippetType1 renders, whose setData reads the image, title and
 * subtitle, plus a spacing configuration for list use.
 */
package com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZAnimatedSnippetDataType1(
    val animatedImage: ZImageData?,
    val titleData: ZTextData?,
    val subTitleData: ZTextData?,
    val bgColor: ZColorData?,
    val duration: Int?
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData {

    companion object {}

    /**
     * Declared in the body rather than the constructor, so copy, equals and hashCode ignore it and
     * a copy starts with null spacing.
     */
    override var spacingConfiguration: SpacingConfiguration? = null
}
