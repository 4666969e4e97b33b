/*
 * Sets the spacing around each item of a RecyclerView backed by a UniversalAdapter, choosing the
 * outRect values by the data type at that adapter position. The items just before and after are
 * looked up as well, so several cases change their spacing depending on their neighbours, for
 * example separators after restaurant cards or headers after a type-7 card. For
 * V2RestaurantCardDataType2 it also changes padding inside the bound view's first rating row, not
 * only the offsets. A type that matches no case keeps the zero offsets set by the super call.
 */
package com.application.zomato.newRestaurant.uiHelpers

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils.getDimensionPixelOffset
import com.zomato.commons.helpers.ResourceUtils.getDimensionPixelSize
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardDataType2
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardView
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class ResMenuActivityItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Each branch assigns only the sides it cares about. Every other side stays at the zero value
     * set by super, so a branch that never sets left, for example, leaves no left gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The neighbour indexes itemPosition - 1 and itemPosition + 1 go outside the list at
        // either end, so they are passed to getOrNull instead of being used as direct indexes.
        val itemPosition = parent.getChildAdapterPosition(view)
        // With any other adapter type the safe cast gives null, currentItem becomes null, and no
        // `is` branch below matches.
        val adapter = parent.adapter as? UniversalAdapter
        val previousItem = ListUtils.getOrNull(itemPosition - 1, adapter?.items) as? UniversalRvData
        val nextItem = ListUtils.getOrNull(itemPosition + 1, adapter?.items) as? UniversalRvData
        // Items that are not UniversalRvData also become null here and get no spacing.
        val currentItem = adapter?.getItemOrNull(itemPosition) as? UniversalRvData
        when (currentItem) {
            is V2RestaurantCardDataType2 -> {
                // The card gets equal top and bottom gaps of sushi_spacing_macro.
                outRect.top = getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                outRect.bottom = outRect.top

                // Shift every rating subtitle of the first rating row to the right
                (view as? V2RestaurantCardView)
                    ?.findViewById<RatingSnippetItem>(R.id.ratingSnippet1)
                    ?.run { if (childCount > 0) this else null }
                    ?.getChildAt(0)
                    ?.let { it as? LinearLayout }
                    ?.let { layout ->
                        for (i in 0..layout.childCount - 1) {
                            // This change runs on every offset pass, so the original left padding
                            // is kept in a tag and sushi_spacing_between_small is added to it once.
                            layout
                                .getChildAt(i)
                                .findViewById<ConstraintLayout>(R.id.subtitleContainer)
                                ?.let { sub ->
                                    val baseLeft = (sub.getTag(R.id.subtitleContainer) as? Int)
                                        ?: sub.paddingLeft.also { sub.setTag(R.id.subtitleContainer, it) }
                                    // Only the left padding is replaced, and top, right and bottom
                                    // are passed through. For example, a stored base of 12 px plus
                                    // a 4 px spacing gives 16 px on every pass, not 16, 20, 24 and
                                    // so on.
                                    sub.setPadding(
                                        baseLeft + getDimensionPixelSize(R.dimen.sushi_spacing_between_small),
                                        sub.paddingTop,
                                        sub.paddingRight,
                                        sub.paddingBottom
                                    )
                                }
                        }
                    }
            }
            is V2RestaurantCardDataType4 -> {
                // A card with progressive image data gets a dimen_4 top offset, and one without
                // gets dimen_0.
                outRect.top = if (currentItem?.progressiveImageData != null) {
                    getDimensionPixelOffset(R.dimen.dimen_4)
                } else getDimensionPixelSize(R.dimen.dimen_0)
                // No bottom gap when a separator follows, because the separator branch then adds
                // sushi_spacing_base above itself for a preceding type-4 card.
                outRect.bottom = if (nextItem is SnippetConfigSeparatorType) 0 else getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is V2ImageTextSnippetDataType10 -> {
                // One value is used for top, bottom and right, and left stays zero.
                val spacing = getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                outRect.top = spacing
                outRect.bottom = spacing
                outRect.right = spacing
            }
            is V2ImageTextSnippetType63Data -> {
                // A card that has its own bottomVerticalMargin gets no extra bottom offset here,
                // and only a card without one gets sushi_spacing_base.
                outRect.bottom =
                    if (currentItem.bottomVerticalMargin == null) getDimensionPixelOffset(R.dimen.sushi_spacing_base) else 0
            }
            is SnippetHeaderType4DataV2 -> {
                // A header right after a V2RestaurantCardDataType7 gets size_32 above instead of
                // size_24. That card sets its own bottom to 0 unless a HorizontalRvData follows,
                // so the header provides the gap.
                val top =
                    if (previousItem is V2RestaurantCardDataType7) getDimensionPixelSize(R.dimen.size_32) else getDimensionPixelSize(R.dimen.size_24)
                val bottom = getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                val sidePadding = getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.top = top
                outRect.left = sidePadding
                outRect.right = sidePadding
                outRect.bottom = bottom
            }
            is V2ImageTextSnippetType79Data -> {
                // Top is forced to 0, while the sides and the bottom share sushi_spacing_base.
                val sideSpacing = getDimensionPixelSize(R.dimen.sushi_spacing_base)
                outRect.top = 0
                outRect.left = sideSpacing
                outRect.right = sideSpacing
                outRect.bottom = sideSpacing
            }
            is SnippetConfigSeparatorType -> {
                // Separator
                if (previousItem is V2RestaurantCardDataType2
                    || previousItem is V2RestaurantCardDataType4
                ) {
                    // After a type-2 or type-4 restaurant card, the separator carries the gap
                    // above itself, which matches the type-4 card dropping its bottom offset when
                    // a separator follows.
                    outRect.top = getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else if (previousItem is HorizontalListContainer) {
                    // Only a horizontal list whose first element is InfoRailType4Data gets macro
                    // spacing above the separator. Any other horizontal list leaves top at zero.
                    val firstItem = CollectionUtils.getElementOrNull(
                        0,
                        (previousItem as HorizontalListContainer?)!!.horizontalListItems
                    )
                    if (firstItem is InfoRailType4Data) {
                        outRect.top = getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    }
                }
                // Bottom spacing is added only when this separator is the last adapter item and
                // follows a ZV2ImageTextSnippetDataType30. adapter!! holds here because a non-null
                // currentItem could only have come from the adapter.
                if (previousItem is ZV2ImageTextSnippetDataType30 && itemPosition == adapter!!.getItemCount() - 1) {
                    outRect.bottom = getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
                // Within this branch, both sides of every separator are inset by
                // sushi_spacing_base.
                outRect.left = getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                outRect.right = getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is V2ImageTextSnippetDataType40 -> {
                // Macro spacing goes above and base spacing below, and the sides stay zero.
                outRect.top = getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                outRect.bottom = getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is V2RestaurantCardDataType7 -> {
                // The bottom gap is sushi_spacing_extra only when a horizontal list comes next,
                // and otherwise it is 0. A following SnippetHeaderType4DataV2 supplies its own
                // size_32 top instead.
                val nextItem = ListUtils.getOrNull(itemPosition + 1, adapter!!.items) as? UniversalRvData
                outRect.bottom =
                    if (nextItem is HorizontalRvData) getDimensionPixelOffset(R.dimen.sushi_spacing_extra) else 0
            }
            is V2RestaurantCardDataType9 -> {
                // Same rule as for V2RestaurantCardDataType7: extra bottom spacing only before a
                // HorizontalRvData.
                val nextItem = ListUtils.getOrNull(itemPosition + 1, adapter!!.items) as? UniversalRvData
                outRect.bottom =
                    if (nextItem is HorizontalRvData) getDimensionPixelOffset(R.dimen.sushi_spacing_extra) else 0
            }
            is ZTextViewItemRendererData -> {
                // The text row gets equal macro gaps above and below.
                outRect.top = getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                outRect.bottom = outRect.top
            }
            is TextSnippetType3Data -> {
                // Page-side spacing goes on all four sides.
                val space = getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                outRect.left = space
                outRect.right = space
                outRect.top = space
                outRect.bottom = space
            }
            is V2ImageTextSnippetDataType46 -> {
                // Same as TextSnippetType3Data except that bottom is left at zero.
                val space = getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                outRect.left = space
                outRect.right = space
                outRect.top = space
            }
            is ImageTextSnippetDataType30 -> {
                // Only the left side is inset, with a micro gap below and a macro gap above.
                outRect.left = getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                outRect.bottom = getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                outRect.top = getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            }
            is ImageTextSnippetDataType13, is MenuPromoV2Data -> {
                // The two types share page-side spacing on the left, right and bottom, and top
                // stays zero.
                val space = getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                outRect.left = space
                outRect.right = space
                outRect.bottom = space
            }
            is HorizontalRvData -> {
                // Only HorizontalListContainer items are checked, and only their first element
                // picks the case. Any other HorizontalRvData keeps zero offsets.
                if (currentItem is HorizontalListContainer
                    && CollectionUtils.getElementOrNull(0, currentItem.horizontalListItems) is InfoRailType4Data
                ) {
                    // InfoRail
                    var marginTop = getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                    // At position 0 the nano default stays. Otherwise a preceding type-4 card sets
                    // the top to dimen_0, and a preceding rail whose first element is also
                    // InfoRailType4Data sets it to size_6, so back-to-back info rails sit size_6
                    // apart.
                    if (itemPosition > 0) {
                        val prevItem = adapter!!.getItemOrNull(itemPosition - 1)
                        if (prevItem is V2RestaurantCardDataType4) {
                            marginTop = getDimensionPixelSize(R.dimen.dimen_0)
                        }
                        // A previous item that is not a HorizontalRvData gives null here, so the
                        // first-element check fails and marginTop keeps its earlier value.
                        val prevHorizontalRv = prevItem as? HorizontalRvData

                        val firstItem =
                            ListUtils.getOrNull(0, prevHorizontalRv?.horizontalListItems) as? UniversalRvData
                        if (firstItem is InfoRailType4Data) {
                            marginTop = getDimensionPixelSize(R.dimen.size_6)
                        }
                    }
                    outRect.top = marginTop
                    outRect.bottom = 0
                } else if (currentItem is HorizontalListContainer
                    && CollectionUtils.getElementOrNull(0, currentItem.horizontalListItems) is VideoSnippetDataType4
                ) {
                    // A rail that starts with a video snippet gets page-side spacing above it.
                    outRect.top = getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                } else if (currentItem is HorizontalListContainer
                    && CollectionUtils.getElementOrNull(0, currentItem.horizontalListItems) is V2ImageTextSnippetDataType19
                ) {
                    // A rail that starts with a type-19 snippet gets page-side spacing above it
                    // and no bottom gap.
                    outRect.top = getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                    outRect.bottom = 0
                }
            }
            is TitleRvData -> {
                // Looks one item ahead. A title followed by a horizontal list that starts with a
                // video snippet gets size10 on top, and every other title keeps zero offsets.
                val next = adapter?.getItemOrNull(itemPosition + 1) as? HorizontalRvData
                val firstItem = ListUtils.getOrNull(0, next?.horizontalListItems) as? UniversalRvData
                if (firstItem is VideoSnippetDataType4) {
                    outRect.top = getDimensionPixelSize(R.dimen.size10)
                }
            }
            is MultilineTextSnippetDataType2 -> {
                // Left, right and bottom share page-side spacing, and top is forced to 0.
                val spacing = getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                outRect.left = spacing
                outRect.bottom = spacing
                outRect.right = spacing
                outRect.top = 0
            }
        }
    }
}
