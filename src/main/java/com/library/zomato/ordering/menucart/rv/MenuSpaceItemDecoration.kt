/*
 * Sets the spacing around each row of a RecyclerView backed by a UniversalAdapter by filling the
 * Rect that RecyclerView reserves around every child. getItemOffsets picks one branch from the
 * runtime type of the row's item, and most branches also check the types of the items just before
 * and after it. Inside the Marker2/SimpleRestaurantCardType1/TitleRvData branch, a run of separate
 * if blocks executes in order, so a later block can overwrite a side set by an earlier one. After
 * the type branch, two rules apply to every row: a larger top after a recommended-item carousel,
 * and an optional large bottom on the last row. Spacing values come from dimension resources, and
 * the only state kept between calls is the constructor flag.
 */
package com.library.zomato.ordering.menucart.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselV6Data
import com.library.zomato.ordering.menucart.rv.data.SelectedLocationData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.SafeListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.searchbar.SearchBarData
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * addBottomSpaceForLastItem only affects the last step of getItemOffsets; with the default true
 * the final row gets size_100 bottom space, and with false it keeps whatever bottom its type
 * branch chose.
 */
class MenuSpaceItemDecoration(val addBottomSpaceForLastItem: Boolean = true) : RecyclerView.ItemDecoration() {

    /**
     * RecyclerView calls this for each child during layout and reserves the four sides of outRect
     * as empty space around that child.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base ItemDecoration clears outRect to all zeros, so any side that the branches below
        // do not assign stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // When the adapter is not a UniversalAdapter, the method returns right after the super
        // call, so such lists get zero offsets from this decoration.
        val adapter = (parent.adapter as? UniversalAdapter) ?: return
        val dataList = adapter.items

        // prevData and nextData are fetched once and shared by several branches; some branches
        // fetch the same neighbour again through ListUtils2.ati or adapter.getItemOrNull, which
        // gives the same position.
        val prevData = ListUtils2.ati(position - 1, dataList)
        val nextData = ListUtils2.ati(position + 1, dataList)

        // The if/else chain below checks types in order and only the first match runs.
        // V2ImageTextSnippetDataType10, for example, has rules both inside the Marker2 branch and
        // in its own later branch, and which one applies depends on whether the item also passes
        // the earlier Marker2/SimpleRestaurantCardType1/TitleRvData test.
        val data = adapter.getItemOrNull(position)
        // ItemsCardRVData gets a base top gap only when it follows the filter/search row or an
        // empty snippet; all its other sides stay 0.
        if (data is ItemsCardRVData) {
            val prevItem = ListUtils2.ati(position - 1, dataList)
            if (prevItem is MenuFilterSearchData ||
                prevItem is EmptySnippetData) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_base)
            }
        } else if (data is AddOnsCollapsibleData) {
            // A negative top pulls the add-ons block up into the space below a preceding
            // separator; after any other item its top is 0.
            outRect.top = if (prevData is SnippetConfigSeparatorType) {
                ResourceUtils.h(R.dimen.sushi_spacing_negative_10)
            } else {
                0
            }
        } else if (data is PromoCarouselData) {
            // Both sides are inset by base spacing and the top is always extra spacing. The bottom
            // is extra spacing only when a non-empty item follows, so a carousel that is last
            // (nextData null) or sits before an EmptySnippetData gets bottom 0.
            val side = ResourceUtils.i(R.dimen.sushi_spacing_base)
            val bottom = ResourceUtils.i(R.dimen.sushi_spacing_extra)

            outRect.left = side
            outRect.right = side
            outRect.bottom = if (nextData != null && nextData !is EmptySnippetData) {
                bottom
            } else 0
            outRect.top = bottom
        } else if (data is PromoCarouselV6Data){
            // Unlike PromoCarouselData, the bottom here is 0 only before an EmptySnippetData, so a
            // V6 carousel in the last row still keeps its dimen_5 bottom; the top is always 0.
            val side = ResourceUtils.i(R.dimen.sushi_spacing_base)
            val bottom = ResourceUtils.i(R.dimen.dimen_5)
            outRect.left = side
            outRect.right = side
            outRect.bottom = if(nextData is EmptySnippetData) 0 else bottom
            outRect.top = 0
        } else if (data is MenuExpandableCategoryHeaderData) {
            // After a MenuHeaderData, the category header takes a negative top of size28 and moves
            // up into the page_side bottom that the MenuHeaderData branch gives the header.
            outRect.top = if (ListUtils2.ati(position - 1, dataList) is MenuHeaderData) -ResourceUtils.h(R.dimen.size28) else 0
            // The macro bottom gap exists only while the category is expanded; a collapsed header
            // sits flush against the next row.
            outRect.bottom = if (data.expanded) ResourceUtils.h(R.dimen.sushi_spacing_macro) else 0
        } else if (data is SnippetHeaderType4DataV2) {

            val spaceExtra5Dp = ResourceUtils.i(R.dimen.sushi_spacing_extra)
            val spaceExtra5DpVertical: Int = spaceExtra5Dp
            // The header uses one of three layouts. With both snippetBgColor and borderColor set,
            // it gets a thin femto inset on all sides, and layoutConfigData margins can replace
            // the top or bottom. Next to a horizontal list, or before a
            // MultilineTextSnippetDataType11, it sits flush at the sides. In every other case it
            // gets wide size_40 side insets.
            if (data.snippetBgColor != null && data.borderColor != null) {

                val spaceNano = ResourceUtils.i(R.dimen.sushi_spacing_femto)
                outRect.left = spaceNano
                outRect.right = spaceNano

                if (data.layoutConfigData?.marginTop != null) {
                    // The marginTop value goes to ResourceUtils.i the same way the R.dimen
                    // constants do elsewhere in this method; marginBottom below is handled the
                    // same way.
                    outRect.top = ResourceUtils.i(data.layoutConfigData?.marginTop!!)
                } else {
                    outRect.top = spaceNano
                }

                if (data.layoutConfigData?.marginBottom != null) {
                    outRect.bottom = ResourceUtils.i(data.layoutConfigData?.marginBottom!!)
                } else {
                    outRect.bottom = spaceNano
                }
            } else if (nextData is HorizontalRvData ||
                nextData is HorizontalSnapRvData ||
                prevData is HorizontalRvData ||
                prevData is HorizontalSnapRvData ||
                nextData is MultilineTextSnippetDataType11
            ) {
                outRect.left = 0
                outRect.right = 0
                // Example: a header at position 0 followed by a HorizontalRvData gets top
                // sushi_spacing_extra and bottom 0. The same header right after a
                // HorizontalSnapRvData and before a MultilineTextSnippetDataType11 gets macro on
                // both top and bottom.
                outRect.bottom = if (nextData is MultilineTextSnippetDataType11)
                    ResourceUtils.i(R.dimen.sushi_spacing_macro) else 0
                outRect.top = if (prevData is HorizontalRvData ||
                    prevData is HorizontalSnapRvData) ResourceUtils.i(R.dimen.sushi_spacing_macro)
                else {
                    if ( position == 0) {
                        ResourceUtils.i(R.dimen.sushi_spacing_extra)
                    } else {
                        0
                    }
                }
            } else {
                outRect.left = ResourceUtils.i(R.dimen.size_40)
                outRect.right = ResourceUtils.i(R.dimen.size_40)
                // The top gap is dropped right after a horizontal pill row, and the bottom gap is
                // dropped right before a ZV3ImageTextSnippetDataType33, so those pairs touch.
                outRect.top =
                    if (ListUtils2.ati(position - 1, dataList) is HorizontalPillRvData) 0 else ResourceUtils.i(R.dimen.sushi_spacing_macro)
                outRect.bottom =
                    if (ListUtils2.ati(position + 1, dataList) is ZV3ImageTextSnippetDataType33) 0 else spaceExtra5DpVertical
            }
        } else if (data is SelectedLocationData) {
            // If dataList is null the let gives null, which fails the type test, so the bottom
            // falls back to page_side; only a following TagLayoutItemDataType3 gets the smaller
            // nano gap.
            if (dataList?.let { ListUtils2.ati(position + 1, it) } is TagLayoutItemDataType3) {
                outRect.bottom = ResourceUtils.h(R.dimen.sushi_spacing_nano)
            } else {
                outRect.bottom = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            }
        } else if (data is Marker2 || data is SimpleRestaurantCardType1 || data is TitleRvData) {
            // The blocks from here to the end of this branch are separate ifs, not else-ifs, and
            // each may overwrite sides set by earlier ones. Example: a TitleRvData with a non-null
            // bgColor before a HorizontalRvData led by ImageTextSnippetDataType22 first gets
            // bottom extra, then top and bottom page_side and sides 0 from the block further down.
            val curData = data

            val prevMarker = dataList?.let { ListUtils2.ati(position - 1, it) }
            val nextMarker = dataList?.let { ListUtils2.ati(position + 1, it) }


            // After a preceding Marker2, the top ends up 0 here; later blocks can still raise it.
            if (prevMarker != null && prevMarker is Marker2) {
                if (prevMarker !is Marker2 && prevMarker !is HorizontalRvData) {
                    outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                } else {
                    outRect.top = 0
                }
            }
            // A title gets page_side top when the next row is a V2ImageTextSnippetDataType1,
            // either directly or as the first entry of a horizontal list.
            if (curData is TitleRvData
                &&
                nextMarker is HorizontalRvData &&
                nextMarker.horizontalListItems?.let { ListUtils2.ati(0, it) } is V2ImageTextSnippetDataType1) {
                outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
            }
            if (curData is TitleRvData && nextMarker is V2ImageTextSnippetDataType1) {
                outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
            }
            // Sets the default bottom for this branch to extra spacing; several blocks below
            // replace it for particular types or neighbours.
            if (curData !is EmptySnippetData) {
                outRect.bottom = ResourceUtils.h(R.dimen.sushi_spacing_extra)
            }

            // ImageTextSnippetDataType13 gets page-side insets and no bottom gap. Every other item
            // here starts with zero sides, which the blocks for V2ImageTextSnippetDataType53, 32,
            // 78, 37, ImageTextSnippetDataType33 and AccordionSnippetDataType5 widen again.
            if (curData is ImageTextSnippetDataType13) {
                outRect.left = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                outRect.right = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                outRect.bottom = (0)
            } else {
                outRect.left = (0)
                outRect.right = (0)
            }

            // V2ImageTextSnippetDataType53 gets page_side top, or only femto when it directly
            // follows a HorizontalRvData or V2ImageTextSnippetType63Data. The position > 0 check
            // means the first row always gets page_side, and the bottom shrinks to femto before a
            // MultilineTextSnippetDataType5.
            if (curData is V2ImageTextSnippetDataType53) {
                if (position > 0) {
                    val prevItem = adapter.getItemOrNull(position - 1)
                    if (!(prevItem is HorizontalRvData || prevItem is V2ImageTextSnippetType63Data)) {
                        outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                    } else {
                        outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_femto))
                    }
                } else {
                    outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                }
                if (nextMarker is MultilineTextSnippetDataType5) {
                    outRect.bottom = (ResourceUtils.h(R.dimen.sushi_spacing_femto))
                }
                outRect.left = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                outRect.right = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
            }

            if (curData is TitleRvData
                && nextMarker is HorizontalRvData
            ) {
                // This rule applies only when the horizontal list is led by
                // ImageTextSnippetDataType22. A coloured title gets page_side space above and
                // below with no side insets, while an uncoloured one only gets the page_side
                // bottom.
                if (nextMarker.horizontalListItems?.let { ListUtils2.ati(0, it) } is ImageTextSnippetDataType22) {
                    if (curData.bgColor != null) {
                        outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                        outRect.bottom = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                        outRect.left = (ResourceUtils.h(R.dimen.dimen_0))
                        outRect.right = (ResourceUtils.h(R.dimen.dimen_0))
                    } else {
                        outRect.bottom = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                    }
                }
            }

            if (curData is V2ImageTextSnippetDataType10) {
                // V2ImageTextSnippetDataType10 gets page_side top after a type22-led horizontal
                // list, or after another V2ImageTextSnippetDataType10, a TagLayoutItemDataType3 or
                // a SelectedLocationData. Its bottom ends as page_side.
                if (prevMarker is HorizontalRvData
                    && prevMarker.horizontalListItems?.let { ListUtils2.ati(0, it) } is ImageTextSnippetDataType22
                ) {
                    outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                } else if (prevMarker is V2ImageTextSnippetDataType10 || prevMarker is TagLayoutItemDataType3 || prevMarker is SelectedLocationData) {
                    outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                }
                if (nextMarker is V2ImageTextSnippetDataType10) {
                    if (nextMarker.bgColor != curData.bgColor)
                        outRect.bottom = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                }
                outRect.bottom = (ResourceUtils.h(R.dimen.sushi_spacing_page_side))
            }

            // This check runs for every item type in this branch and overrides any top set above.
            // Any row after a type22-led horizontal list or a separator gets page_side top.
            if (prevMarker is HorizontalRvData
                && prevMarker.horizontalListItems?.let { ListUtils2.ati(0, it) } is ImageTextSnippetDataType22
            ) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            } else if (prevMarker is SnippetConfigSeparatorType) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            }

            // A TagLayoutItemDataType3 sits flush (bottom 0) against a coloured title, against a
            // coloured horizontal list whose first entry is MenuPromoV2Data, or against a
            // V2ImageTextSnippetDataType10.
            if (curData is TagLayoutItemDataType3) {
                if (nextMarker is TitleRvData && nextMarker.bgColor != null) {
                    outRect.bottom = (ResourceUtils.h(R.dimen.dimen_0))
                } else if (nextMarker is HorizontalRvData && (nextMarker).horizontalListItems?.let { ListUtils2.ati(0, it) } is MenuPromoV2Data && nextMarker.bgColor != null) {
                    outRect.bottom = (ResourceUtils.h(R.dimen.dimen_0))
                } else if (nextMarker is V2ImageTextSnippetDataType10) {
                    outRect.bottom = (ResourceUtils.h(R.dimen.dimen_0))
                }
            }

            // ImageTextSnippetDataType43 gets the sushi_spacing_alone top only when it is the
            // single item in the whole list.
            if (curData is ImageTextSnippetDataType43 && dataList.size == 1) {
                outRect.top = (ResourceUtils.h(R.dimen.sushi_spacing_alone))
            }


            // Consecutive V2ImageTextSnippetDataType32 rows join into one block. Example: for rows
            // A, B, C of this type, A gets top base and bottom 0, B gets 0 and 0, and C gets top 0
            // and bottom size20.
            if (curData is V2ImageTextSnippetDataType32) {

                outRect.top =
                    (
                        if (prevMarker is V2ImageTextSnippetDataType32)
                            ResourceUtils.h(R.dimen.dimen_0) else
                            ResourceUtils.h(R.dimen.sushi_spacing_base))

                outRect.bottom =
                    (
                        if (nextMarker is V2ImageTextSnippetDataType32)
                            ResourceUtils.h(R.dimen.dimen_0) else
                            ResourceUtils.h(R.dimen.size20))

                outRect.left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.h(R.dimen.sushi_spacing_base)
            }

            // The accordion gets equal base spacing on all four sides, replacing everything set
            // above.
            if (curData is AccordionSnippetDataType5) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.bottom = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.h(R.dimen.sushi_spacing_base)
            }
            if (curData is MultilineTextSnippetDataType1) {
                outRect.bottom = ResourceUtils.h(R.dimen.sushi_spacing_micro)
            }
            if (curData is V2ImageTextSnippetDataType78) {
                outRect.left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.h(R.dimen.sushi_spacing_base)
            }
            // The top is 0 right after either promo carousel, because those carousels already add
            // their own bottom gap before a non-empty item. The bottom is 0 when nothing follows;
            // nextMarker is also null when dataList is null.
            if (curData is ImageTextSnippetDataType33) {
                outRect.left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.top =
                    if (prevMarker is PromoCarouselData || prevMarker is PromoCarouselV6Data) 0 else ResourceUtils.h(
                        R.dimen.sushi_spacing_mini
                    )
                outRect.bottom =
                    if (nextMarker == null) 0 else ResourceUtils.h(R.dimen.sushi_spacing_extra)
            }
            if (curData is V2ImageTextSnippetDataType37) {
                outRect.left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                outRect.right = ResourceUtils.h(R.dimen.sushi_spacing_base)
            }
            // V2ImageTextSnippetDataType29 drops its default extra bottom when a title follows.
            if (curData is V2ImageTextSnippetDataType29 && (nextMarker is TitleRvData)) {
                outRect.bottom = 0
            }

            // The first entry of the HorizontalListContainer is read with SafeListUtils.itemAt
            // instead of ListUtils2.ati. The macro top then replaces any top chosen above.
            if (curData is TitleRvData &&
                nextMarker is HorizontalListContainer &&
                SafeListUtils.itemAt(0, nextMarker.horizontalListItems) is V2ImageTextSnippetDataType34
            ) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_macro)
            }

        } else if (data is V2ImageTextSnippetDataType10) {
            // This branch only runs for V2ImageTextSnippetDataType10 items that did not match the
            // Marker2 branch. It sets only the top, page_side after a type22-led horizontal list
            // or a separator; the other sides stay 0.
            val prevMarker = dataList?.let { ListUtils2.ati(position - 1, it) }
            if (prevMarker is HorizontalRvData
                && prevMarker.horizontalListItems?.let { ListUtils2.ati(0, it) } is ImageTextSnippetDataType22
            ) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            } else if (prevMarker is SnippetConfigSeparatorType) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            }
        } else if (data is DeliveryMenuHeaderData) {
            // The top is not set, so it stays 0 from the super call.
            outRect.left = ResourceUtils.i(R.dimen.sushi_spacing_base)
            outRect.right = ResourceUtils.i(R.dimen.sushi_spacing_base)
            outRect.bottom = ResourceUtils.i(R.dimen.sushi_spacing_base)
        } else if (data is MenuExpandableHeaderData) {
            outRect.top = 0
            outRect.bottom = 0
        } else if (data is MenuHeaderData) {
            // The page_side bottom here is where a following MenuExpandableCategoryHeaderData
            // pulls back up with its negative top.
            outRect.top = 0
            outRect.bottom = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        } else if (data is SearchBarData) {
            // The search bar only gets a base top gap when a separator precedes it; otherwise the
            // top stays 0.
            if (ListUtils2.ati(position - 1, dataList) is SnippetConfigSeparatorType) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_base)
            }
        } else if (data is MenuFilterSearchData) {
            val searchItemTopSpacing = ResourceUtils.h(R.dimen.sushi_spacing_base)
            outRect.top = if (ListUtils2.ati(position - 1, dataList) is SnippetConfigSeparatorType) searchItemTopSpacing else 0
        } else if (data is MenuPromoV2Data) {
            // Only the right side is set, so promo items get a macro gap on their right side.
            outRect.right = ResourceUtils.h(R.dimen.sushi_spacing_macro)
        } else if (data is HorizontalRvData) {
            // This local prevData shadows the outer one with the same lookup. The cases are
            // checked in order: a type10- or promo-led list after a separator gets page_side, a
            // list after ImageTextSnippetDataType30 gets extra, a promo-led list after an
            // InfoRailType4Data-led list gets nano, and any other case gets 0.
            val prevData = dataList?.let { ListUtils2.ati(position - 1, it) }
            if (((data).horizontalListItems?.let { ListUtils2.ati(0, it) } is V2ImageTextSnippetDataType10
                || (data).horizontalListItems?.let { ListUtils2.ati(0, it) } is MenuPromoV2Data)
                && prevData is SnippetConfigSeparatorType) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            } else if (prevData is ImageTextSnippetDataType30){
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_extra)
            } else if ((data).horizontalListItems?.let { ListUtils2.ati(0, it) } is MenuPromoV2Data && prevData is HorizontalRvData){
                if ((prevData).horizontalListItems?.let { ListUtils2.ati(0, it) } is InfoRailType4Data){
                    val verticalSpace = ResourceUtils.h(R.dimen.sushi_spacing_nano)
                    outRect.top = verticalSpace
                }else
                    outRect.top = 0
            } else {
                outRect.top = 0
            }
        }

        // This runs after the type branch for every row and overrides its top. A row right after a
        // horizontal list whose first entry is MenuRecommendedItemData gets the loose gap. The
        // position > 0 guard stops the lookup from using a negative index.
        if (position > 0 && adapter.getItemOrNull(position - 1) is HorizontalRvData) {
            val prevHrvData = adapter.getItemOrNull(position - 1) as HorizontalRvData
            val isRecommendedCarousel = prevHrvData.horizontalListItems?.let { ListUtils2.ati(0, it) } is MenuRecommendedItemData
            if (isRecommendedCarousel) {
                outRect.top = ResourceUtils.h(R.dimen.sushi_spacing_loose)
            }
        }

        // Extra space below the last item of the list
        if (addBottomSpaceForLastItem && position == adapter.items.size - 1) {
            // This replaces any bottom chosen above, and it compares against adapter.items.size at
            // layout time. In a one-item list, position 0 gets it.
            outRect.bottom = ResourceUtils.h(R.dimen.size_100)
        }
    }
}
