/*
 * Sets item offsets in the menu cart list by finding the adapter item behind each child view and
 * choosing spacing from its type. Each branch reads dimension resources through ResourceUtils.
 * Several branches also look at the item's index or at the rows just before or after it, so an
 * offset can change when a neighbour is inserted or removed. Types not listed keep the zero
 * offsets set by the superclass call.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemDataV2
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.MenuSearchAutoSuggestData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45

class MenuCartSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The superclass call zeroes the rect first, so any side a branch does not set stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        // This is RecyclerView.NO_POSITION, which is -1, for a view whose adapter position is
        // unknown, such as one being removed.
        val itemPosition = parent.getChildAdapterPosition(view)
        // Lists not backed by a UniversalAdapter get only the superclass offsets.
        val adapter = parent.adapter as? UniversalAdapter ?: return
        // The cast is to a nullable type, so a null item matches no branch and keeps zero offsets.
        when (val data = adapter.getItemOrNull(itemPosition) as UniversalRvData?) {
            is MenuFilterSearchData -> {
                // Only a filter/search row at the very top gets extra bottom space. Lower down it
                // sits flush with the next row.
                if (itemPosition == 0) {
                    outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                } else {
                    outRect.bottom = 0
                }
            }
            is MenuSearchAutoSuggestData -> {
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                // Auto-suggest rows always get base bottom space. The first row has no top space,
                // while later rows get base top space. For example, two adjacent rows are
                // separated by base plus base.
                if (itemPosition == 0) {
                    outRect.top = 0
                } else {
                    outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            is ZV2ImageTextSnippetType70Data -> {
                // Snippet types 70, 12, 45, 33 and 57 all get base spacing on the bottom and both
                // sides, with the top left at 0.
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is ZV3ImageTextSnippetDataType12 -> {
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is ZV3ImageTextSnippetDataType45 -> {
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is ZV3ImageTextSnippetDataType33, is ZV3ImageTextSnippetDataType57 -> {
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is MenuRecommendedItemData -> {
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }
            is HorizontalRvData -> {
                // Top and bottom start at 0 and are written to the rect only at the end. A
                // carousel whose first child matches neither case therefore gets no vertical
                // offset.
                var top = 0
                var bottom = 0
                val item = adapter.getItemOrNull(itemPosition) as HorizontalRvData
                // Only the carousel's first child decides its spacing. An empty carousel matches
                // none of these checks.
                if (ListUtils2.getOrNull(0, item.horizontalListItems) is MenuSearchAutoSuggestData) {
                    top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                }
                val item1 = adapter.getItemOrNull(itemPosition) as HorizontalRvData
                // A carousel of recommended items gets loose bottom space unless the next row is a
                // separator. Every other carousel falls to the else branch, where only an
                // auto-suggest carousel gets macro bottom space. For example, an auto-suggest
                // carousel ends up with mini top and macro bottom.
                if (ListUtils2.getOrNull(
                        0,
                        item1.horizontalListItems
                    ) is MenuRecommendedItemDataV2 && adapter.getItemOrNull(
                        itemPosition + 1
                    ) !is SnippetConfigSeparatorType
                ) {
                    bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                } else {
                    val item2 = adapter.getItemOrNull(itemPosition) as HorizontalRvData
                    if (ListUtils2.getOrNull(0, item2.horizontalListItems) is MenuSearchAutoSuggestData) {
                        bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    }
                }
                outRect.bottom = bottom
                outRect.top = top
            }
            is V2ImageTextSnippetDataType29 -> {
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                // The type-29 snippet at index 0 gets only femto top space; those further down get
                // base.
                outRect.top = when (itemPosition) {
                    0 -> {
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    }
                    else -> {
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    }
                }
                // The bottom space depends on the next row: mini when an AccordionType2Data
                // follows, otherwise loose.
                outRect.bottom = when (adapter.getItemOrNull(itemPosition + 1)) {
                    is AccordionType2Data -> {
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    }
                    else -> {
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                    }
                }
            }
            is MenuExploreItemData -> {
                // The same micro value is used on all four sides, so two neighbouring explore
                // items end up two micro units apart.
                val space = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                outRect.left = space
                outRect.right = space
                outRect.bottom = space
                outRect.top = space
            }
            is SnippetConfigSeparatorType -> {
                // A separator right after a linked dish row gets extra top spacing
                val item = adapter.getItemOrNull(itemPosition - 1) as UniversalRvData?
                if (LinkedDishManager.isLinkedDishRow(item)) {
                    // Separators not preceded by a linked dish row keep zero offsets.
                    outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                }
            }
        }
    }

}
