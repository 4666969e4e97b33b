/*
 * Sets the list spacing for the referral scratch card screen by passing five position-based
 * lambdas to BaseSpacingConfigurationProvider. Each lambda looks up the adapter item at the given
 * position, and one also looks at the next item. It then uses the item's data type to decide
 * whether spacing applies or how large it is.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.GameSnippetType1Data
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * The adapter is only read inside the lambdas, so each decision uses the adapter's items at the
 * time of the call; betweenSpacing defaults to the page side dimension.
 */
class ReferralSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.h(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { betweenSpacing },
    { position ->
        val data = adapter.getItemOrNull(position)
        (data !is InfoRailType9Data
                && data !is StickySnippetType1Data
                && data !is GameSnippetType1Data
                && (data is Marker || data is ZTextViewItemRendererData))
    },
    { position ->
        val item = adapter.getItemOrNull(position)
        // True for Marker, TitleRvData and ZTextViewItemRendererData items, and for a
        // GameSnippetType1Data at any position except 0; InfoRail type 9, V2 type 40 and sticky
        // items give false.
        item !is InfoRailType9Data
                && item !is V2ImageTextSnippetDataType40
                && item !is StickySnippetType1Data
                && (if (item is GameSnippetType1Data) position != 0
        else (item is Marker || item is TitleRvData || item is ZTextViewItemRendererData))
    },
    { position ->
        val item = adapter.getItemOrNull(position)
        val nextItem = adapter.getItemOrNull(position + 1)
        // A carousel counts only when a TitleRvData follows it, and a V2 type 40 item only when
        // another V2 type 40 follows it; a missing or different next item makes these cases false.
        if (item is GameSnippetType1Data) (position != 0)
        else (item is Marker || item is TitleRvData
                || (item is ZCarouselGalleryRvData && nextItem is TitleRvData)
                || (item is V2ImageTextSnippetDataType40 && nextItem is V2ImageTextSnippetDataType40)
                || item is ZTextViewItemRendererData)
    },
    { position ->
        val item = adapter.getItemOrNull(position)
        // For example, a V2 type 40 item gets the button icon padding, a game snippet gets the
        // loose spacing, and every other item gets betweenSpacing.
        when {
            item is V2ImageTextSnippetDataType40 -> {
                ResourceUtils.h(R.dimen.sushi_button_icon_padding)
            }
            item is GameSnippetType1Data -> {
                ResourceUtils.h(R.dimen.sushi_spacing_loose)
            }
            else -> {
                betweenSpacing
            }
        }
    }
)
