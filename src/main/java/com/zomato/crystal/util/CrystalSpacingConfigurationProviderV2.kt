/*
 * Decides the vertical gaps between rows of a list backed by a UniversalAdapter by passing five
 * lambdas to BaseSpacingConfigurationProvider. The first gives the gap in pixels for a position.
 * The next three decide whether a position gets spacing at all, above it and below it. The last
 * gives the conditional bottom spacing. Each lambda looks up the item at the position, and often
 * its neighbour at pos - 1 or pos + 1, and chooses by snippet data type. Every lookup reads the
 * adapter's items when the lambda runs, so the answers follow whatever list the adapter holds at
 * that moment.
 */
package com.zomato.crystal.util

import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigurable
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.GoldSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

/**
 * Both pixel sizes default to dimension resources read through AtomicLibGlobals.context, so
 * building this with the defaults needs that context to be set. The lambdas are passed by
 * position, so their order must match the base constructor.
 */
class CrystalSpacingConfigurationProviderV2(
    betweenSpacing: Int =
        AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter,
    conditionalBottomSpacing: Int =
        AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.size_100)) :
    BaseSpacingConfigurationProvider(
        { pos ->
            val parentData = ListUtils.getOrNull(pos, adapter.items)
            /**
             * The gap rule looks only at the previous row, so it can differ between two rows with
             * the same data type.
             */
            val prevParentData = ListUtils.getOrNull(pos - 1, adapter.items)

            // A separator right after a crystal snippet with a footer gets no gap
            if (prevParentData is CrystalSnippetDataType1 && prevParentData.footerData != null &&
                parentData is com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
            ) {
                0
            } else {
                betweenSpacing
            }
        },
        shouldAddSpacing@{ pos ->
            val data = adapter.getItemOrNull(pos)

            // Branches are tried in order and the first match wins. CrystalSnippetDataType1 is
            // rejected here even if it also implements SpacingConfigurable.
            return@shouldAddSpacing when {
                // In the else branch, an item needs SpacingConfigurable or RoundedBackgroundHolder
                // and must not be one of the four listed types. For example, a
                // CartDeliveryInstructionData that is SpacingConfigurable still gets false.
                data is ImageTextSnippetDataType43 ||
                    data is ViewPagerSnippetType6Data ||
                    data is CrystalSnippetDataType1 -> false

                // Timeline rows get spacing whether or not they implement the marker interfaces
                // checked in the else branch.
                data is TimelineDataType1 -> true

                else -> (adapter.getItemOrNull(pos) is SpacingConfigurable ||
                    adapter.getItemOrNull(pos) is RoundedBackgroundHolder) &&
                    adapter.getItemOrNull(pos) !is ImageTextSnippetDataType12 &&
                    adapter.getItemOrNull(pos) !is ImageTextSnippetDataType28 &&
                    adapter.getItemOrNull(pos) !is CrystalSnippetDataType2 &&
                    adapter.getItemOrNull(pos) !is CartDeliveryInstructionData
            }
        },
        shouldAddTopSpacing@{ pos ->
            val data = adapter.getItemOrNull(pos)
            // True only when the first inner item's type is "crystal_header_banner_type_1". A null
            // or empty inner list yields null, which does not equal the string.
            val isBanner =
                (data is ZCarouselGalleryRvData &&
                    data.data?.let { ListUtils.getOrNull(0, it) }?.type ==
                    "crystal_header_banner_type_1")

            // In the else branch, an unmatched item gets top spacing unless it or the item before
            // it is one of the listed types. For example, a row after GoldSnippetDataType1 or
            // CrystalSnippetDataType2 gets none.
            return@shouldAddTopSpacing when {
                // The banner check comes first, so a header banner gets no top spacing even when a
                // later rule would allow it.
                isBanner -> false

                // Crystal snippets get top spacing only without a visible background
                adapter.getItemOrNull(pos) is CrystalSnippetDataType1 ->
                    (adapter.getItemOrNull(pos) as? CrystalSnippetDataType1)?.bgColor == null ||
                        (adapter.getItemOrNull(pos) as? CrystalSnippetDataType1)?.bgColor?.alpha == 0.0

                // These two types get no top spacing in any position.
                data is ViewPagerSnippetType6Data -> false

                data is ImageTextSnippetDataType43 -> false

                // A separator directly after a carousel gets no top spacing. The pos > 0 check
                // keeps the first row from reading index -1.
                data is com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType &&
                    pos > 0 &&
                    adapter.getItemOrNull(
                        pos - 1,
                    ) is ZCarouselGalleryRvData -> false

                // A carousel directly after a separator whose type is "triangle" gets no top
                // spacing. Carousels after any other separator fall through to the else branch.
                data is ZCarouselGalleryRvData &&
                    pos > 0 &&
                    (
                        adapter.getItemOrNull(pos - 1) is
                            com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType &&
                            (adapter.getItemOrNull(pos - 1) as? com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType)
                                ?.type == "triangle"
                        ) -> false

                else -> (adapter.getItemOrNull(pos) is EmptySnippetData ||
                    adapter.getItemOrNull(pos) is GoldSnippetDataType1).not() &&
                    adapter.getItemOrNull(pos - 1) !is GoldSnippetDataType1 &&
                    adapter.getItemOrNull(pos - 1) !is CrystalSnippetDataType2 &&
                    adapter.getItemOrNull(pos) !is ImageTextSnippetDataType12 &&
                    adapter.getItemOrNull(pos) !is CartDeliveryInstructionData &&
                    adapter.getItemOrNull(pos - 1) !is CartDeliveryInstructionData
            }
        },
        shouldAddBottomSpacing@{ pos ->
            val data = adapter.getItemOrNull(pos)
            return@shouldAddBottomSpacing when {
                // Crystal snippets decide bottom spacing before the general last-row rule below.
                data is CrystalSnippetDataType1 -> {
                    // A null bgColor makes alpha null, which is not 0.0, so only a colour with
                    // alpha exactly 0.0 counts as no background here. Top spacing treats null as
                    // no background.
                    val hasBgColor = data.bgColor?.alpha != 0.0
                    when {
                        // A crystal snippet with a background never gets bottom spacing, even as
                        // the last row.
                        hasBgColor -> false
                        // A transparent crystal snippet in the last row gets bottom spacing.
                        // Otherwise it gets none when a separator follows, and gets it for any
                        // other next row.
                        pos == adapter.itemCount - 1 -> true
                        (
                            pos + 1 >= adapter.itemCount ||
                                (
                                    adapter.getItemOrNull(pos + 1) is
                                        com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
                                    )
                            ) -> false
                        else -> true
                    }
                }
                // The header banner gets no bottom spacing, even when it is the last row.
                data is ZCarouselGalleryRvData &&
                    data.data?.let { ListUtils.getOrNull(0, it) }?.type ==
                    "crystal_header_banner_type_1"
                -> false

                // Any other item in the last row gets bottom spacing. With 5 items, that is pos 4.
                pos == adapter.itemCount - 1 -> true
                // A timeline row gets bottom spacing when the next row is not a separator. Every
                // other unmatched case returns false.
                data is TimelineDataType1 &&
                    (
                        pos == adapter.itemCount - 1 ||
                            (
                                pos + 1 < adapter.itemCount &&
                                    (
                                        adapter.getItemOrNull(pos + 1) !is
                                            com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
                                        )
                                )
                        ) -> true

                else -> false
            }
        },
        { conditionalBottomSpacing },
    )
