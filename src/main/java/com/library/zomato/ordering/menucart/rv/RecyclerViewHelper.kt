/*
 * Works out which menu header and category header count as pinned at the top of the scrolled menu,
 * and reports changes to the view model. It draws nothing: onDraw runs updateStickyHeader on every
 * draw pass, but only while the selected category equals the cart id and no add-ons are available.
 * updateStickyHeader walks adapter positions upward from the first fully visible item to find the
 * headers, then falls back to a downward scan for a category header. It compares the outcome with
 * the two fields that hold the previous pass's result. The walk needs a
 * SpanLayoutConfigGridLayoutManager; with any other layout manager the start positions are
 * NO_POSITION and the upward walk does not run.
 */
package com.library.zomato.ordering.menucart.rv

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData2
import com.zomato.ui.atomiclib.data.interfaces.SeparatorRvData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class RecyclerViewHelper(
    private val adapter: UniversalAdapter?,
    private val viewModel: MenuTabViewModel?,
    private val fragmentListener: MenuFragment.MenuCommunicator?
) : RecyclerView.ItemDecoration() {

    /**
     * Results of the previous pass. A new header or category is acted on only when it differs from
     * these, so repeated draw passes do not repeat tracking and view-model calls.
     */
    private var stickyHeaderData: MenuHeaderData? = null
    private var stickyCategoryHeaderData: MenuCategoryHeaderData? = null
    /**
     * Offset subtracted from a category header's top before deciding whether it has reached the
     * top of the list.
     */
    private var spacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // Sticky logic only runs while the selected category matches the cart's
        if (viewModel?.getSelectedCategoryId() != viewModel?.getCartId()) {
            return
        }

        // If add-ons are available don't run that logic
        if (viewModel?.isAddOnsAvailable() == true) {
            // Clearing the stored category means the first category found after add-ons go away
            // counts as a change and is pushed to the rail.
            stickyCategoryHeaderData = null
            return
        }

        updateStickyHeader(parent)
    }

    fun updateStickyHeader(parent: RecyclerView) {
        val layoutManager = parent.layoutManager
        val manager =
            if (layoutManager is SpanLayoutConfigGridLayoutManager) layoutManager else null

        // Despite its name, this holds the first position that is even partly visible; only the
        // category fallback below reads it.
        val lastVisiblePosition = manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        var firstVisiblePosition = manager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION

        var menuHeaderData: MenuHeaderData? = null
        var menuCategoryHeaderData: MenuCategoryHeaderData? = null

        // Walk upwards from this position looking for the headers
        while (RecyclerView.NO_POSITION < firstVisiblePosition) {
            val currentData = adapter?.getItemOrNull(firstVisiblePosition) as? UniversalRvData
            val nextData = adapter?.getItemOrNull(firstVisiblePosition + 1) as? UniversalRvData

            val currentView = parent.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemView
            // A separator near the top followed by a menu header makes that following header the
            // sticky one.
            if (currentData is SnippetConfigSeparatorType && nextData is MenuHeaderData &&
                (currentView?.top ?: 0) <= ResourceUtils.getDimensionPixelSize(R.dimen.size_25)
            ) {
                menuHeaderData = nextData
            } else if (currentData is SeparatorRvData && nextData is IdentifiableRvData2 &&
                (currentView?.bottom ?: 0) <= ResourceUtils.getDimensionPixelSize(R.dimen.size_56)
            ) {
                // Here MenuCartUIHelper resolves the header from the position after the separator,
                // instead of the header being taken from the list directly.
                menuHeaderData = MenuCartUIHelper.getHeaderData(adapter, firstVisiblePosition + 1)
            } else if (currentData is MenuHeaderData) {
                menuHeaderData = currentData
            } else if (currentData is IdentifiableRvData2 &&
                (currentView?.top ?: 0) <= ResourceUtils.getDimensionPixelSize(R.dimen.size_25)
            ) {
                menuHeaderData = MenuCartUIHelper.getHeaderData(adapter, firstVisiblePosition)
            } else if (currentData is MenuCategoryHeaderData && menuCategoryHeaderData == null) {
                val top = currentView?.top?.minus(spacing)
                if (top != null && top <= parent.top || currentView == null) {
                    menuCategoryHeaderData = currentData
                }
            }

            // The walk ends at the first header found, so a category header is kept only if it
            // lies between that header and the start. Example: starting at 4, with a category
            // header above the top at 4 and a MenuHeaderData at 3, gives header 3 and category 4.
            if (menuHeaderData != null) {
                break
            }

            firstVisiblePosition--
        }

        // Declared with var so the fallback below can replace the category part.
        var (result, result1) = MenuHeaderStickyDecorResult(menuHeaderData, menuCategoryHeaderData)

        // Fallback if we couldn't find category title
        if (result1 == null) {
            val adapterSize = adapter?.itemCount ?: RecyclerView.NO_POSITION
            val stickyData = adapter?.getItemOrNull(lastVisiblePosition) as? UniversalRvData
            result1 = stickyData as? MenuCategoryHeaderData
            if (result1 == null && adapterSize != RecyclerView.NO_POSITION) {
                var index = lastVisiblePosition + 1
                // The downward scan takes a category header only if it comes before the next menu
                // header or content item. For example, a separator at 10 and a category header at
                // 11 yields 11, but a content item at 11 yields none.
                while (index < adapterSize) {
                    val data = adapter?.getItemOrNull(index) as? UniversalRvData

                    if (data is MenuHeaderData) {
                        break
                    }
                    if (data is MenuCategoryHeaderData) {
                        result1 = data
                        break
                    }
                    if (data is IdentifiableRvData2) {
                        break
                    }
                    index++
                }
            }
        }

        MenuHeaderStickyDecorResult(result, result1).let { (menuHeader, menuCategory) ->
            if (menuHeader != null && menuHeader != stickyHeaderData) {
                MenuTrackingImpl.instance.trackCategoryDidGetSticky(
                    viewModel?.getMenuRepository()?.resId ?: 0,
                    menuHeader.id
                )
                val id = menuHeader.highlightId
                viewModel?.onItemTagClicked(id)

                result?.let { menuHeaderData ->
                    viewModel?.getMenuRepository()?.menuInfo?.menus?.find { it.id == menuHeaderData.id }
                        ?.let { menu ->
                            viewModel?.onSubcategoryRailClicked(MenuSubcategoryRailData(menu, menuCategory?.id))
                        }
                }

            } else if (menuHeader == null && menuHeader != stickyHeaderData && !isOnlyShimmerShown()) {
                viewModel?.hideKeyboard()
            }

            stickyHeaderData = menuHeader

            // A non-null category is pushed only when it changes, while a null category is pushed
            // on every pass unless only shimmer rows are shown.
            if (menuCategory != null && menuCategory != stickyCategoryHeaderData) {
                viewModel?.updateSubcategoryRailItem(menuCategory)
            } else if (menuCategory == null && !isOnlyShimmerShown()) {
                viewModel?.updateSubcategoryRailItem(menuCategory)
            }

            stickyCategoryHeaderData = menuCategory
        }
    }

    /**
     * True when every adapter item is a RefreshMenuShimmerData; for example, 3 items that are all
     * shimmer gives 3 == 3. An empty adapter also gives true (0 == 0), while a null adapter gives
     * false because its size is taken as NO_POSITION.
     */
    fun isOnlyShimmerShown(): Boolean {
        val adapterSize = adapter?.itemCount ?: RecyclerView.NO_POSITION
        var shimmerCount = 0
        adapter?.items?.takeIf { it.isNotEmpty() }?.forEach { rvData ->
            if (rvData is RefreshMenuShimmerData) {
                shimmerCount++
            }
        }
        return adapterSize == shimmerCount
    }

    /**
     * A data class so the pair can be destructured in updateStickyHeader.
     */
    data class MenuHeaderStickyDecorResult(
        val menuHeaderData: MenuHeaderData?,
        val menuCategoryHeaderData: MenuCategoryHeaderData?
    )
}
