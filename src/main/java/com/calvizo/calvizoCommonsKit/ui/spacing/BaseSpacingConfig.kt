/*
 * Computes the spacing around each row of a UniversalAdapter list by passing position-based
 * lambdas to BaseSpacingConfigurationProvider. Each lambda reads the item at the given position,
 * and usually its previous and next neighbours, from adapter.items. It then picks a dimension
 * resource by matching item types and flags in a when chain, where the first matching rule wins,
 * so the order of branches is part of the behaviour. The lambdas answer separate questions: the
 * gap between items, whether an offset or padding applies, edge spacing inside a background group,
 * and extra top and bottom spacing. Several rules for one item type are spread across these
 * lambdas and have to be changed together.
 */
package com.calvizo.calvizoCommonsKit.ui.spacing

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.GridItemHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.MarkerViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36Item
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import kotlin.Pair

/**
 * The lambdas capture the adapter and read adapter.items each time they run, so they follow the
 * list's current contents rather than a snapshot. Inside the betweenSpacing lambda, the name
 * betweenSpacing in the else branch is this constructor's Int parameter, so callers can override
 * the fallback gap without touching any rule.
 */
class BaseSpacingConfig(
    adapter: UniversalAdapter,
    betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.snippets_between_spacing)
) : BaseSpacingConfigurationProvider(
    betweenSpacing = h@{ position ->

        val snippetPrev = ListUtils.getOrNull(position - 1, adapter.items)
        /**
         * When a neighbour lookup yields null, every is-check on it is false. Only the rules that
         * test the current item alone can then match.
         */
        val snippet = ListUtils.getOrNull(position, adapter.items)
        /**
         * The previous and next items are only needed by the dashed-separator rule below; the
         * other branches look at the current item alone.
         */
        val snippetNext = ListUtils.getOrNull(position + 1, adapter.items)

        /**
         * The first matching branch decides. A header item gets femto even if it would also
         * satisfy a later rule.
         */
        when {
            (snippet is ImageTextSnippetDataTypeHeader) -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            (snippet is ImageTextSnippetDataType2) -> {
                // An ImageTextSnippetDataType2 without a second image gets the smaller mini gap,
                // and one with image2Data gets base.
                if (snippet.image2Data == null) {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                } else
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }
            (snippet is SnippetConfigSeparatorType && snippet.type == "dashed" && snippetPrev is ImageTextSnippetDataType14 && snippetNext is V2ImageTextSnippetDataType23) -> {
                // This matches only a separator whose type is exactly "dashed" and that sits
                // between an ImageTextSnippetDataType14 and a V2ImageTextSnippetDataType23. Any
                // other separator falls through to the default betweenSpacing.
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            (snippet is V2ImageTextSnippetDataType59 && snippet.gradientColorData != null) -> {
                // A V2ImageTextSnippetDataType59 that has gradient data gets a zero gap; without
                // gradient data it takes the default.
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
            }
            else ->
                betweenSpacing
        }
    },
    shouldApplyOffset = { position ->
        val snippetPrev = ListUtils.getOrNull(position - 1, adapter.items)
        val snippetNext = ListUtils.getOrNull(position + 1, adapter.items)
        val snippet = adapter.getItemOrNull(position)
        when {
            (snippet is Marker2) ||
                (snippet is SnippetConfigSeparatorType && snippetPrev is ImageTextSnippetDataType14 && snippetNext is V2ImageTextSnippetDataType23) ||
                (snippet is RoundedBackgroundHolder) -> {
                // Items that pass the first check still lose the offset if they are one of the
                // listed types, or if they are an ImageTextSnippetDataType32 with a bgColor or an
                // ImageTextSnippetDataType8 with layoutConfigData. The safe casts yield null for
                // other types, so those checks only exclude the named types. Unlike
                // betweenSpacing, the separator rule here does not check for the "dashed" type.
                snippet !is ImageTextSnippetDataType12 &&
                    snippet !is ImageTextSnippetDataType28 &&
                    snippet !is ZRadioButton3Data &&
                    (snippet as? ImageTextSnippetDataType32)?.bgColor == null &&
                    (snippet as? ImageTextSnippetDataType8)?.layoutConfigData == null
            }

            else -> false
        }
    },
    applyOffsetOnVH = { viewHolder ->
        viewHolder is MarkerViewHolder
    },
    bottomPaddingForRow = { _, _, _, _ ->
        null
    },
    conditionalEdgeSpacing = { position, bgIndex, groupStart, groupEnd, _ ->

        val snippet = ListUtils.getOrNull(position, adapter.items)
        if (snippet is ZV2ImageTextSnippetDataType27) {

            // Only ZV2ImageTextSnippetDataType27 uses bgIndex, groupStart and groupEnd. The two
            // spacings are swapped so that the larger main spacing sits on the outer edge of the
            // group.
            val mainVerticalSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

            val componentVerticalSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.pancake_radius)
            // bgIndex is the item's index within its background group. For a group spanning
            // positions 4 to 6, groupEnd - groupStart is 2, so bgIndex 0 gets (main, component),
            // bgIndex 2 gets (component, main), and bgIndex 1 gets (component, component).
            if (bgIndex == 0) {
                Pair(mainVerticalSpacing, componentVerticalSpacing)
            } else if (bgIndex == groupEnd - groupStart) {
                // A group of one item has groupEnd equal to groupStart, so bgIndex 0 matches both
                // tests. The earlier bgIndex == 0 branch wins and returns (main, component).
                Pair(componentVerticalSpacing, mainVerticalSpacing)
            } else {
                Pair(componentVerticalSpacing, componentVerticalSpacing)
            }
        } else if (snippet is InfoRailType5Data) {
            // An InfoRailType5Data with either a bgColor or gradient data gets zero edge spacing
            // on both sides. A plain one returns null, just like an unmatched type.
            if (snippet.bgColor != null || snippet.gradientColorData != null) {
                Pair(0, 0)
            } else {
                null
            }
        } else if (snippet is V2ImageTextSnippetDataType10) {
            // A V2ImageTextSnippetDataType10 always gets femto on both sides, whatever its place
            // in the group.
            Pair(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            )
        } else {

            // Every other type returns null, which means this lambda adds no edge rule for it.
            null
        }
    },
    shouldApplyTopPadding = h@{ position ->
        val snippet = ListUtils.getOrNull(position, adapter.items)
        // The early returns below run before the when, so they take precedence over every
        // background-colour rule that follows.
        val snippetPrev = ListUtils.getOrNull(position - 1, adapter.items)

        // An ImageTextSnippetDataType36Item always gets top padding. An InfoRailType5Data gets it
        // only at list position 0, even without a background.
        if (snippet is ImageTextSnippetDataType36Item || (snippet is InfoRailType5Data && position == 0)) {
            return@h true
        }

        // A V2ImageTextSnippetType63Data whose left container has a background image never gets
        // top padding, even if it also has a bgColor. The same items also skip bottom padding and
        // use femto spacing in the two conditional spacing lambdas.
        if ((snippet as? V2ImageTextSnippetType63Data)?.leftContainer?.bgImageData != null) {
            return@h false
        }

        when {
            // This pair also gets base top spacing in conditionalTopSpacing, so both rules cover a
            // video showcase that follows a horizontal list.
            snippetPrev is HorizontalRvData && snippet is ZVideoShowcaseSnippetData -> true

            // Here snippet.position is the item's own position property after the smart cast, not
            // the lambda's adapter position. Only the first grid item of the first row of an
            // ImageTextSnippetDataType43 grid matches.
            snippet is GridItemHolder && snippet.isGridItem && snippet.isFirstRowItem &&
                snippet is ImageTextSnippetDataType43 && snippet.position == 0 -> true

            (snippet as? BackgroundColorHolder)?.bgColor != null -> true

            // An item without background right after one with a background
            (snippetPrev as? BackgroundColorHolder)?.bgColor != null &&
                snippetPrev !is ImageTextSnippetDataTypeHeader -> true

            else -> false
        }
    },
    shouldApplyBottomPadding = h@{ position ->
        val snippet = ListUtils.getOrNull(position, adapter.items)
        // Bottom padding is on by default; the checks below only switch it off.
        val snippetNext = ListUtils.getOrNull(position + 1, adapter.items)

        // ZAccordionSnippetDataType3 items never get bottom padding.
        if (snippet is ZAccordionSnippetDataType3) {
            return@h false
        }

        if ((snippet as? V2ImageTextSnippetType63Data)?.leftContainer?.bgImageData != null) {
            return@h false
        }

        // A separator placed directly before a ZAccordionSnippetDataType3 also loses its bottom
        // padding, so neither the separator nor the accordion adds one.
        if (snippet is SnippetConfigSeparatorType && snippetNext is ZAccordionSnippetDataType3) {
            return@h false
        }

        // Every item not excluded above, including a position with no item, gets bottom padding.
        return@h true
    },
    conditionalBottomSpacing = h@{ position ->
        val snippet = ListUtils.getOrNull(position, adapter.items)
        // Most rules here are keyed on the current/next pair.
        val snippetNext = ListUtils.getOrNull(position + 1, adapter.items)

        // The first matching branch wins, and the default at the end of the nested chain is zero.
        // Many rules depend on the current and next pair, so changing one type can affect the gap
        // above the item that follows it.
        when {
            // After an ImageTextSnippetDataType32, a grid item that is an
            // ImageTextSnippetDataType43 gets loose spacing, and any other grid item gets extra.
            snippet is ImageTextSnippetDataType32 && snippetNext is GridItemHolder && snippetNext.isGridItem -> {
                if (snippetNext is ImageTextSnippetDataType43) {

                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                } else
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            }

            // These header rules read isGridItem straight from the matched snippet types. A header
            // followed by a non-grid ImageTextSnippetDataType10 falls through to later rules.
            isHeader(snippet) && snippetNext is ImageTextSnippetDataType10 && snippetNext.isGridItem ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

            isHeader(snippet) && snippetNext is ImageTextSnippetDataType3 && snippetNext.isGridItem ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

            isHeader(snippet) && snippetNext is HorizontalRvData ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

            isHeader(snippet) && snippetNext is GridItemHolder && snippetNext.isGridItem && snippetNext is ImageTextSnippetDataType2 ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

            // Consecutive ImageTextSnippetDataType14 items get the small nano gap.
            // conditionalTopSpacing gives the same runs extra top spacing.
            snippet is ImageTextSnippetDataType14 && snippetNext is ImageTextSnippetDataType14 ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)

            // Only the last row of an ImageTextSnippetDataType43 grid gets alone spacing; earlier
            // rows fall through.
            snippet is ImageTextSnippetDataType43 && snippet.isGridItem && snippet.isLastRowItem ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)

            snippet is ZButtonItemRendererData && isHeader(snippetNext) ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)

            else -> {
                // Both alternatives require the next item to be an ImageTextSnippetDataType40. The
                // first alternative is a horizontal container whose first list item is a
                // V2ImageTextSnippetDataType57, and the second is a next item that is a
                // V2ImageTextSnippetDataType57.
                val condition1 = (
                    (snippet is HorizontalListContainer &&
                        ListUtils.getOrNull(0, snippet.horizontalListItems) is V2ImageTextSnippetDataType57) ||
                        snippetNext is V2ImageTextSnippetDataType57
                    ) && snippetNext is ImageTextSnippetDataType40

                // If condition1 holds, the item gets base spacing and the nested rules are
                // skipped.
                if (condition1) {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                } else {
                    // A header followed by a V2ImageTextSnippetDataType57, either directly or as
                    // the first item of a horizontal container, gets page-side spacing.
                    val condition2 = isHeader(snippet) &&
                        ((snippetNext is HorizontalListContainer && ListUtils.getOrNull(
                            0,
                            snippetNext.horizontalListItems
                        ) is V2ImageTextSnippetDataType57) ||
                            snippetNext is V2ImageTextSnippetDataType57)

                    if (condition2) {
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                    } else {
                        when {
                            // This branch catches every HorizontalRvData that is not followed by a
                            // header. A following grid item or V2RestaurantCardDataType3 gets
                            // size_20, and anything else gets mini. Later HorizontalRvData rules
                            // are therefore only reached when the next item is a header.
                            snippet is HorizontalRvData && !isHeader(snippetNext) -> {
                                if ((snippetNext is GridItemHolder && snippetNext.isGridItem) || snippetNext is V2RestaurantCardDataType3) {
                                    ResourceUtils.getDimensionPixelSize(R.dimen.size_20)
                                } else {
                                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                                }
                            }

                            // Rows of an ImageTextSnippetDataType3 or ImageTextSnippetDataType13
                            // grid other than the last get page-side spacing between them. Their
                            // last rows fall through.
                            snippet is GridItemHolder && snippet.isGridItem && !snippet.isLastRowItem && snippet is ImageTextSnippetDataType3 ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

                            snippet is GridItemHolder && snippet.isGridItem && !snippet.isLastRowItem && snippet is ImageTextSnippetDataType13 ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

                            // Only the last row of an ImageTextSnippetDataType2 grid that sits
                            // right before a header gets size_36.
                            snippet is GridItemHolder && snippet.isGridItem && snippet.isLastRowItem && snippet is ImageTextSnippetDataType2 && isHeader(snippetNext) ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.size_36)

                            isHeader(snippet) && (snippetNext is V2RestaurantCardDataType3 || snippetNext is ImageTextSnippetDataType13) ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                            // Any item with a bgColor that is not an
                            // ImageTextSnippetDataTypeHeader stops here at extra. A later rule on
                            // a coloured item of another type is never reached.
                            snippet is BackgroundColorHolder && snippet.bgColor != null && snippet !is ImageTextSnippetDataTypeHeader ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                            snippet is TagLayoutDataType1 ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

                            isHeader(snippet) && snippetNext is BackgroundColorHolder && snippetNext.bgColor != null ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                            snippet is ZCarouselGalleryRvData && isHeader(snippetNext) ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.snippets_between_spacing)

                            snippet is SimpleRestaurantCardType1 && snippetNext is SnippetConfigSeparatorType ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.snippets_between_spacing)

                            snippet is SnippetConfigSeparatorType && snippetNext is SimpleRestaurantCardType1 ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.snippets_between_spacing)

                            // Since the HorizontalRvData branch above already took every case
                            // without a following header, this rule applies only when a header
                            // follows. In that case a list whose first item is an
                            // ImageTextSnippetDataType36 gets base, and the rule at the
                            // HorizontalRvData-before-header branch gives every other list extra.
                            snippet is HorizontalRvData && snippet.horizontalListItems?.let {
                                ListUtils.getOrNull(0, it)
                            } is ImageTextSnippetDataType36 ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                            isHeader(snippet) && snippetNext is HorizontalRvData && snippetNext.horizontalListItems?.let {
                                ListUtils.getOrNull(0, it)
                            } is ImageTextSnippetDataType36 ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                            snippet is OrderHistorySnippetType2Data ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                            snippet is V2ImageTextSnippetType60Data && snippetNext is V2ImageTextSnippetType60Data ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                            isHeader(snippet) && snippetNext is V2ImageTextSnippetType60Data ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                            snippet is V2ImageTextSnippetDataType57 && snippetNext is ZButtonItemRendererData ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

                            (snippet as? V2ImageTextSnippetType63Data)?.leftContainer?.bgImageData != null ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

                            // A titled item directly above a TabSnippetType3Data gets only femto
                            // spacing.
                            snippet is HasTitleData && snippetNext is TabSnippetType3Data ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

                            snippet is HorizontalRvData && isHeader(snippetNext) ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                            snippet is ImageTextSnippetDataType13 && snippetNext is ImageTextSnippetDataType13 ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                            // The header type gets femto only if no earlier rule matched. Every
                            // unmatched item gets zero.
                            snippet is ImageTextSnippetDataTypeHeader ->
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

                            else -> ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        }
                    }
                }
            }
        }
    },
    conditionalTopSpacing =
        h@{ position ->
            val snippetPrev = ListUtils.getOrNull(position - 1, adapter.items)
            // Unlike conditionalBottomSpacing, this chain falls back to extra rather than zero, so
            // a new type added here only changes anything if it needs a value other than extra.
            val snippet = ListUtils.getOrNull(position, adapter.items)
            val snippetNext = ListUtils.getOrNull(position + 1, adapter.items)

            // The first matching branch wins. The two position-0 rules give a top spacing only to
            // the first item in the list.
            when {
                snippet is InfoRailType5Data && position == 0 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                snippet is V2ImageTextSnippetDataType59 && position == 0 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                snippet is GridItemHolder && snippet.isGridItem && snippet.isFirstRowItem &&
                    snippet is ImageTextSnippetDataType43 && snippet.position == 0 ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

                // This returns extra, the same as the fallback. Its effect is only to stop later
                // branches from matching a Type14 that sits next to another Type14.
                snippet is ImageTextSnippetDataType14 &&
                    (snippetPrev is ImageTextSnippetDataType14 || snippetNext is ImageTextSnippetDataType14) ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                snippet is BackgroundColorHolder && snippet.bgColor != null && snippet !is ImageTextSnippetDataTypeHeader ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                // This covers the first item without a bgColor after one that has it, including
                // items that are not BackgroundColorHolder at all. It mirrors the matching
                // top-padding rule.
                snippetPrev is BackgroundColorHolder && snippetPrev.bgColor != null && (snippet as? BackgroundColorHolder)?.bgColor == null ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                snippet is HorizontalRvData && snippet.horizontalListItems?.let {
                    ListUtils.getOrNull(0, it)
                } is ImageTextSnippetDataType36 ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

                // Every V2ImageTextSnippetType63Data is decided inside this branch and never
                // reaches the rule below. With a left-container background image it gets femto;
                // otherwise it gets extra.
                snippet is V2ImageTextSnippetType63Data -> {
                    if (snippet.leftContainer?.bgImageData != null) {
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    } else if (snippetPrev is HorizontalRvData && snippet is ZVideoShowcaseSnippetData) {
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    } else {
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                    }
                }

                // A video showcase directly after a HorizontalRvData gets base rather than the
                // extra fallback.
                snippetPrev is HorizontalRvData && snippet is ZVideoShowcaseSnippetData ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            }
        },
    conditionBottomSpacingOnVH = { viewHolder ->
        if (viewHolder.itemView is ZV2ImageTextSnippetType22) {
            // This rule tests the view holder's itemView type instead of adapter data. A
            // ZV2ImageTextSnippetType22 view gets extra, and every other view holder gets null.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        } else {
            null
        }
    }
) {

    // isHeader is shared by the conditional spacing rules above, so adding a header type here
    // changes all of them. A null argument returns false.
    companion object {
        // Whether the item is one of the section header types
        fun isHeader(data: UniversalRvData?): Boolean =
            data is SectionHeaderVR.Data || data is TitleRvData || data is SnippetHeaderType2Data
    }
}
