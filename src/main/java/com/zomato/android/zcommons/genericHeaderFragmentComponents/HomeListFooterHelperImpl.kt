/*
 * Turns the footer snippet of a listing response into a recycler item. Only FooterSnippetType1Data
 * produces a result, an image item sized from a dimension resource and the image's aspect ratio.
 * Any other footer type, or null, gives null, and the caller then adds no footer row.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.application.zomato.R
import com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces.FooterRvDataProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.zimageview.ZImageViewItemData
import com.zomato.ui.atomiclib.data.zimageview.ZImageViewItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetMarker
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType1Data

class HomeListFooterHelperImpl : FooterRvDataProvider {

    override fun getRvDataFromFooterTypes(footer: FooterSnippetMarker?): UniversalRvData? {

        return when (footer) {
            is FooterSnippetType1Data -> {
                // The size_140 dimension resource, converted to pixels, is the base size for the
                // image.
                val height = ResourceUtils.h(R.dimen.size_140).toFloat()
                // A missing ratio, or one of 0.01 or less, becomes 1 so the division below stays
                // bounded. For example, height 280 with ratio 2 gives 140, and ratio 0 gives 280.
                val aspectRatio = footer.footerImage?.aspectRatio?.takeIf { it > 0.01F } ?: 1F
                // Uses an empty URL when the footer has no image. The size arguments are height
                // and height / aspectRatio, both truncated to Int.
                ZImageViewItemRendererData(
                    ZImageViewItemData(
                        -2,
                        -2,
                        footer.footerImage?.url ?: "",
                        ColorData("white", "100"),
                        null,
                        LayoutConfigData(
                            R.dimen.dimen_0,
                            R.dimen.size_150,
                            R.dimen.sushi_spacing_base
                        ),
                        height.toInt(),
                        (height / aspectRatio).toInt(),
                        -1
                    )
                )
            }
            else -> null
        }
    }
}
