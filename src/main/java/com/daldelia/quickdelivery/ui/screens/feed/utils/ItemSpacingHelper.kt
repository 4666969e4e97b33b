/*
 * Works out, item by item, the spacing values and padding flags for a feed list. It reads the item
 * at a position from the adapter and, for some rules, the item just before or after it. Each
 * override is a `when` whose first matching branch wins, so branch order sets priority. When no
 * branch matches, the spacing getters, the offset flag and the bottom-padding flag return null,
 * while the top-padding flag returns false. The spacing getters and padding flags test many of the
 * same item kinds, so changing one condition usually needs a matching change in its partner.
 * ignoreSpacingCallback gates only the two padding flags, not the spacing values.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.V3ImageTextSnippetDataType19
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TextSnippetDataTypeButtonAndIcon
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.CompoundButtonGroupSnippetDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typefooter.ImageTextSnippetDataTypeFooter
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typepill.TextSnippetDataTypePill
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetDataTypePromiseTime
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer.LoadMoreRendererData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData

/**
 * ignoreSpacingCallback is invoked again on every top or bottom padding query, so its answer can
 * change between layouts. While it returns true, both padding flags come back false before any
 * item type is checked.
 */
class ItemSpacingHelper(val adapter: UniversalAdapter, val ignoreSpacingCallback: () -> Boolean) :
    SpacingHelper() {

    /**
     * Picks a general spacing in pixels from the item's own type only. Product cards get 0 without
     * a background colour and the macro dimension with one.
     */
    override fun getSpacing(index: Int): Int? {
        var spacing: Int? = null
        val item = adapter.getItemAt(index)

        when {
            item is ImageTextSnippetDataTypeProductCard && item.bgColor == null -> {
                spacing = 0
            }

            item is ImageTextSnippetDataTypeProductCard && item.bgColor != null -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }

            item is ImageTextSnippetDataTypeFooter -> {
                spacing = 0
            }

            item is HorizontalRvData -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            item is ImageTextSnippetDataType13 -> {
                spacing = 0
            }

            (item is ImageTextSnippetDataTypeCategoryGrid && item.isGridItem) || index == -1 -> {
                // Reached for grid cells flagged isGridItem, or for index -1 when the item there
                // matched none of the type checks above.
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            item is ImageTextSnippetDataTypePromiseTime -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            item is V3ImageTextSnippetDataType19 -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            }
        }
        return spacing
    }

    /**
     * Top spacing depends on the item and, for Type13, load-more and horizontal rows, on the item
     * directly above it at index - 1.
     */
    override fun getTopSpacing(index: Int): Int? {
        var spacing: Int? = null
        val item = adapter.getItemAt(index)
        val previousItem = adapter.getItemAt(index - 1)
        // Holds 0 and is never reassigned, so every branch that uses it yields zero spacing.
        var noSpacingUnitToApply = 0

        when {
            item is ImageTextSnippetDataTypeProductCard && item.bgColor == null -> {
                spacing = noSpacingUnitToApply
            }

            item is ImageTextSnippetDataTypeProductCard && item.bgColor != null -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }

            item is ImageTextSnippetDataTypeCategoryGrid -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }

            item is ZCarouselGalleryRvData -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }

            item is ZCollapsibleButtonRendererData -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }
            // A load-more row gets extra top spacing only when a V3 Type19 item sits right above
            // it. Otherwise no later branch matches it and the result is null.
            item is LoadMoreRendererData && previousItem is V3ImageTextSnippetDataType19 -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }

            item is V3ImageTextSnippetDataType19 -> {
                spacing = noSpacingUnitToApply
            }

            // The Type13 rules run in order: under a separator it gets 0, and under a promise time
            // item it gets extra. Under anything else it can still match the product-card
            // horizontal-row rule further down, or else it returns null.
            item is ImageTextSnippetDataType13 && previousItem is SnippetConfigSeparatorType -> {
                spacing = noSpacingUnitToApply
            }
            item is ImageTextSnippetDataType13 && previousItem is ImageTextSnippetDataTypePromiseTime -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }

            item is ImageTextSnippetDataTypePromiseTime -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
            // Only the first entry of horizontalListItems decides the row's kind. A null list
            // makes the whole expression null, which fails the type check.
            item is HorizontalRvData && item.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is ImageTextSnippetDataType13 && previousItem is ImageTextSnippetDataTypeHeader -> {
                spacing= ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            }
            // This rule tests the previous row: a Type13 item directly under a horizontal row
            // whose first entry is a product card gets 0.
            previousItem is HorizontalRvData && previousItem.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is ImageTextSnippetDataTypeProductCard && item is ImageTextSnippetDataType13 ->{
                spacing = noSpacingUnitToApply
            }
            item is HorizontalRvData && item.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is TextSnippetDataTypePill -> {
                spacing= ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }
        }
        return spacing
    }

    /**
     * Bottom spacing depends on the item and, for several types, on the item after it at index +
     * 1.
     */
    override fun getBottomSpacing(index: Int): Int? {
        var spacing: Int? = null
        val item = adapter.getItemAt(index)
        val nextItem = adapter.getItemAt(index + 1)
        var noSpacingUnitToApply = 0

        when {
            item is TabSnippetData -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }

            // Only the last row of a category grid gets extra space below it, and not when its
            // identification id is "EXPANDING". A null identificationData still qualifies, because
            // null != "EXPANDING". shouldApplyBottomPadding uses the same test.
            item is ImageTextSnippetDataTypeCategoryGrid && item.isLastRowItem && item.identificationData?.id != "EXPANDING" -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }

            item is ImageTextSnippetDataTypeProductCard && item.bgColor == null -> {
                spacing = noSpacingUnitToApply
            }

            item is ImageTextSnippetDataTypeProductCard && item.bgColor != null -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }

            item is ZCollapsibleButtonRendererData -> {
                // Worked case: if the next item is a BackgroundColorHolder with a null bgColor,
                // the button gets micro spacing. If the next item has a bgColor, is another type,
                // or is null, it gets extra.
                spacing = if (nextItem !is BackgroundColorHolder || nextItem.bgColor != null) {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                } else {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                }
            }

            item is ImageTextSnippetDataType13 && nextItem is HorizontalRvData && nextItem.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is ImageTextSnippetDataTypeProductCard -> {
                spacing = noSpacingUnitToApply
            }

            item is ZCarouselGalleryRvData -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            // The three V3 Type19 rules are ordered. Followed by a load-more row or a separator,
            // it gets 0; followed by any other non-Type19 item, it gets base. Followed by another
            // Type19, nothing matches and the result is null.
            item is V3ImageTextSnippetDataType19 && nextItem is LoadMoreRendererData -> {
                spacing = noSpacingUnitToApply
            }

            item is V3ImageTextSnippetDataType19 && nextItem is SnippetConfigSeparatorType -> {
                spacing = noSpacingUnitToApply
            }

            item is V3ImageTextSnippetDataType19 && nextItem !is V3ImageTextSnippetDataType19 -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            // A Type13 followed by a V3 Type19 gets 0. Any other Type13 not caught by the
            // horizontal product-card rule above gets base.
            item is ImageTextSnippetDataType13 && nextItem is V3ImageTextSnippetDataType19 -> {
                spacing = noSpacingUnitToApply
            }
                item is ImageTextSnippetDataType13 -> {
                spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            // Every load-more row gets the size_32 dimension below it, whatever follows.
            item is LoadMoreRendererData -> {
                spacing = ResourceUtils.getDimensionPixelSize(R.dimen.size_32)
            }
        }
        return spacing
    }

    /**
     * Decides by item type alone and returns null for types not listed.
     */
    override fun shouldApplyOffset(index: Int): Boolean? {
        var hasToReApplyOffset: Boolean? = null
        val item = adapter.getItemAt(index)
        when {
            item is ImageTextSnippetDataTypeHeader -> {
                hasToReApplyOffset = false
            }

            item is ImageTextSnippetDataTypePromiseTime -> {
                hasToReApplyOffset = true
            }

            item is V3ImageTextSnippetDataType19 -> {
                hasToReApplyOffset = true
            }

            item is TextSnippetDataTypeButtonAndIcon -> {
                hasToReApplyOffset = false
            }
            item is ImageTextSnippetDataTypeCategoryGrid ->{
                hasToReApplyOffset = true
            }
                item is ImageTextSnippetDataTypeFooter -> {
                hasToReApplyOffset = false
            }
        }
        return hasToReApplyOffset
    }

    /**
     * The ignore callback is checked first, so while it returns true every item, even a tab, gets
     * false. Types not listed return null.
     */
    override fun shouldApplyBottomPadding(pos: Int): Boolean? {
        var reapplyBottomPadding: Boolean? = null
        val nextItem = adapter.getItemAt(pos + 1)
        val currentItem = adapter.getItemAt(pos)
        reapplyBottomPadding = when {
            ignoreSpacingCallback() -> false
            currentItem is TabSnippetData -> true
            currentItem is ImageTextSnippetDataTypeCategoryGrid && currentItem.isLastRowItem && currentItem.identificationData?.id !="EXPANDING" -> true
            currentItem is ImageTextSnippetDataTypeFooter -> false
            currentItem is ZCollapsibleButtonRendererData -> true
            currentItem is ZCarouselGalleryRvData -> true
            // Same condition as the zero bottom-spacing rule for a Type13 above a horizontal row
            // led by a product card.
            currentItem is ImageTextSnippetDataType13 && nextItem is HorizontalRvData && nextItem.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is ImageTextSnippetDataTypeProductCard -> true
            currentItem is LoadMoreRendererData -> true
            currentItem is V3ImageTextSnippetDataType19 -> true
            currentItem is ImageTextSnippetDataTypeHeader -> false
            currentItem is CompoundButtonGroupSnippetDataType -> false
            currentItem is TextSnippetDataTypeButtonAndIcon -> false

            else -> null
        }
        return reapplyBottomPadding

    }

    /**
     * Unmatched items get false here, not null, and the ignore callback again overrides every
     * type.
     */
    override fun shouldApplyTopPadding(pos: Int): Boolean? {
        var reapplyTopPadding: Boolean? = null
        val currentItem = adapter.getItemAt(pos)
        val prevItem = adapter.getItemAt(pos - 1)

        reapplyTopPadding = when {
            ignoreSpacingCallback() -> false
            currentItem is ImageTextSnippetDataTypeFooter -> false
            currentItem is ZCollapsibleButtonRendererData -> true
            currentItem is ZCarouselGalleryRvData -> true
            currentItem is ImageTextSnippetDataType13 -> true
            currentItem is V3ImageTextSnippetDataType19 -> true
            currentItem is ImageTextSnippetDataTypeCategoryGrid -> true
            currentItem is LoadMoreRendererData && prevItem is V3ImageTextSnippetDataType19-> true
            currentItem is ImageTextSnippetDataType13 && prevItem is V3ImageTextSnippetDataType19 -> true
            // Horizontal rows qualify only by their first entry: a Type13 or a pill, the same two
            // first-entry kinds the top-spacing getter handles.
            currentItem is HorizontalRvData && currentItem.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is ImageTextSnippetDataType13 -> true
            currentItem is HorizontalRvData && currentItem.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is TextSnippetDataTypePill -> true
            else -> false
        }
        return reapplyTopPadding
    }
}
