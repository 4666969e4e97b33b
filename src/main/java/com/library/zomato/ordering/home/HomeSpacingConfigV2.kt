/*
 * Gives a home-screen RecyclerView its spacing rules by passing lambdas to
 * BaseSpacingConfigurationProvider, each keyed by adapter position or view holder. The
 * betweenSpacing lambda picks a pixel gap from the current item's data type and sometimes its
 * neighbours. The shouldApplyOffset lambda decides whether an offset applies at that position.
 * Padding, conditional spacing, span-size and row rules are all taken from homeRules, and
 * conditionBottomSpacingOnVH adds a bottom spacing for two view classes. The companion helpers use
 * no instance state.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.offerwall.view.PromoSnippetType2View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.SeparatorItem
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.accordion.type9.AccordionSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ZV2ResCardData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredHorizontalData
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * spacing is read only when building the default homeRules, so a caller that passes its own
 * homeRules leaves spacing without effect here. The lambdas read adapter.items at call time, so
 * they always see the adapter's current list.
 */
class HomeSpacingConfigV2(spacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing), adapter: UniversalAdapter, homeRules: CommonsHomeSpacingConfigurationProvider = CommonsHomeSpacingConfigurationProvider(spacing, adapter)) : BaseSpacingConfigurationProvider(betweenSpacing = {adapterIndex ->
    val currentData = ListUtils2.getSafely(adapterIndex, adapter.items)
    val previousData = ListUtils2.getSafely(adapterIndex - 1, adapter.items)
    val nextData = ListUtils2.getSafely(adapterIndex + 1, adapter.items)

    when {
        // The when takes the first matching branch, so order matters: an ImageTextSnippetDataType2
        // gets mini spacing without image2Data and base spacing with it, whatever its neighbours
        // are.
        currentData is ImageTextSnippetDataType2 -> {
            if (currentData.image2Data == null) {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            } else {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
        }

        // Only a separator whose type is exactly "dashed" and sits between an
        // ImageTextSnippetDataType14 and a V2ImageTextSnippetDataType23 gets base spacing; any
        // other separator falls through to page-side spacing.
        currentData is SnippetConfigSeparatorType && currentData
            .type == "dashed" &&
                previousData is ImageTextSnippetDataType14 &&
                nextData is V2ImageTextSnippetDataType23 -> {
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        }

        currentData is V3ImageTextSnippetDataType38 -> {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }

        // A V2ImageTextSnippetDataType59 gets no gap only when it has gradientColorData; without
        // it, it gets the default.
        currentData is V2ImageTextSnippetDataType59 && currentData.gradientColorData != null -> {
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        }

        else -> {
            // Every item not caught above, including items of the listed types that miss their
            // extra condition, gets page-side spacing.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    }
}, shouldApplyOffset = {adapterIndex ->
    val currentData = ListUtils2.getSafely(adapterIndex, adapter.items)
    val nextData = ListUtils2.getSafely(adapterIndex + 1, adapter.items)
    val previousData = ListUtils2.getSafely(adapterIndex - 1, adapter.items)

    when {
        // The early branches return before the long final expression, so these types get no offset
        // even if they also implement an interface listed there, such as RoundedBackgroundHolder.
        currentData is TagLayoutDataType5 -> false
        (currentData as? V2ImageTextSnippetDataType59)?.button2Data != null -> false
        currentData is StaggeredHorizontalData -> false
        // Only the first child's type is checked, so a gallery whose data is null or empty gets a
        // null type, matches neither branch and falls through to the final expression.
        currentData is ZCarouselGalleryRvData &&
                currentData
                    .data
                    ?.firstOrNull()
                    ?.type == "type_8_info_rail" -> true
        currentData is ZCarouselGalleryRvData &&
                currentData
                    .data
                    ?.firstOrNull()
                    ?.type == "v3_type_53" -> true
        // Shimmer cards always get an offset. Anything else is true only if it is in the allowlist
        // and none of the exclusions hits. For example, an ImageTextSnippetDataType32 that is a
        // RoundedBackgroundHolder still gets false once its bgColor is set. The separator case
        // here does not check the "dashed" type that betweenSpacing requires.
        adapter.getItemOrNull(adapterIndex) is ShimmerSnippetV2ResCardType11 -> true
        else ->
            (currentData is AccordionSnippetDataType9 ||
                    currentData is Marker2 ||
                    currentData is V2RestaurantCardDataType8 ||
                    currentData is ZV2RestaurantCardType10Data ||
                    currentData is ZV2ResCardData11 ||
                    (currentData is SnippetConfigSeparatorType &&
                            previousData is ImageTextSnippetDataType14 &&
                            nextData is V2ImageTextSnippetDataType23) ||
                    currentData is ZV2ResCardData14 ||
                    currentData is ZV2ResCardData15 ||
                    currentData is RoundedBackgroundHolder ||
                    currentData is TimelineDataType2 ||
                    adapter.getItemOrNull(adapterIndex) is V2ImageTextSnippetDataType56) &&
                    adapter.getItemOrNull(adapterIndex) !is ImageTextSnippetDataType12 &&
                    currentData !is ImageTextSnippetDataType28 &&
                    currentData !is ZRadioButton3Data &&
                    (currentData !is ImageTextSnippetDataType32 ||
                            (currentData as? ImageTextSnippetDataType32)?.bgColor == null) &&
                    (currentData as? ImageTextSnippetDataType8)?.layoutConfigData == null &&
                    currentData !is SnippetHeaderType3Data
    }
}, shouldApplyTopPadding = homeRules.shouldApplyTopPadding, shouldApplyBottomPadding = homeRules.shouldApplyBottomPadding,
    conditionalBottomSpacing = homeRules.conditionalBottomSpacing, conditionalTopSpacing = homeRules.conditionalTopSpacing,
    staggeredGridViewSpanSizeProvider = homeRules.staggeredGridViewSpanSizeProvider, applyOffsetOnVH = homeRules.applyOffsetOnVH,
    bottomPaddingForRow =
        homeRules.bottomPaddingForRow,
    conditionBottomSpacingOnVH = {
        vh: RecyclerView.ViewHolder ->
        var result: Int? = null
        when (vh.itemView) {
            is ZV2ImageTextSnippetType22 -> {
                // Only these two view classes get a bottom spacing; any other itemView leaves
                // result null.
                result = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }

            is PromoSnippetType2View -> {
                result = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            }
        }
        result
    }) {

    // Static helpers that take their list or data as arguments.
    companion object {
        // Walks back from the given index to the nearest item that is not a separator.
        fun findLastNonSeparatorData(index: Int, list: ArrayList<UniversalRvData>): UniversalRvData? {
            // The search starts at index itself, so a non-separator at index is returned directly.
            // For the list [A, sep, sep] and index 2, positions 2 and 1 are skipped and A is
            // returned. A negative index, or a list of only separators, gives null.
            var position = index
            while (position >= 0) {
                // A null lookup is not a SeparatorItem, so that null is returned at once instead
                // of the walk going on further.
                if (ListUtils2.getSafely(position, list) !is SeparatorItem) {
                    return ListUtils2.getSafely(position, list)
                }
                position--
            }
            return null
        }

        // A missing background colour counts as white.
        fun hasWhiteBackground(data: BackgroundColorHolder?): Boolean {
            // Cases: null data or null bgColor gives true, a bgColor of type "white" gives true,
            // and any other type, a null type included, gives false.
            if (data?.bgColor != null) {
                if ("white" != data.bgColor?.type) {
                    return false
                }
            }
            return true
        }

        /**
         * Only these four header data types count; null and every other type give false.
         */
        fun isHeaderData(data: UniversalRvData?): Boolean {
            return data is SectionHeaderVR.Data || data is TitleRvData ||
                    data is SnippetHeaderType2Data || data is SnippetHeaderType3Data
        }
    }
}
