/*
 * Sets the offsets around each snippet in a linear RecyclerView list from the type of that item
 * and its neighbours. By default each item gets half of spacing above and below, so two ordinary
 * neighbours end up one full spacing apart. The first item's top and the last item's bottom get
 * the full spacing instead. Type-specific cases replace these values, and the left and right
 * insets are always set equal.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14.V3ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

/**
 * spacing is the base vertical gap in pixels. sideSpacing overrides the horizontal inset, falling
 * back to dimen_20 when null.
 */
class SnippetSpacingDecoration(
    private val spacing: Int,
    private val sideSpacing: Int? = null
) : RecyclerView.ItemDecoration() {

    /**
     * The base call zeroes outRect. If the layout manager is not a LinearLayoutManager (grid
     * layout managers are subclasses), the method returns here and leaves all offsets at zero.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val linearLayoutManager = parent.layoutManager as? LinearLayoutManager
        val index = parent.getChildAdapterPosition(view)

        // Null checks
        if (linearLayoutManager == null)
            return

        // The previous and next items are fetched so that the spacing can depend on what sits
        // above and below.
        val data = (parent.adapter as? UniversalAdapter)?.getItemOrNull(index)
        val nextData = (parent.adapter as? UniversalAdapter)?.getItemOrNull(index + 1)
        val prevData = (parent.adapter as? UniversalAdapter)?.getItemOrNull(index - 1)

        // Viewpager snippets get half spacing on top and none at the bottom.
        if (data is ViewPagerSnippetType6Data) {
            outRect.top = (spacing / 2)
            outRect.bottom = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
        } else {
            // The first matching case wins, and null falls through to the default. For example,
            // with spacing 16 the first item's top is 16 and every other item's top is 8. An item
            // next to an empty snippet gets no top gap, a text-type button gets mini, and type-15
            // text or type-14 image-text directly after a separator gets none.
            outRect.top =
                (
                        if (data is EmptySnippetData || prevData is EmptySnippetData) {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        } else if (data is V2ImageTextSnippetDataType41) {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        } else if (data is ZButtonItemRendererData && data.zButtonItemData.buttonType == "text") {
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                        } else if (data is TextSnippetType15Data && prevData is SnippetConfigSeparatorType) {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        } else if (data is V3ImageTextSnippetDataType14 && prevData is SnippetConfigSeparatorType) {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        } else {
                            null
                        }
                        )
                    ?: (if (index == 0) spacing else (spacing / 2))

            // The dashed-separator case must stay ahead of the general separator case, or dashed
            // separators before type-15 text would get 0 instead of dimen_12. For the default,
            // with itemCount 5 and index 4, 4 + 1 == 5, so the bottom is the full spacing. Any
            // other index, or a null adapter, gives spacing / 2.
            outRect.bottom =
                (
                        if (data is EmptySnippetData || nextData is EmptySnippetData) {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        } else if (data is V2ImageTextSnippetDataType41) {
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                        } else if (data is ZButtonItemRendererData && data.zButtonItemData.buttonType == "text") {
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                        } else if (data is SnippetConfigSeparatorType && nextData is TextSnippetType15Data && (data as SnippetConfigSeparatorType).type == "dashed") {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12)
                        } else if (data is SnippetConfigSeparatorType && nextData is TextSnippetType15Data) {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        } else {
                            null
                        }
                        )
                    ?: if (parent.adapter?.run { index + 1 == itemCount } == true) spacing else (spacing / 2)
        }

        // Viewpager, type-41 image-text and separator items span edge to edge with zero inset. All
        // other items use the constructor's sideSpacing or dimen_20. Int.MIN_VALUE maps to null,
        // which leaves left and right at the zero set by the base call.
        val sideSpacing =
            (if (data is ViewPagerSnippetType6Data || data is V2ImageTextSnippetDataType41 || data is SnippetConfigSeparatorType) {
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
            } else {

                sideSpacing ?: ResourceUtils.getDimensionPixelSize(R.dimen.dimen_20)
            }).let { if (it == Int.MIN_VALUE) null else it }

        // outRect.left is equal to outRect.right
        sideSpacing?.let {
            outRect.left = it
            outRect.right = outRect.left

        }
    }

}
