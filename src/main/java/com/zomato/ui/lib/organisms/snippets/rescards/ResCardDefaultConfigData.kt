package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Defaults a card view hands to the shared card helper: texts used in place of the data's own,
 * the corner radius in pixels and the size the image is loaded at.
 */
data class ResCardDefaultConfigData(
    val defaultTitleData: ZTextData? = null,
    val defaultSubtitleData: ZTextData? = null,
    val defaultSubtitle2Data: ZTextData? = null,
    val cornerRadius: Float? = null,
    val simpleImageDimension: SimpleImageDimension? = null
)
