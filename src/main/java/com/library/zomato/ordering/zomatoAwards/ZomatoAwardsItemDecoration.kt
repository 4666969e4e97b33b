/*
 * Sets the spacing around each row of a RecyclerView backed by a UniversalAdapter. Offsets are
 * picked from the row's data class and, for most types, from the class of the row before or after
 * it. RecyclerView calls getItemOffsets for every child during layout. The method reads the
 * current, previous and next adapter items, then walks two nested when blocks where the first
 * match wins. All sizes come from dimension resources through ResourceUtils.h, and initModel is
 * read only to choose the bottom gap of an ImageTextSnippetDataType33 row whose nextData is null.
 */
package com.library.zomato.ordering.zomatoAwards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getSafeItem
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

// Spacing of the awards list items, chosen from the item and its previous and next neighbours.
class ZomatoAwardsItemDecoration(val initModel: ZomatoAwardsFragment.InitModel?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base ItemDecoration zeroes outRect here, so any side a branch below leaves untouched
        // stays 0 and a row matching no rule gets no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        // With any other adapter type the method returns here, keeping those zero offsets.
        val adapter = parent.adapter as? UniversalAdapter ?: return
        val position = parent.getChildAdapterPosition(view)

        val uvData = adapter.getItemOrNull(position)
        // Neighbours are looked up at position minus one and plus one in the adapter's item list;
        // prevData decides only the button-after-accordion rule, and every other neighbour rule
        // tests nextData.
        val prevData = adapter.items?.let { getSafeItem(position - 1, it) }
        val nextData = adapter.items?.let { getSafeItem(position + 1, it) }

        // Header type 5 and V2ImageTextSnippetDataType39 rows get fixed offsets whatever surrounds
        // them, so the neighbour rules in the else branch never apply to them; a type 39 row, for
        // example, gets left, top and bottom insets but no right inset.
        when (adapter.getItemOrNull(position)) {

            is HeaderSnippetDataType5 -> outRect.bottom = ResourceUtils.h(R.dimen.sushi_spacing_loose)

            is V2ImageTextSnippetDataType39 -> {
                outRect.apply {
                    left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                    bottom = ResourceUtils.h(R.dimen.sushi_spacing_alone)
                    top = ResourceUtils.h(R.dimen.sushi_spacing_loose)
                }
            }

            else -> {
                // Conditions are tested top to bottom and only the first true one applies. An
                // ImageTextSnippetDataType37 row followed by a TitleRvData matches its pair rule
                // with a mini bottom gap and never reaches the catch-all type 37 rule further
                // down, which sets only side insets. New pair rules for a type must sit above that
                // type's catch-all.
                when {
                    // A button directly after an accordion gets a macro top gap and a loose bottom
                    // gap; a button after any other row can still match the button-before-title
                    // rule or get nothing.
                    uvData is ZButtonItemRendererData && prevData is AccordionSnippetType6Data -> {
                        outRect.apply {
                            left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            top = ResourceUtils.h(R.dimen.sushi_spacing_macro)
                            bottom = ResourceUtils.h(R.dimen.sushi_spacing_loose)
                        }
                    }
                    // Between two consecutive type 37 cards the gap is size18 on the upper card's
                    // bottom; the last card of a run takes its bottom gap from whatever follows
                    // it.
                    uvData is ImageTextSnippetDataType37 && nextData is ImageTextSnippetDataType37 -> {
                        outRect.apply {
                            bottom = ResourceUtils.h(R.dimen.size18)
                            left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                        }

                    }
                    uvData is ImageTextSnippetDataType37 && nextData is TitleRvData -> {
                        outRect.apply {
                            bottom = ResourceUtils.h(R.dimen.sushi_spacing_mini)
                            left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                        }
                    }
                    uvData is ImageTextSnippetDataType37 && nextData is AccordionSnippetType6Data -> {
                        outRect.apply {
                            bottom = ResourceUtils.h(R.dimen.sushi_spacing_loose)
                            left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                        }
                    }
                    // A button after a type 37 card gives the card the same loose bottom gap as an
                    // accordion does.
                    uvData is ImageTextSnippetDataType37 && nextData is ZButtonItemRendererData -> {
                        outRect.apply {
                            bottom = ResourceUtils.h(R.dimen.sushi_spacing_loose)
                            left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                        }
                    }
                    // A button above a title gets only side insets, so the vertical gap between
                    // them comes entirely from the title's own top offset.
                    uvData is ZButtonItemRendererData && nextData is TitleRvData -> {
                        outRect.apply {
                            left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                        }
                    }
                    // For a title followed by a horizontal list, the first element of
                    // horizontalListItems decides the rule. This rule and the next set the same
                    // top and bottom, one for lists starting with type 39 and one for lists
                    // starting with type 33. A title before a list starting with any other type
                    // gets no offsets.
                    uvData is TitleRvData && nextData != null && nextData is HorizontalListContainer &&
                            getSafeItem(0, nextData.horizontalListItems) is V2ImageTextSnippetDataType39 -> {
                        outRect.apply {
                            bottom = ResourceUtils.h(R.dimen.sushi_spacing_extra)
                            top = ResourceUtils.h(R.dimen.sushi_spacing_loose)
                        }
                    }
                    uvData is TitleRvData && nextData is HorizontalListContainer &&
                            getSafeItem(0, nextData.horizontalListItems) is ImageTextSnippetDataType33 -> {
                        outRect.apply {
                            top = ResourceUtils.h(R.dimen.sushi_spacing_loose)
                            bottom = ResourceUtils.h(R.dimen.sushi_spacing_extra)
                        }
                    }
                    // A title before an accordion takes the medium button minimum height as its
                    // top gap instead of the loose top used by the other title rules.
                    adapter.getItemOrNull(position) is TitleRvData && nextData is AccordionSnippetType6Data -> {
                        outRect.apply {
                            top = ResourceUtils.h(R.dimen.sushi_button_medium_minheight)
                            bottom = ResourceUtils.h(R.dimen.sushi_spacing_micro)
                        }
                    }
                    // A title above a type 37 card takes its bottom gap from the large capsule tag
                    // corner radius dimension.
                    adapter.getItemOrNull(position) is TitleRvData && nextData is ImageTextSnippetDataType37 -> {
                        outRect.apply {
                            top = ResourceUtils.h(R.dimen.sushi_spacing_loose)
                            bottom = ResourceUtils.h(R.dimen.sushi_large_capsule_tag_corner_radius)
                        }
                    }
                    // Type 37 rows not caught by a pair rule above, such as one followed by a row
                    // of another type, get side insets only.
                    uvData is ImageTextSnippetDataType37 -> {
                        outRect.apply {
                            left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                            right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                        }
                    }

                    // A view pager row gets a size_64 top gap whatever its neighbours are.
                    uvData is ViewPagerSnippetType3Data -> {
                        outRect.top = ResourceUtils.h(R.dimen.size_64)
                    }

                    // A type 33 row gets offsets only when nextData is null; in any other case it
                    // keeps zero offsets.
                    uvData is ImageTextSnippetDataType33 -> {
                        if (nextData == null) {
                            outRect.apply {
                                left = ResourceUtils.h(R.dimen.sushi_spacing_base)
                                right = ResourceUtils.h(R.dimen.sushi_spacing_base)
                                // The home tab entry point gets the size_360 bottom gap; any other
                                // entry point, including a null initModel, gets
                                // sushi_spacing_extra.
                                if(initModel?.type == ZomatoAwardsFragment.Companion.EntryPoint.TYPE_HOME_TAB)
                                {
                                    bottom = ResourceUtils.h(R.dimen.size_360)
                                }
                                else
                                {
                                    bottom = ResourceUtils.h(R.dimen.sushi_spacing_extra)
                                }
                            }
                        }
                    }

                    // Section header data before an accordion gets a size_30 top gap; with any
                    // other next row it keeps zero offsets.
                    uvData is SectionHeaderVR.Data && nextData is AccordionSnippetType6Data ->{
                        outRect.top = ResourceUtils.h(R.dimen.size_30)
                    }

                    else -> {}
                }
            }
        }
    }
}
