/*
 * Runs a horizontal RecyclerView rail of menu subcategories that is only updated while the view
 * model reports search as active. updateSubcategoryRailData builds rail items from valid
 * categories and expands or collapses the rail through MenuSubcategoryRailViewHelper. It then sets
 * the adapter data inside that helper's updateRail callback. Taps and selection changes go through
 * onSelected, which waits behind isUpdatePending and pendingRunnable while an update is in flight.
 * scrollToPosition then moves the rail so that the chosen item and one neighbour stay in view.
 * Item clicks also ask the view model to scroll to the category, and clicks and first views per
 * category id send tracking events.
 */
package com.library.zomato.ordering.menucart.helpers

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.library.zomato.ordering.menucart.rv.renderers.MenuSubcategoryRailItemRenderer2
import com.library.zomato.ordering.menucart.rv.viewholders.MenuSubcategoryRailItemView
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.zimageloader.ZImageLoader

class MenuSubcategoryRailHelper(
    v: View?,
    interopHeaderView: View?,
    private val viewModel: MenuFragmentViewModel?
) {

    private val MILLISECONDS_PER_INCH = 150f

    /**
     * Null when v is null; every scroll call below then does nothing, because each use goes
     * through a safe call or a layout manager that is never attached.
     */
    private val recyclerView: RecyclerView? = v?.findViewById(R.id.menuSubcategoryRecyclerView)
    internal val railViewHelper = MenuSubcategoryRailViewHelper(v, interopHeaderView, recyclerView)
    /**
     * Category ids already reported as impressions; it lives as long as this helper, so each id is
     * tracked at most once.
     */
    private val trackedCategoryIds: HashSet<String> = HashSet()
    val adapter: UniversalAdapter
    private val layoutManager: LinearLayoutManager

    private val centerSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Time per pixel shrinks as density grows; at 480 dpi this gives 150 / 480 ≈ 0.31 ms
            // per pixel, and a null metrics object falls back to dividing by 1.
            return MILLISECONDS_PER_INCH / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
        }
    }

    private val instantScroller: InstantScroller

    /**
     * Adapter position last passed to scrollToPosition, or -1 when none is known; scrollToPosition
     * uses it to pick the offset direction for items that are already visible.
     */
    private var selectedPosition: Int = -1

    /**
     * True from the moment rail items are handed to railViewHelper.updateRail until its callback
     * has set them on the adapter.
     */
    internal var isUpdatePending: Boolean = false
    /**
     * Only the latest selection made during a pending update is kept; an earlier one is
     * overwritten.
     */
    internal var pendingRunnable: Runnable? = null

    init {
        adapter = UniversalAdapter(listOf(
            MenuSubcategoryRailItemRenderer2(
                listener = object : MenuSubcategoryRailItemView.Interaction {
                    override fun onItemClicked(item: MenuSubcategoryRailItemData?) {
                        onSelected(item?.zMenuCategory?.id)
                        // The rail is scrolled locally first, and then the view model is asked to
                        // scroll the menu to the same category.
                        viewModel?.scrollToCategory(item?.zMenuCategory)
                        // Analytics
                        MenuTrackingImpl.trackSubcategoryRailTap(
                            resId = viewModel?.getMenuRepository()?.resId ?: 0,
                            menuId = item?.zMenuCategory?.menuId ?: "",
                            categoryId = item?.zMenuCategory?.id ?: "",
                            rank = item?.rank ?: -1
                        )
                    }

                    override fun onItemViewed(item: MenuSubcategoryRailItemData?) {
                        item ?: return

                        val categoryId = item.zMenuCategory.id ?: ""
                        // Empty ids are never tracked, so categories without an id send no
                        // impression.
                        if (categoryId.isNotEmpty() && !trackedCategoryIds.contains(categoryId)) {
                            trackedCategoryIds.add(categoryId)
                            // Analytics
                            MenuTrackingImpl.trackSubcategoryRailImpression(
                                resId = viewModel?.getMenuRepository()?.resId ?: 0,
                                menuId = item.zMenuCategory.menuId ?: "",
                                categoryId = categoryId,
                                rank = item.rank
                            )
                        }
                    }

                    // The rail draws its own selection through onSelected; the view reports nothing else.
                    override fun onItemSelected(data: MenuSubcategoryRailItemData?) {}

                    override fun onItemUnselected(data: MenuSubcategoryRailItemData?) {}
                }
            )
        ))
        layoutManager = LinearLayoutManager(recyclerView?.context).apply {
            setOrientation(LinearLayoutManager.HORIZONTAL)
        }

        instantScroller = InstantScroller(recyclerView?.context)

        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    fun updateSubcategoryRailData(data: MenuSubcategoryRailData?) {
        // When search is not active, this method ignores the data entirely.
        if (viewModel?.isSearchActive() == true) {

            // A payload with no menu but a selected category id is treated as a plain selection
            // change, and no rebuild happens.
            val shouldHideRail = data?.menu == null && data?.selectedMenuCategoryId != null
            val shouldUpdateSelection = data?.menu != null

            if (data == null) {
                railViewHelper.setRailExpanded(false)
            } else if (shouldUpdateSelection) {

                val menu = data.menu
                // Collapses the rail when the menu has no category that passes isValidCategory.
                val shouldShowRail = menu != null &&
                        (menu.categories?.count { category -> isValidCategory(category) } ?: 0) > 0
                railViewHelper.setRailExpanded(shouldShowRail)

                if (shouldShowRail) {
                    data.menu?.let { menu ->
                        selectedPosition = -1
                        val railItems = ArrayList<MenuSubcategoryRailItemData>()
                        var selectedIndex = 0
                        menu.categories.forEachIndexed { index, category ->
                            if (isValidCategory(category)) {
                                val itemData = if (category.id == data.selectedMenuCategoryId) {
                                    // Records the index within menu.categories of the category
                                    // whose id matches selectedMenuCategoryId; it stays 0 when
                                    // none matches.
                                    selectedIndex = index
                                    MenuSubcategoryRailItemData.getSelectedData(category, index)
                                } else {
                                    MenuSubcategoryRailItemData.getUnselectedItem(category, index)
                                }
                                // Prefetch the category image in the rail's size
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.transformString(
                                    category.image?.url,
                                    MenuSubcategoryRailItemData.getImageDimension()
                                )?.let { url ->
                                    ZImageLoader.preloadImage(url, 7, ImageView.ScaleType.FIT_CENTER, null)
                                }
                                railItems.add(itemData)
                            }
                        }
                        // Set before updateRail so that any onSelected call that arrives before
                        // the callback runs is queued rather than applied to the old items.
                        isUpdatePending = true
                        railViewHelper.updateRail {
                            adapter.setData(railItems)
                            // The initial scroll is non-smooth, so the rail jumps to the selected
                            // category instead of animating.
                            scrollToPosition(selectedIndex, false)
                            isUpdatePending = false
                            // A queued selection runs only after the new items are in place, so
                            // its position lookup sees the new data.
                            pendingRunnable?.run()
                            pendingRunnable = null
                        }
                    }
                }

            } else if (shouldHideRail) {
                // Change selected item locally
                onSelected(data.selectedMenuCategoryId)
            }
        }
    }

    private fun onSelected(categoryId: String?) {
        val runnable = Runnable {
            // Returns -1 when the adapter has no items or no item carries the category id, in
            // which case nothing scrolls.
            val position = adapter.items
                ?.indexOfFirst { it is MenuSubcategoryRailItemData && it.zMenuCategory?.id == categoryId } ?: -1
            if (position != -1) {
                scrollToPosition(position, true)
            }
        }

        // Selections made while the rail is being updated run once the update is done
        if (isUpdatePending) {
            pendingRunnable = runnable
        } else {
            runnable.run()
        }
    }

    fun isValidCategory(category: ZMenuCategory): Boolean {
        // A category qualifies only with a non-empty name and a view-model position above 0. When
        // viewModel is null the position defaults to 0, so every category is rejected.
        return !category.name.isNullOrEmpty() && (viewModel?.getCategoryPosition(category) ?: 0) > 0
    }

    fun scrollToPosition(position: Int, smoothScroll: Boolean) {
        // Get the visible positions
        val visibleFirstPosition = layoutManager.findFirstVisibleItemPosition()
        val visibleLastPosition = layoutManager.findLastVisibleItemPosition()

        // Calculate destination position w.r.t. other categories
        var targetPosition = position

        // Case where the target is off screen: visible 3..6 and position 9 give target 10, while
        // position 1 gives target 0. The -1 check skips this case when the layout has no visible
        // items yet.
        if (position !in visibleFirstPosition..visibleLastPosition && visibleFirstPosition != -1 && visibleLastPosition != -1) {
            // Offset by one so that the neighbouring category in the scroll direction is visible too
            var randomOffset = 1
            // If we are scrolling up, show the previous category
            if (position < visibleFirstPosition) {
                randomOffset *= -1
            }

            targetPosition += randomOffset
        } else {
            // Case where the target is already visible: with selectedPosition 4, position 5 gives
            // target 6 and position 3 gives target 2, so the item after the movement is revealed.
            if (position == selectedPosition || selectedPosition == -1) {
                ; // DO NOTHING
            } else {
                var randomOffset = 1
                if (position < selectedPosition) {
                    randomOffset *= -1
                }
                targetPosition += randomOffset
            }
        }

        if (targetPosition < 0) { targetPosition = 0 }
        // Keeps the offset inside the list, so with 10 items a target of 10 becomes 9.
        if (targetPosition > adapter.getItemCount() - 1) { targetPosition = adapter.getItemCount() - 1 }

        // Swipe to that position
        selectedPosition = position

        if (smoothScroll) {
            // A new animated scroll starts only when none is running and the target differs from
            // the last one, so repeated taps on the same item do not restart it.
            if (!centerSmoothScroller.isRunning && centerSmoothScroller.targetPosition != targetPosition) {
                centerSmoothScroller.targetPosition = targetPosition
                layoutManager.startSmoothScroll(centerSmoothScroller)
            }
        } else {
            // The non-smooth path is used by the rebuild in updateSubcategoryRailData; the shared
            // InstantScroller is retargeted on each call.
            recyclerView?.smoothScrollToPosition(targetPosition)

            instantScroller.targetPosition = targetPosition
            layoutManager.startSmoothScroll(instantScroller)
        }
    }

    // Scrolls to the target without any visible animation
    class InstantScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // A tiny time per pixel gives a near-zero duration, so the scroll finishes in about
            // one frame.
            return Float.MIN_VALUE
        }
    }
}
