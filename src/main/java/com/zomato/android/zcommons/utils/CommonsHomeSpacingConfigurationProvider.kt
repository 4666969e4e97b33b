/*
 * Supplies spacing rules for a UniversalAdapter list by handing BaseSpacingConfigurationProvider a
 * set of position-based lambdas and a few named hooks. Each lambda reads the item at the given
 * adapter position and its direct neighbours from adapter.items at call time, then matches their
 * data types in a first-match when, so branch order sets the priority between overlapping rules.
 * Some lambdas return pixel offsets resolved through ResourceUtils, others return flags, and the
 * named hooks return null for items they do not handle. Bottom spacing for BottomSpacingAware
 * items is cached on the data objects themselves through resolveBottomSpacing, so that state lives
 * in the adapter's items rather than in this provider.
 */
package com.zomato.android.zcommons.utils

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.FirstRowGridItem
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.SubRecyclerViewHolder
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType3
import com.zomato.ui.lib.organisms.snippets.helper.BottomSpacingAware
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * betweenSpacing is the fallback pixel value for the two Int lambdas that end in betweenSpacing.
 * The adapter is captured by every lambda and its items are re-read on each call, so the rules
 * reflect the list as it is at the moment of the call.
 */
class CommonsHomeSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { adapterPosition ->
        val previousItem = ListUtils.getOrNull(adapterPosition - 1, adapter.items)
        /**
         * A null neighbour fails every `is` check below, so rules that need a previous or next
         * item cannot fire for the first or last row if the lookup yields null there.
         */
        val currentItem = ListUtils.getOrNull(adapterPosition, adapter.items)
        val nextItem = ListUtils.getOrNull(adapterPosition + 1, adapter.items)
        when {
            currentItem is ImageTextSnippetDataType2 -> {
                // Type 2 snippets get the smaller mini offset when they have no second image and
                // the base offset when image2Data is set. This branch is checked first, so it wins
                // over the later rules for that type.
                when (currentItem.image2Data) {
                    null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            // A dashed separator sitting exactly between a type 14 and a V2 type 23 snippet gets
            // the base size instead of the page-side default. All three conditions must hold, and
            // the string comparison on type is case-sensitive.
            currentItem is SnippetConfigSeparatorType &&
                currentItem.type == "dashed" &&
                previousItem is ImageTextSnippetDataType14 &&
                nextItem is V2ImageTextSnippetDataType23 -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }

            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    },
    { adapterPosition ->
        val previousItem = ListUtils.getOrNull(adapterPosition - 1, adapter.items)
        // Because && binds tighter than ||, an item qualifies if it is a Marker, a
        // RoundedBackgroundHolder, a TimelineDataType2, or a separator between a type 14 and a V2
        // type 23 snippet. The trailing && clauses then exclude type 12, type 28, a type 8 with
        // layoutConfigData, a CartDeliveryInstructionData without a border,
        // SnippetHeaderType3Data, V2 type 62, and a V2 type 19 directly after a V2 type 62. The
        // as? cast to type 8 gives null for other items, so that clause passes for them.
        val nextItem = ListUtils.getOrNull(adapterPosition + 1, adapter.items)

        (adapter.getItemOrNull(adapterPosition) is Marker ||
            adapter.getItemOrNull(adapterPosition) is
            SnippetConfigSeparatorType &&
            previousItem is ImageTextSnippetDataType14 &&
            nextItem is V2ImageTextSnippetDataType23 ||
            adapter.getItemOrNull(adapterPosition) is RoundedBackgroundHolder ||
            adapter.getItemOrNull(adapterPosition) is TimelineDataType2) &&
            adapter.getItemOrNull(adapterPosition) !is
            ImageTextSnippetDataType12 &&
            adapter.getItemOrNull(adapterPosition) !is
            ImageTextSnippetDataType28 &&
            (adapter.getItemOrNull(adapterPosition) as? ImageTextSnippetDataType8?)?.layoutConfigData == null &&
            !(
                adapter.getItemOrNull(adapterPosition) is CartDeliveryInstructionData &&
                    (
                        adapter.getItemOrNull(adapterPosition) as?
                            CartDeliveryInstructionData
                        )?.border == null
                ) &&
            adapter.getItemOrNull(adapterPosition) !is SnippetHeaderType3Data &&
            adapter.getItemOrNull(adapterPosition) !is
            V2ImageTextSnippetDataType62 &&
            !(
                previousItem is V2ImageTextSnippetDataType62 &&
                    adapter.getItemOrNull(adapterPosition) is V2ImageTextSnippetDataType19
                )
    },
    { adapterPosition ->
        val currentItem = ListUtils.getOrNull(adapterPosition, adapter.items)
        val previousItem = ListUtils.getOrNull(adapterPosition - 1, adapter.items)
        val nextItem = ListUtils.getOrNull(adapterPosition + 1, adapter.items)
        // Both holders are null for items that do not implement BackgroundColorHolder, and the ?.
        // chains below treat that the same as a holder whose bgColor is null.
        val currentBgHolder = currentItem as? BackgroundColorHolder
        val previousBgHolder = previousItem as? BackgroundColorHolder
        // The first matching branch decides the flag. The explicit pairs at the top return true
        // before the broad exclusions. For example, a V2RestaurantCardDataType3 after another one
        // returns true before the background-colour checks are reached.
        when {
            currentItem is SimpleRestaurantCardType1 && previousItem is SimpleRestaurantCardType1 -> true
            currentItem is V2RestaurantCardDataType1 && previousItem is V2RestaurantCardDataType1 -> true
            currentItem is V2RestaurantCardDataType3 && previousItem is V2RestaurantCardDataType3 -> true
            currentItem is ZVideoShowcaseSnippetData && previousItem is V2RestaurantCardDataType3 -> true
            currentItem is InfoRailSnippetDataType1 && previousItem is V2RestaurantCardDataType3 -> true
            currentItem is V2ImageTextSnippetDataType23 && previousItem is ImageTextSnippetDataType14 -> true
            currentItem is ImageTextSnippetDataType14 && currentItem.bgColor != null &&
                previousItem is TagLayoutDataType1 && previousItem.bgColor != null -> true
            currentItem is SectionHeaderVR.Data && previousItem is ImageTextSnippetDataType3 &&
                previousItem.isGridItem -> true
            // Type 1 and type 3 snippets that get this far return false, so the later
            // FirstRowGridItem and background-colour checks never see them.
            currentItem is ImageTextSnippetDataType1 || currentItem is ImageTextSnippetDataType3 -> false
            // True for a V2 type 37 snippet unless previousItem is null, as for the first row.
            currentItem is V2ImageTextSnippetDataType37 -> previousItem != null
            // Only a grid item that is also in the first row gets true. Other FirstRowGridItem
            // implementers stop here with false and skip the background-colour rules below.
            currentItem is FirstRowGridItem -> currentItem.isGridItem && currentItem.isFirstRowItem
            (currentItem is V2RestaurantCardDataType1 || currentItem is V2RestaurantCardDataType3) &&
                previousItem is HorizontalRvData -> true
            // Only the success of the BackgroundColorHolder cast is required here; the title's
            // bgColor value itself is not checked.
            currentItem is TitleRvData && currentBgHolder != null &&
                (
                    previousItem is V2RestaurantCardDataType1 ||
                        previousItem is V2RestaurantCardDataType3 ||
                        previousItem is ImageTextSnippetDataType2
                    ) -> true
            currentItem is ViewPagerSnippetType6Data -> false
            // Entering a coloured region: the current item has a bgColor and the previous one
            // lacks a holder or a colour. The else branch covers leaving one: it returns true only
            // when the current item has no bgColor, the previous item has one, and the pair is not
            // TabSnippetType3Data after SnippetHeaderType3Data. For example, an uncoloured plain
            // item after a coloured one yields true, while two uncoloured items yield false.
            currentBgHolder?.bgColor != null && previousBgHolder?.bgColor == null -> true
            currentItem is BottomImageSubtitleRendererData || currentItem is ZAccordionSnippetDataType3 -> false
            // Separators next to a type 3 accordion on either side get false, and this is checked
            // before the section-header and collapsible-button pairs below.
            currentItem is SnippetConfigSeparatorType && previousItem is ZAccordionSnippetDataType3 -> false
            currentItem is SnippetConfigSeparatorType && nextItem is ZAccordionSnippetDataType3 -> false
            currentItem is SectionHeaderVR.Data && previousItem is ZV2ImageTextSnippetDataType27 -> true
            currentItem is ZCollapsibleButtonRendererData &&
                (previousItem is ImageTextSnippetDataType1 || previousItem is ImageTextSnippetDataType3) -> true
            currentItem is SectionHeaderVR.Data && previousItem is V2RestaurantCardDataType3 &&
                nextItem is V2RestaurantCardDataType3 -> true
            currentItem is SectionHeaderVR.Data && previousItem is ImageTextSnippetDataType2 -> true
            // Only the first entry of the preceding horizontal list decides this rule, and a null
            // first entry fails the check.
            currentItem is TitleRvData && previousItem is HorizontalListContainer &&
                ListUtils.getOrNull(0, previousItem.horizontalListItems) is ImageTextSnippetDataType13 -> true
            currentItem is SectionHeaderVR.Data && previousItem is HorizontalListContainer &&
                ListUtils.getOrNull(0, previousItem.horizontalListItems) is ImageTextSnippetDataType13 -> true
            else -> !(
                currentItem is TabSnippetType3Data && previousItem is SnippetHeaderType3Data ||
                    currentBgHolder?.bgColor != null ||
                    previousBgHolder?.bgColor == null
                )
        }
    },
    { adapterPosition ->
        val currentItem = ListUtils.getOrNull(adapterPosition, adapter.items)
        val nextItem = ListUtils.getOrNull(adapterPosition + 1, adapter.items)
        // The as? cast gives null for items that are not HorizontalRvData, so firstHorizontalItem
        // is null for them and isPlainType17Rail is false.
        val firstHorizontalItem = ListUtils.getOrNull(0, (currentItem as? HorizontalRvData)?.horizontalListItems)
        // A rail whose first item is a type 17 snippet without a background colour
        val isPlainType17Rail = firstHorizontalItem is ImageTextSnippetDataType17 && firstHorizontalItem.bgColor == null
        // Ordering matters for plain type 17 rails. They return true only when followed by a
        // TitleRvData or a V2 restaurant card, and every other follower reaches the
        // isPlainType17Rail branch further down and gets false.
        when {
            // Each text-view item followed by another text-view item gets false, while the last
            // one in a run falls through to the later branches.
            adapter.getItemOrNull(adapterPosition) is ZTextViewItemRendererData &&
                ListUtils.getOrNull(adapterPosition + 1, adapter.items) is ZTextViewItemRendererData -> false
            isPlainType17Rail && nextItem is TitleRvData -> true
            isPlainType17Rail &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) -> true
            currentItem is ZVideoShowcaseSnippetData &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) -> true
            currentItem is InfoRailSnippetDataType1 &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) -> true
            currentItem is SnippetConfigSeparatorType && nextItem is ViewPagerSnippetType6Data -> false
            currentItem is ZButtonItemRendererData && nextItem is ImageTextSnippetDataType14 &&
                nextItem.bgColor != null -> true
            isPlainType17Rail -> false
            // Broad exclusions: these types or pairs get false, and anything left over gets true.
            // For example, a V2 type 62 followed by a V2 type 19 stops here with false, which
            // matches the second lambda excluding a V2 type 19 after a V2 type 62.
            currentItem is ImageTextSnippetDataType43 ||
                currentItem is SnippetConfigSeparatorType && nextItem is ImageTextSnippetDataType14 ||
                currentItem is BottomImageSubtitleRendererData ||
                nextItem is BottomImageSubtitleRendererData ||
                currentItem is ZAccordionSnippetDataType3 ||
                currentItem is SnippetConfigSeparatorType && nextItem is ZAccordionSnippetDataType3 ||
                currentItem is V2ImageTextSnippetDataType19 && nextItem is TransactionTabsData ||
                currentItem is V2ImageTextSnippetDataType62 && nextItem is V2ImageTextSnippetDataType19 ||
                currentItem is SnippetHeaderType3Data -> false
            else -> true
        }
    },
    { adapterPosition ->
        val previousItem = ListUtils.getOrNull(adapterPosition - 1, adapter.items)
        val currentItem = ListUtils.getOrNull(adapterPosition, adapter.items)
        val nextItem = ListUtils.getOrNull(adapterPosition + 1, adapter.items)
        // Rules are checked top to bottom and the first match wins. For example, a type 13
        // followed by a V2 restaurant card type 3 gets the loose offset early on. A rail starting
        // with a type 5 snippet and followed by a V2 restaurant card gets loose before the femto
        // rule for type 5 rails further down.
        when {
            // A position of -1, the value of RecyclerView.NO_POSITION, gets the base offset
            // without any neighbour rule being tried.
            adapterPosition == -1 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is ImageTextSnippetDataType13 && nextItem is ImageTextSnippetDataType32 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)
            currentItem is ImageTextSnippetDataType1 && nextItem is HorizontalListContainer &&
                ListUtils.getOrNull(0, nextItem.horizontalListItems) is ImageTextSnippetDataType13 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            currentItem is ImageTextSnippetDataType13 && nextItem is V2RestaurantCardDataType3 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            // A rail whose first entry is V2ImageTextSnippetDataType17, followed by a type 13
            // snippet, gets no gap at all.
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is V2ImageTextSnippetDataType17 &&
                nextItem is ImageTextSnippetDataType13 -> 0
            currentItem is ImageTextSnippetDataType16 && nextItem is ZCarouselGalleryRvData -> 0
            // TitleRvData and type 35 snippets get the base offset whatever follows them.
            currentItem is TitleRvData || currentItem is ImageTextSnippetDataType35 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is TagLayoutDataType1 -> ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            currentItem is ZButtonItemRendererData &&
                (
                    nextItem is ImageTextSnippetDataType14 ||
                        nextItem is SnippetConfigSeparatorType ||
                        nextItem is UniversalLoadMoreRenderer.LoadMoreRendererData
                    ) &&
                previousItem is V2ImageTextSnippetDataType23 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            // Any HorizontalRvData followed by a TitleRvData gets the base offset here, whatever
            // the rail's first entry is.
            nextItem is TitleRvData && currentItem is HorizontalRvData ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataType13 &&
                nextItem is SectionHeaderVR.Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataType5 &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataType17 &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            nextItem is SnippetConfigSeparatorType && nextItem.type == "thick" &&
                currentItem is V2ImageTextSnippetDataType23 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is InfoRailSnippetDataType1 &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is ZVideoShowcaseSnippetData &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is InfoRailSnippetDataType1 &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is ZVideoShowcaseSnippetData &&
                (nextItem is V2RestaurantCardDataType1 || nextItem is V2RestaurantCardDataType3) ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            // Type 5 rails that are not followed by a V2 restaurant card reach this branch and get
            // the small femto offset.
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataType5 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            currentItem is ImageTextSnippetDataType2 && nextItem is ZTvSwitchDataWithEndText ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            nextItem is SectionHeaderType3 || currentItem is SectionHeaderType3 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            currentItem is ImageTextSnippetDataType13 && nextItem is HorizontalRvData &&
                ListUtils.getOrNull(0, nextItem.horizontalListItems) is ImageTextSnippetDataType17 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataType17 &&
                nextItem is TitleRvData ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataType43 &&
                nextItem is SectionHeaderVR.Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            currentItem is ZResCardBaseData && nextItem is TitleRvData ||
                currentItem is ZResCardBaseData && nextItem is HorizontalRvData ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
            currentItem is ZCarouselGalleryRvData && nextItem is TitleRvData ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is HorizontalRvData &&
                ListUtils.getOrNull(0, currentItem.horizontalListItems) is ZV2ImageTextSnippetDataType16 &&
                nextItem is ZButtonItemRendererData ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            // Grid type 1 and type 3 snippets get the base offset whatever follows. Non-grid ones
            // fall through to the remaining rules or to betweenSpacing.
            currentItem is ImageTextSnippetDataType1 && currentItem.isGridItem ||
                currentItem is ImageTextSnippetDataType3 && currentItem.isGridItem ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is ImageTextSnippetDataType39 && nextItem is ImageTextSnippetDataType39 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            nextItem is V2ImageTextSnippetDataType23 && currentItem is V2ImageTextSnippetDataType23 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
            nextItem is V2ImageTextSnippetDataType23 && currentItem is SnippetConfigSeparatorType ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
            currentItem is ZV2ImageTextSnippetDataType22 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            nextItem is SnippetConfigSeparatorType && currentItem is ImageTextSnippetDataType14 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is SnippetConfigSeparatorType && nextItem is ImageTextSnippetDataType13 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            nextItem is ImageTextSnippetDataType14 && currentItem is TagLayoutDataType1 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is ZButtonItemRendererData && nextItem is SnippetConfigSeparatorType ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            currentItem is SectionHeaderVR.Data && nextItem is HorizontalListContainer &&
                ListUtils.getOrNull(0, nextItem.horizontalListItems) is ImageTextSnippetDataType13 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is SectionHeaderVR.Data && nextItem is ImageTextSnippetDataType13 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            // The V2 type 62 then TransactionTabsData pair gets page-side spacing here. The last
            // positional lambda gives TransactionTabsData after a V2 type 62 the same page-side
            // value from the other side.
            currentItem is V2ImageTextSnippetDataType62 && nextItem is TransactionTabsData ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            else -> betweenSpacing
        }
    },
    { adapterPosition ->
        val previousItem = ListUtils.getOrNull(adapterPosition - 1, adapter.items)
        val currentItem = ListUtils.getOrNull(adapterPosition, adapter.items)
        val nextItem = ListUtils.getOrNull(adapterPosition + 1, adapter.items)
        // These rules are keyed mainly on the previous item, again with the first match winning
        // and betweenSpacing as the fallback. Several pairs mirror true flags of the third lambda,
        // such as a V2 type 23 after a type 14 getting size_20 and a coloured type 14 after a
        // coloured tag layout getting page-side spacing.
        when {
            currentItem is V2ImageTextSnippetDataType23 && previousItem is ImageTextSnippetDataType14 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
            currentItem is SectionHeaderVR.Data && previousItem is ImageTextSnippetDataType3 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            previousItem is ImageTextSnippetDataType32 && currentItem is SectionHeaderVR.Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            currentItem is ImageTextSnippetDataType14 && currentItem.bgColor != null &&
                previousItem is TagLayoutDataType1 && previousItem.bgColor != null ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            currentItem is ZCollapsibleButtonRendererData && previousItem is ImageTextSnippetDataType1 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            currentItem is ZCollapsibleButtonRendererData && previousItem is ImageTextSnippetDataType3 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            currentItem is SectionHeaderVR.Data && previousItem is V2RestaurantCardDataType3 &&
                nextItem is V2RestaurantCardDataType3 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is TitleRvData && previousItem is HorizontalListContainer &&
                ListUtils.getOrNull(0, previousItem.horizontalListItems) is ImageTextSnippetDataType13 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            currentItem is SectionHeaderVR.Data && previousItem is HorizontalListContainer &&
                ListUtils.getOrNull(0, previousItem.horizontalListItems) is ImageTextSnippetDataType13 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            // A V2 type 62 snippet that reaches this branch gets femto regardless of its
            // neighbours.
            currentItem is V2ImageTextSnippetDataType62 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            currentItem is TransactionTabsData && previousItem is V2ImageTextSnippetDataType62 ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            else -> betweenSpacing
        }
    },
    applyOffsetOnVH = { vh -> vh is SubRecyclerViewHolder },
    bottomPaddingForRow = { adapterPosition, _, lastPosition, bottomSpacingLambda ->
        val item = adapter.getItemOrNull(adapterPosition)
        if (item is BottomSpacingAware) {
            // Bottom spacing is cached on the BottomSpacingAware item. Once isBottomPaddingInit is
            // set, the stored value is returned without recomputing, even if neighbouring items
            // change later.
            if (item.isBottomPaddingInit) {
                item.bottomSpacing
            } else {
                // resolveBottomSpacing writes bottomSpacing on this item, possibly copied from the
                // items after it, so the field must be read only after the call returns.
                resolveBottomSpacing(adapter, adapterPosition, lastPosition, bottomSpacingLambda)
                item.bottomSpacing
            }
        } else {
            null
        }
    },
    conditionalEdgeSpacing = { adapterPosition, childPosition, lastIndexOffset, itemCount, _ ->
        if (ListUtils.getOrNull(adapterPosition, adapter.items) is ZV2ImageTextSnippetDataType27) {
            // Only ZV2ImageTextSnippetDataType27 rows get a pair. The base spacing marks the outer
            // edge of the first and last children, and the corner-radius spacing is used
            // everywhere else.
            val baseSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            val radiusSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.pancake_radius)
            // For example, with itemCount 5 and lastIndexOffset 1, child 0 gives (base, radius),
            // child 4 gives (radius, base), and children 1 to 3 give (radius, radius).
            when (childPosition) {
                0 -> Pair(baseSpacing, radiusSpacing)
                // If itemCount minus lastIndexOffset is 0, for example itemCount 1 with
                // lastIndexOffset 1, child 0 matches the first branch and gets (base, radius).
                itemCount - lastIndexOffset -> Pair(radiusSpacing, baseSpacing)
                else -> Pair(radiusSpacing, radiusSpacing)
            }
        } else {
            null
        }
    },
    conditionBottomSpacingOnVH = { vh ->
        if (vh.itemView is ZV2ImageTextSnippetType22) {
            // This check tests the class of the holder's itemView rather than the adapter data, so
            // only a ZV2ImageTextSnippetType22 view gets the extra offset and other holders get
            // null.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else {
            null
        }
    }
) {

    // Being in the companion object lets the bottomPaddingForRow lambda call it, because that
    // lambda is written inside the superclass constructor call, where instance members are not
    // accessible.
    companion object {

        // Resolves the following uninitialised items first and copies the next item's spacing to this one
        fun resolveBottomSpacing(
            adapter: UniversalAdapter,
            adapterPosition: Int,
            lastPosition: Int,
            bottomSpacing: (Int) -> Int
        ) {
            val nextPosition = adapterPosition + 1
            val nextItem = adapter.getItemOrNull(nextPosition)
            // The recursion only follows a run of consecutive uninitialised BottomSpacingAware
            // items and stops at lastPosition. Each item in the run is visited once, and recursion
            // depth grows with the length of the run.
            if (nextItem is BottomSpacingAware && !nextItem.isBottomPaddingInit && adapterPosition < lastPosition) {
                if (!nextItem.isBottomPaddingInit) {
                    // For a run at positions 3, 4 and 5 with lastPosition 5, resolving 3 recurses
                    // to 4 and then to 5. At 5 the guard fails because 5 < 5 is false, so 5 gets
                    // bottomSpacing(5), and 4 and then 3 copy that value on the way back. The
                    // whole run therefore shares the spacing computed for its last item.
                    resolveBottomSpacing(adapter, nextPosition, lastPosition, bottomSpacing)
                }
                // If the current item is not BottomSpacingAware, nothing is stored for it,
                // although the items after it have still been resolved.
                val currentItem = adapter.getItemOrNull(adapterPosition) as? BottomSpacingAware
                if (currentItem != null) {
                    val resolvedNextItem = adapter.getItemOrNull(nextPosition) as? BottomSpacingAware
                    if (resolvedNextItem != null) {
                        currentItem.bottomSpacing = resolvedNextItem.bottomSpacing
                        // Copying isBottomPaddingInit as well marks this item as resolved, so
                        // bottomPaddingForRow returns the cached value on later calls.
                        currentItem.isBottomPaddingInit = resolvedNextItem.isBottomPaddingInit
                        return
                    }
                }
                return
            }
            // This is reached when the next item is not an uninitialised BottomSpacingAware item
            // or this is the last position, so the spacing is computed for this position itself
            // through the supplied lambda.
            val spacing = bottomSpacing(adapterPosition)
            val currentItem = adapter.getItemOrNull(adapterPosition) as? BottomSpacingAware
            if (currentItem != null) {
                currentItem.isBottomPaddingInit = true
                currentItem.bottomSpacing = spacing
            }
        }
    }
}
