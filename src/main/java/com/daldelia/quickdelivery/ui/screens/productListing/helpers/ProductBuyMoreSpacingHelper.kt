/*
 * Chooses padding flags and amounts for each item of a product listing by the runtime type of its
 * data, first testing whether to apply an offset, bottom padding or top padding and then giving
 * the pixel amount for each. The flag methods and the amount methods list overlapping but
 * different types; HorizontalRvData, for example, gets a bottom amount yet is not among the
 * bottom-padding flags. The top-padding rules also look at the item one position above. Every
 * amount is read as a pixel offset from resource dimensions, and null is returned for types with
 * no rule.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.helpers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30

class ProductBuyMoreSpacingHelper(val adapter: UniversalAdapter) : SpacingHelper() {

    /**
     * The offset applies only to the V2 type-19, carousel gallery, V2 type-30 and text-renderer
     * items.
     */
    override fun shouldApplyOffset(position: Int): Boolean? {
        val item = adapter.getItem(position) as UniversalRvData?
        return item is V2ImageTextSnippetDataType19 || item is ZCarouselGalleryRvData || item is ZV2ImageTextSnippetDataType30 || item is ZTextViewItemRendererData
    }

    /**
     * Category-grid items qualify only in their last row, so bottom padding is applied below a
     * grid block rather than between its rows.
     */
    override fun shouldApplyBottomPadding(position: Int): Boolean? {
        val item = adapter.getItem(position) as UniversalRvData?
        return item is V2ImageTextSnippetDataType19 || item is ZCarouselGalleryRvData ||
                (item is ImageTextSnippetDataTypeCategoryGrid && item.isLastRowItem) || item is ZTextViewItemRendererData || item is ZV2ImageTextSnippetDataType30
    }

    override fun getBottomSpacing(position: Int): Int? {
        val item = adapter.getItem(position) as UniversalRvData?
        return when {
            item is ZCarouselGalleryRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            // V2 type-19 items are given an explicit 0, even though their bottom-padding flag is
            // true.
            item is V2ImageTextSnippetDataType19 -> 0
            item is HorizontalRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            item is ImageTextSnippetDataTypeCategoryGrid && item.isLastRowItem -> ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_extra
            )
            item is ImageTextSnippetDataType29 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            item is ImageTextSnippetDataType13 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            item is V2ImageTextSnippetDataType29 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            item is ZTextViewItemRendererData -> ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_16)
            item is ZV2ImageTextSnippetDataType30 -> ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_4)
            else -> null
        }
    }

    override fun shouldApplyTopPadding(position: Int): Boolean? {
        // The previous item is read so that a type-13 snippet directly below a V2 type-19 snippet
        // can be detected.
        val topItem = adapter.getItem(position - 1) as UniversalRvData?
        val item = adapter.getItem(position) as UniversalRvData?
        return item is V2ImageTextSnippetDataType19 || item is ZCarouselGalleryRvData || item is ImageTextSnippetDataTypeCategoryGrid ||
                item is ZV2ImageTextSnippetDataType30 || item is ZTextViewItemRendererData || (topItem is V2ImageTextSnippetDataType19 && item is ImageTextSnippetDataType13) ||
                (item is HorizontalRvData && ((item.horizontalListItems?.let { ListUtils2.getItemAt(0, it) }) is ImageTextSnippetDataType13))
    }

    /**
     * Branch order matters here. A first-row grid item returns 0 before the general grid rule can
     * give it extra spacing. A type-13 item below a V2 type-19 returns 0 before the plain type-13
     * rule.
     */
    override fun getTopSpacing(position: Int): Int? {
        val topItem = adapter.getItem(position - 1) as UniversalRvData?
        val item = adapter.getItem(position) as UniversalRvData?
        return when {
            // For example, a grid item with isFirstRowItem set returns 0, while the same item in
            // any later row returns the extra spacing.
            item is ImageTextSnippetDataTypeCategoryGrid && item.isFirstRowItem -> 0
            item is ImageTextSnippetDataTypeCategoryGrid -> ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_extra
            )
            item is ImageTextSnippetDataType13 && topItem is V2ImageTextSnippetDataType19 -> 0
            item is ZCarouselGalleryRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            // Any HorizontalRvData stops at this branch with micro spacing, whatever its first
            // child is.
            item is HorizontalRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            item is ImageTextSnippetDataType13 -> 0
            (item is HorizontalRvData && ((item.horizontalListItems?.let { ListUtils2.getItemAt(0, it) }) is ImageTextSnippetDataType13) && topItem is ImageTextSnippetDataTypeHeader) -> ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_femto
            )
            item is ImageTextSnippetDataType29 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            // V2 type-19 and text-renderer items get an explicit 0, even though their top-padding
            // flag is true.
            item is V2ImageTextSnippetDataType19 || item is ZTextViewItemRendererData -> 0
            item is ZV2ImageTextSnippetDataType30 -> ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_10)
            else -> null
        }
    }

    /**
     * Spacing values are given only for horizontal lists, V2 type-19, V2 type-30 and text-renderer
     * items; every other type gets null.
     */
    override fun getSpacing(position: Int): Int? {
        val item = adapter.getItem(position) as UniversalRvData?
        return when {
            // Horizontal lists get the macro spacing, unlike HorizontalListSpacingHelper, which
            // returns null for every spacing value.
            item is HorizontalRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            item is V2ImageTextSnippetDataType19 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            item is ZV2ImageTextSnippetDataType30 -> ResourceUtils.getDimensionPixelOffset(R.dimen.qd_margin_12)
            item is ZTextViewItemRendererData -> ResourceUtils.getDimensionPixelOffset(R.dimen.qd_margin_16)
            else -> null
        }
    }

}
