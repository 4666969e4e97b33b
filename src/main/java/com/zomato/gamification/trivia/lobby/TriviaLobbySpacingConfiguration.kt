/*
 * Sets spacing for the trivia lobby list by checking the type of the adapter item at each
 * position. The secondary constructor builds five position-keyed lambdas that read the adapter's
 * items at call time, so the rules follow whatever list the adapter holds when asked. The primary
 * constructor passes those lambdas on to BaseSpacingConfigurationProvider. Each rule is a when or
 * a chain of is-checks on the item; the start-offset rule also checks the item before it.
 */
package com.zomato.gamification.trivia.lobby

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.gamification.trivia.models.TriviaCouponSnippetType1Data
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.accordion.type9.AccordionSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type17.V3ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type19.V3ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.V3ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.models.GameSnippetHeaderViewData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.textsnippet.type18.TextSnippetType18Data

/**
 * Each spacing rule is a function of adapter position, and all five go unchanged to the base
 * provider; the start and end offset rules may be null.
 */
class TriviaLobbySpacingConfiguration(
    betweenSpacing: (Int) -> Int,
    shouldApplyOffset: (Int) -> Boolean,
    shouldApplyOffsetStart: ((Int) -> Boolean)? = null,
    shouldApplyOffsetEnd: ((Int) -> Boolean)? = null,
    conditionalBottomSpacing: (Int) -> Int
) : BaseSpacingConfigurationProvider(
    betweenSpacing,
    shouldApplyOffset,
    shouldApplyOffsetStart,
    shouldApplyOffsetEnd,
    conditionalBottomSpacing
) {
    /**
     * Captures the adapter, not a copy of its items, so every lambda sees the current list. Start
     * offset applies in two cases: a V2ImageTextSnippetType60Data right after an EmptySnippetData,
     * or a TagLayoutDataType5 whose previous item is not a V3ImageTextSnippetDataType47. A null
     * previous item also passes that second check. End offset applies only to types 40 and 13.
     */
    constructor(bottomOffset: Int, adapter: UniversalAdapter) : this(
        betweenSpacing = {
            when (ListUtils2.getItemSafely(it, adapter.items)) {
                is V2ImageTextSnippetType79Data -> {
                    // Type-79 image-text snippets and info rails get base spacing, the same value
                    // as the else branch.
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                }

                is InfoRailType8Data -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                }

                is EmptySnippetData -> {
                    // EmptySnippetData is the only case mapped to the smaller femto spacing, so a
                    // placeholder leaves less gap than real snippets.
                    ResourceUtils.h(R.dimen.sushi_spacing_femto)
                }

                else -> {
                    // Any other type falls back to base spacing, and so does a null item.
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                }
            }
        },
        shouldApplyOffset = { position ->
            val item = ListUtils2.getItemSafely(position, adapter.items)
            val shouldApply = when (item) {
                is ZCarouselGalleryRvData -> {
                    // Apply offset for video carousel only
                    val firstCarouselItem: ZCarouselGalleryRvDataItem? =
                        item.data?.let { ListUtils2.getItemSafely(0, it) }
                    // A carousel whose first element holds a CrystalVideoSnippetDataType1 gives
                    // true. A carousel with an image first, no elements or null data gives false,
                    // since only element 0 is checked. In the chain below, && binds tighter than
                    // ||, so ImageTextSnippetDataType12 gets the offset only when
                    // shouldRemoveOffset is false or null.
                    firstCarouselItem?.data is CrystalVideoSnippetDataType1
                }

                else -> false
            }
            shouldApply || item is AccordionSnippetDataType12
                    || item is V3ImageTextSnippetDataType17
                    || item is TextSnippetType18Data
                    || item is ImageTextSnippetDataType13
                    || item is V2ImageTextSnippetDataType40
                    || item is InfoRailType8Data
                    || item is V2ImageTextSnippetType79Data
                    || item is AccordionSnippetDataType9
                    || item is V2ImageTextSnippetType60Data
                    || item is ImageTextSnippetDataType19
                    || item is V3ImageTextSnippetDataType16
                    || item is ZTextViewItemRendererData
                    || item is GameSnippetHeaderViewData
                    || item is TriviaTimerSnippetType1Data
                    || item is V3ImageTextSnippetDataType19
                    || item is TriviaCouponSnippetType1Data
                    || item is ImageTextSnippetDataType12 && item.shouldRemoveOffset != true
                    || item is MultilineTextSnippetDataType5
        },
        shouldApplyOffsetStart = { position ->
            val item = ListUtils2.getItemSafely(position, adapter.items)
            val prevItem: UniversalRvData? = ListUtils2.getItemSafely(position - 1, adapter.items)
            ((item is V2ImageTextSnippetType60Data) && prevItem is EmptySnippetData)
                    || ((item is TagLayoutDataType5) && prevItem !is V3ImageTextSnippetDataType47)
        },
        shouldApplyOffsetEnd = { position ->
            val item = adapter.getItemOrNull(position)
            val nextItem: UniversalRvData? = adapter.getItemOrNull(position + 1)
            ((item is V2ImageTextSnippetDataType40) || (item is ImageTextSnippetDataType13))
        },
        conditionalBottomSpacing = { position ->
            val item = adapter.getItemOrNull(position)
            if ((item is V2ImageTextSnippetDataType40) || (item is ImageTextSnippetDataType13)) {
                // Types 40 and 13, the same two types given an end offset, get the button-icon
                // padding as bottom spacing. Every other item, including a null one, gets femto
                // spacing.
                ResourceUtils.h(R.dimen.sushi_button_icon_padding)
            } else ResourceUtils.h(R.dimen.sushi_spacing_femto)
        }
    )
}
