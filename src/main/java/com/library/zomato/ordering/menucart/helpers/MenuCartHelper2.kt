/*
 * Smooth-scrolls the menu list so a target row snaps to the top, then reacts when the scroll ends.
 * The linear layout manager gives the direction. The offset gets a margin chosen by order type and
 * by the type of row at the target position, and the speed scales with screen density. Starting a
 * scroll calls the view model's onDismiss. Stopping one plays a single delayed progress-bar
 * animation on the target row when a highlight is pending. Every choice reads state from
 * MenuTabViewModel's menu repository.
 */
package com.library.zomato.ordering.menucart.helpers

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class MenuCartHelper2(
    context: Context,
    private val handler: Handler,
    private val recyclerView: RecyclerView?,
    private val viewModel: MenuTabViewModel?,
    private val adapter: UniversalAdapter?,
    private val headerSpacingProvider: (() -> Int?)?
) : LinearSmoothScroller(context) {

    /**
     * The layout manager must be a LinearLayoutManager; its vector gives the scroll direction
     * toward targetPosition.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return (recyclerView?.layoutManager as LinearLayoutManager).computeScrollVectorForPosition(targetPosition)
    }

    override fun onStop() {
        super.onStop()

        val tabViewModel = viewModel ?: return
        // Goes on only when a highlight is still pending and the restaurant is delivering.
        tabViewModel.getMenuRepository()?.initModel?.pendingScrollHighlight?.run {
            takeIf { isNotEmpty() && tabViewModel.getMenuRepository().isRestaurantDelivering() }?.let {

                // This lookup runs after the scroll has stopped; the result is null if the row is
                // not laid out.
                val orphanView = recyclerView?.layoutManager?.findViewByPosition(targetPosition)
                val runnable = Runnable {
                    tabViewModel.getMenuRepository()?.snackbarProgressBarHelper
                        ?.startProgressBarAnimation(orphanView)
                }
                handler.postDelayed(runnable, MenuCartUIHelper.animationDelay.toLong())

                // Clearing the highlight makes later stops skip the animation.
                tabViewModel.getMenuRepository().initModel.pendingScrollHighlight = ""
            }
        }
    }

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        val data = adapter?.getItemOrNull(targetPosition)

        var margin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

        val paddingDp = if (viewModel?.isSmartMenu() == true) ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10) else 0

        // Dine-out shifts the row by the negative extra spacing. Otherwise a provided header
        // spacing wins, with a fallback chosen by row type.
        if (OrderType.DINEOUT == viewModel?.getMenuRepository()?.initModel?.orderType) {
            margin = -1 * ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (data is MenuCategoryHeaderData) {
            margin = headerSpacingProvider?.invoke() ?: margin
        } else if (data is MenuHeaderData) {
            margin = headerSpacingProvider?.invoke() ?: paddingDp
        } else if (data is MenuItemData) {
            margin = headerSpacingProvider?.invoke() ?: paddingDp
        } else if (data is IdentifiableRvData2) {
            margin = headerSpacingProvider?.invoke() ?: paddingDp
        } else {
            // With no pending highlight, or no repository, the margin is 0; otherwise it is the
            // scroll_offset dimension.
            val isAnyViewFullyCovered = viewModel?.getMenuRepository()?.initModel?.pendingScrollHighlight
                ?.let { it.isNullOrEmpty() || it.isBlank() } ?: true
            margin = if (isAnyViewFullyCovered) 0 else ResourceUtils.getDimensionPixelOffset(R.dimen.scroll_offset)
        }

        // Example: a MenuItemData row in a non-smart menu with no spacing provider gets margin 0,
        // so it snaps exactly to the top.
        return super.calculateDyToMakeVisible(view, snapPreference) + margin
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Milliseconds per pixel fall as density rises; with no metrics the divisor is 1.
        return MenuCartUIHelper.collapsedHeight / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
    }

    override fun onStart() {
        viewModel?.onDismiss()
    }
}
