/*
 * Sets the vertical spacing around each row of a restaurant page list, based on the row's data
 * type and, for most rules, on its neighbours' types, background colours and borders. One adapter
 * is shared by all five lambdas handed to BaseSpacingConfigurationProvider. Each lambda takes a
 * row index and reads the adapter's items at call time, so every answer follows the current list
 * contents. betweenSpacing looks only at the row itself, while the top and bottom lambdas compare
 * it with the previous, next or next-but-one row. A row that is not UniversalRvData, or an index
 * with no item, turns into null and passes no type test on the current row.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.inforail.type16.InfoRailType16Data
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredHorizontalData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType5Data

/**
 * Only the adapter reference is captured; no state is kept between calls, so each call repeats its
 * item lookups by index.
 */
class ResPageV2SpacingConfigurationProvider(adapter: UniversalAdapter) :
    BaseSpacingConfigurationProvider(
        betweenSpacing = { index ->
            val currentItem = adapter.getItemOrNull(index) as? UniversalRvData

            when {
                // This case is checked first, so an info rail gets zero whatever its colour or
                // border, even when it would also match the BackgroundColorHolder rule further
                // down.
                currentItem is InfoRailType16Data -> ResourceUtils.h(R.dimen.dimen_0) // to make info rail full width
                // A horizontal list with either a background colour or a border gets base spacing,
                // so the next case only sees horizontal lists with neither.
                currentItem is HorizontalRvData && (currentItem.bgColor != null || currentItem.border != null) -> ResourceUtils.h(
                    R.dimen.sushi_spacing_base
                )

                // Any HorizontalRvData reaching this line already has a null border and a null
                // bgColor, so every such list ends here with zero.
                currentItem is HorizontalRvData && currentItem.bgColor == null -> ResourceUtils.h(R.dimen.dimen_0)
                // Staggered lists are split on colour alone: coloured ones get base here and
                // uncoloured ones get zero at the next case. As a result, no staggered list
                // reaches the later rules.
                currentItem is StaggeredHorizontalData && currentItem.bgColor != null -> ResourceUtils.h(
                    R.dimen.sushi_spacing_base
                )

                currentItem is StaggeredHorizontalData && currentItem.bgColor == null -> ResourceUtils.h(
                    R.dimen.dimen_0
                )

                // Only types not matched above reach this case, and the row needs both a colour
                // and a border, through the two interfaces, to get the looser spacing.
                currentItem is BackgroundColorHolder && currentItem.bgColor != null &&
                        currentItem is BorderProvider && currentItem.border != null -> ResourceUtils.h(R.dimen.sushi_spacing_loose)

                else -> ResourceUtils.h(R.dimen.sushi_spacing_base)
            }
        },
        shouldApplyOffset = { true },
        shouldApplyTopPadding = { index ->
            val currentItem = adapter.getItemOrNull(index) as? UniversalRvData

            val prevItem = ListUtils2.getOrNull(index - 1, adapter.items) as? UniversalRvData

            when {
                // The first row always gets top padding, before any neighbour is looked at.
                index == 0 -> {
                    true
                }

                // An uncoloured section header right after a coloured horizontal list;
                // conditionalTopSpacing gives size32 for this same pair.
                currentItem is SectionHeaderType5Data
                        && currentItem.bgColor == null
                        && prevItem is HorizontalRvData
                        && prevItem.bgColor != null -> {
                    true
                }

                // A coloured row right after an uncoloured section header; the matching case in
                // conditionalTopSpacing gives it size_12.
                currentItem is BackgroundColorHolder
                        && currentItem.bgColor != null
                        && prevItem is SectionHeaderType5Data
                        && prevItem.bgColor == null -> {
                    true
                }

                // An ImageTextSnippetDataType35 after a coloured horizontal list, paired with
                // sushi_spacing_loose in conditionalTopSpacing.
                currentItem is ImageTextSnippetDataType35
                        && prevItem is HorizontalRvData
                        && prevItem.bgColor != null -> {
                    true
                }

                // An unbordered snippet after one whose border config has bottom set. Comparing
                // border?.config?.bottom with true makes a null border or config count as false.
                currentItem is BaseSnippetData
                        && currentItem.border == null
                        && prevItem is BaseSnippetData
                        && prevItem.border?.config?.bottom == true -> {
                    true
                }

                // Same test, with a bordered horizontal list as the previous row.
                currentItem is BaseSnippetData
                        && currentItem.border == null
                        && prevItem is HorizontalRvData
                        && prevItem.border?.config?.bottom == true -> {
                    true
                }

                else -> {
                    // Every other row gets no top padding.
                    false
                }
            }
        },
        shouldApplyBottomPadding = { index ->
            val currentItem = adapter.getItemOrNull(index) as? UniversalRvData
            val nextItem = ListUtils2.getOrNull(index + 1, adapter.items) as? UniversalRvData
            true
        },
        conditionalBottomSpacing = { index ->
            val currentItem = adapter.getItemOrNull(index) as? UniversalRvData
            val prevItem = ListUtils2.getOrNull(index - 1, adapter.items) as? UniversalRvData
            val nextItem = ListUtils2.getOrNull(index + 1, adapter.items) as? UniversalRvData
            val nextToNextItem = ListUtils2.getOrNull(index + 2, adapter.items) as? UniversalRvData

            when {
                // This case must stay above the next one, which takes every remaining section
                // header. A coloured header followed by a coloured ZTextSnippetType6Data gets
                // size_6, and any other header gets dimen_16.
                currentItem is SectionHeaderType5Data
                        && currentItem.bgColor != null
                        && nextItem is ZTextSnippetType6Data
                        && nextItem.bgColor != null -> {
                    ResourceUtils.h(R.dimen.size_6)
                }

                currentItem is SectionHeaderType5Data -> {
                    ResourceUtils.h(R.dimen.dimen_16)
                }

                // Two horizontal lists in a row sit macro apart, and two staggered lists in a row,
                // at the next case, sit femto apart.
                currentItem is HorizontalRvData && nextItem is HorizontalRvData -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_macro)
                }

                currentItem is StaggeredHorizontalData && nextItem is StaggeredHorizontalData -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_femto)
                }

                // Space between horizontal carousel and tags snippet
                currentItem is HorizontalRvData && nextItem is TagLayoutDataType5 -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_macro)
                }

                // Space between horizontal carousel and tags snippet
                currentItem is StaggeredHorizontalData && nextItem is TagLayoutDataType5 -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_macro)
                }

                // This case looks two rows ahead and is reached only when the next row is neither
                // a horizontal list nor a tag layout. For rows [HorizontalRvData,
                // ImageTextSnippetDataType35, TagLayoutDataType5], index 0 lands here with macro
                // and index 1 lands on the next case with extra.
                currentItem is HorizontalRvData
                        && nextToNextItem is TagLayoutDataType5 -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_macro)
                }

                currentItem is ImageTextSnippetDataType35
                        && nextItem is TagLayoutDataType5
                        && prevItem is HorizontalRvData -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_extra)
                }

                // A coloured horizontal list followed by a BackgroundColorHolder with no colour
                // gets femto. A following horizontal list or tag layout was already caught above.
                currentItem is HorizontalRvData && currentItem.bgColor != null
                        && nextItem is BackgroundColorHolder
                        && nextItem.bgColor == null -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_femto)
                }

                // for colored snippets
                currentItem is BackgroundColorHolder && currentItem.bgColor != null
                        && nextItem is BackgroundColorHolder
                        && nextItem.bgColor != null
                        && nextItem !is SectionHeaderType5Data -> {
                    // Section headers are left out here so that the next two cases can set the gap
                    // before a coloured header.
                    ResourceUtils.h(R.dimen.sushi_spacing_extra)
                }

                // This case is checked before the general coloured-row-before-coloured-header
                // case. A coloured horizontal list therefore gets extra here, while any other
                // coloured holder gets loose below.
                currentItem is HorizontalRvData && currentItem.bgColor != null
                        && nextItem is SectionHeaderType5Data && nextItem.bgColor != null -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_extra)
                }

                currentItem is BackgroundColorHolder && currentItem.bgColor != null
                        && nextItem is SectionHeaderType5Data && nextItem.bgColor != null -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_loose)
                }

                // A BaseSnippetData whose border config marks a bottom edge gets base spacing.
                currentItem is BaseSnippetData
                        && currentItem.border != null
                        && currentItem.border?.config?.bottom == true -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                }

                // add spacing between bordered horizontal carousel and next snippet
                currentItem is HorizontalRvData
                        && currentItem.border != null
                        && currentItem.border?.config?.bottom == true -> {

                    // Earlier rules on horizontal lists win over this one, so a bordered list
                    // followed by another horizontal list still gets macro.
                    ResourceUtils.h(R.dimen.sushi_spacing_femto)
                }

                // Adding extra spacing between footer type2 and previous snippet
                index == adapter.items.size - 2 && nextItem is FooterSnippetType2Data -> {
                    // Matching index size - 2 with a footer as the next row limits this to a
                    // footer in the last row; a footer anywhere else gets no such gap.
                    ResourceUtils.h(R.dimen.sushi_spacing_extra)
                }

                else -> {
                    // Default gap of size32, which also covers most indices with no item or a row
                    // that is not UniversalRvData.
                    ResourceUtils.h(R.dimen.size32)
                }
            }
        },
        conditionalTopSpacing = { index ->
            val currentItem = adapter.getItemOrNull(index) as? UniversalRvData
            val prevItem = ListUtils2.getOrNull(index - 1, adapter.items) as? UniversalRvData
            val nextItem = ListUtils2.getOrNull(index + 1, adapter.items) as? UniversalRvData

            when {
                // The first row gets size24 whatever its type.
                index == 0 -> ResourceUtils.h(R.dimen.size24)

                // These five pair cases copy shouldApplyTopPadding case for case and in the same
                // order. Changing one list without the other lets the padding flag and this size
                // disagree.
                currentItem is SectionHeaderType5Data
                        && currentItem.bgColor == null
                        && prevItem is HorizontalRvData
                        && prevItem.bgColor != null -> {
                    ResourceUtils.h(R.dimen.size32)
                }

                currentItem is BackgroundColorHolder
                        && currentItem.bgColor != null
                        && prevItem is SectionHeaderType5Data
                        && prevItem.bgColor == null -> {
                    ResourceUtils.h(R.dimen.size_12)
                }

                currentItem is ImageTextSnippetDataType35
                        && prevItem is HorizontalRvData
                        && prevItem.bgColor != null -> {
                    ResourceUtils.h(R.dimen.sushi_spacing_loose)
                }

                currentItem is BaseSnippetData
                        && currentItem.border == null
                        && prevItem is BaseSnippetData
                        && prevItem.border?.config?.bottom == true -> {
                    ResourceUtils.h(R.dimen.size32)
                }

                currentItem is BaseSnippetData
                        && currentItem.border == null
                        && prevItem is HorizontalRvData
                        && prevItem.border?.config?.bottom == true -> {
                    ResourceUtils.h(R.dimen.size32)
                }

                else -> {
                    // Reached only for indices where shouldApplyTopPadding returns false, since
                    // each of its true cases has a matching branch above.
                    ResourceUtils.h(R.dimen.sushi_spacing_femto)
                }
            }
        }
    )
