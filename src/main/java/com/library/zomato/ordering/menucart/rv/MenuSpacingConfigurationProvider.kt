/*
 * Works out, for each adapter position in the menu list, spacing sizes and yes/no flags from the
 * type of the item at that position, and sometimes from the item before or after it. All five
 * lambdas handed to the base provider capture the same UniversalAdapter and call getItemOrNull on
 * every call. Their results therefore follow whatever list the adapter holds at that moment, not a
 * copy taken at construction. The first and last lambdas return pixel sizes read through
 * ResourceUtils.h, falling back to betweenSpacing. The middle three return booleans keyed on item
 * type. applyOffsetOnVH answers true only for view holders that implement Marker2.
 */
package com.library.zomato.ordering.menucart.rv

import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemDataV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.itemAtOrNull
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ZV2ResCardCarouselData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * betweenSpacing defaults to the page-side dimension, resolved once when the provider is built.
 * The first and fifth lambdas use it as the size for every item type they do not list.
 */
class MenuSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.h(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    {
        /**
         * Only V2ImageTextSnippetDataType19 gets the extra dimension here. Every other item falls
         * through to betweenSpacing, and so does a null item, because an is-check on null is
         * false.
         */
        when (adapter.getItemOrNull(it)) {
            is V2ImageTextSnippetDataType19 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            else -> betweenSpacing
        }
    },
    { position ->
        when (adapter.getItemOrNull(position)) {
            is V2ImageTextSnippetDataType1,
            is V2ImageTextSnippetDataType19,
            is MultilineTextSnippetDataType1,
            is ImageTextSnippetDataType28,
            is ZButtonItemRendererData,
            is ZV2ImageTextSnippetType70Data,
            is ZV3ImageTextSnippetDataType12,
            is ZV3ImageTextSnippetDataType45,
            is ZV3ImageTextSnippetDataType32,
            is ZV3ImageTextSnippetDataType33,
            is ZV3ImageTextSnippetDataType57,
            is ImageTextSnippetDataType35,
            is V2ImageTextSnippetDataType59,
            is ZV2ResCardCarouselData11,
            is ZV2ResCardVideoData11,
            is SnippetHeaderType4DataV2,
            is MultilineTextSnippetDataType11,
            is V3ImageTextSnippetDataType54 -> true
            else -> false
        }
    },
    { position ->
        val prevItem = adapter.getItemOrNull(position - 1)
        val item = adapter.getItemOrNull(position)
        // Branches are tried top to bottom and the first match wins. A ZCarouselGalleryRvData
        // counts only at position 0; at any later position it falls to false.
        when {
            item is V2ImageTextSnippetDataType1 -> true
            item is V2ImageTextSnippetDataType59 -> true
            item is ZCarouselGalleryRvData && position == 0 -> true
            // A horizontal list whose first entry is a MenuPromoV2Data is true only at the top of
            // the list or right after a V2ImageTextSnippetDataType32 with a non-null bgColor. For
            // example, at position 3 after a Type32 whose bgColor is null, this gives false.
            item is HorizontalListContainer && itemAtOrNull(0, item.horizontalListItems) is MenuPromoV2Data ->
                position == 0 ||
                    (prevItem is V2ImageTextSnippetDataType32 && prevItem.bgColor != null)
            item is TitleRvData -> true
            item is SnippetHeaderType4DataV2 -> true
            else -> false
        }
    },
    { position ->
        val item = adapter.getItemOrNull(position)
        // At the last position this looks one past the end. When nextItem is null, every nextItem
        // type test below is false.
        val nextItem = adapter.getItemOrNull(position + 1)
        if (item is TitleRvData) {
            nextItem is TabSnippetType5Data
        }
        // This is computed for every item, but only the SeparatorItemData branch reads it, so a
        // separator placed just before a promo rail answers true.
        val nextItemIsPromo = nextItem is HorizontalListContainer &&
            itemAtOrNull(0, nextItem.horizontalListItems) is MenuPromoV2Data
        when (item) {
            is V2ImageTextSnippetDataType1 -> true
            is V2ImageTextSnippetDataType19 -> nextItem is V2ImageTextSnippetDataType19
            is SeparatorItemData -> nextItem is TitleRvData ||
                nextItem is MultilineTextSnippetDataType1 || nextItemIsPromo
            is MenuExpandableHeaderData -> nextItem is TitleRvData ||
                nextItem is MultilineTextSnippetDataType1
            is MenuRecommendedItemData -> true
            is HorizontalRvData ->
                // add spacing after the recommended item data
                (item is HorizontalListContainer &&
                    itemAtOrNull(0, item.horizontalListItems) is MenuRecommendedItemDataV2 &&
                    nextItem !is SnippetConfigSeparatorType) ||
                    (item is HorizontalListContainer &&
                        itemAtOrNull(0, item.horizontalListItems) is V2ImageTextSnippetDataType34)
            is TabSnippetType5Data -> true
            is SnippetHeaderType4DataV2 -> true
            is ZV2ResCardCarouselData11,
            is ZV2ResCardVideoData11 -> true
            else -> false
        }
    },
    {
        // rv holds the following item, not a view. Each branch below sizes the gap by pairing the
        // current item's type with the next item's type.
        val item = adapter.getItemOrNull(it)
        val rv = adapter.getItemOrNull(it + 1)
        when (item) {
            is V2ImageTextSnippetDataType19 -> {
                // Two consecutive Type19 snippets are separated by the macro dimension. A Type19
                // followed by anything else, including nothing, gets betweenSpacing.
                when (rv) {
                    is V2ImageTextSnippetDataType19 -> ResourceUtils.h(R.dimen.sushi_spacing_macro)
                    else -> betweenSpacing
                }
            }
            is SeparatorItemData -> {
                // Separators and expandable headers share one rule: the extra dimension before a
                // title or a MultilineTextSnippetDataType1, and betweenSpacing otherwise.
                when (rv) {
                    is TitleRvData -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
                    is MultilineTextSnippetDataType1 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
                    else -> betweenSpacing
                }
            }
            is MenuExpandableHeaderData -> {
                when (rv) {
                    is TitleRvData -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
                    is MultilineTextSnippetDataType1 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
                    else -> betweenSpacing
                }
            }
            is MenuRecommendedItemData -> {
                // A recommended item whose itemAddedFor equals "linked_dish" gets the femto size.
                // Any other value, including null, gets the loose size.
                if (item.itemAddedFor == "linked_dish") ResourceUtils.h(R.dimen.sushi_spacing_femto) else ResourceUtils.h(
                    R.dimen.sushi_spacing_loose)
            }
            is HorizontalRvData -> {
                // This matches the first alternative in the fourth lambda: the recommended-V2 list
                // must not be followed by a SnippetConfigSeparatorType.
                if (item is HorizontalListContainer &&
                    itemAtOrNull(0, item.horizontalListItems) is MenuRecommendedItemDataV2 &&
                    rv !is SnippetConfigSeparatorType
                ) {
                    ResourceUtils.h(R.dimen.sushi_spacing_loose)
                } else {
                    // Every other HorizontalRvData lands here with zero, including lists led by
                    // V2ImageTextSnippetDataType34, which the fourth lambda still flags as true.
                    0
                }
            }
            is SnippetHeaderType4DataV2 -> {
                // The first matching condition decides. A header followed by a container led by
                // MultilineTextSnippetDataType11 gets extra, a following HorizontalSnapRvData gets
                // femto, and anything else, null included, gets macro.
                when {
                    rv is HorizontalListContainer &&
                        itemAtOrNull(0, rv.horizontalListItems) is MultilineTextSnippetDataType11 ->
                        ResourceUtils.h(R.dimen.sushi_spacing_extra)
                    rv is HorizontalSnapRvData -> ResourceUtils.h(R.dimen.sushi_spacing_femto)
                    else -> ResourceUtils.h(R.dimen.sushi_spacing_macro)
                }
            }
            is ZV2ResCardVideoData11 -> ResourceUtils.h(R.dimen.sushi_spacing_loose)
            is ZV2ResCardCarouselData11 -> ResourceUtils.h(R.dimen.sushi_spacing_loose)
            else -> betweenSpacing
        }
    },
    applyOffsetOnVH = { viewHolder ->
        viewHolder is Marker2
    }
)
