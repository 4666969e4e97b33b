/*
 * Reacts to scrolling of the cart list for a BaseCartFragment, reading and writing state held by
 * the fragment and its cart view model. Each scroll delta updates a running offset that decides
 * whether the sticky header shows and which header color applies, and then the fragment redraws
 * its header. When scrolling settles with free delivery, a one-shot animation payload goes to the
 * plan widget at a stored position. While the user drags with a coupon applied, the keyboard is
 * hidden.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetType4VR

class BaseCartScrollListener(val fragment: BaseCartFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.cartViewModel()?.isDeliveryFree == true) {
                // itemCount is used as the adapter position of the plan widget. It is cleared once
                // a holder exists there, even if that row is not a plan widget, so the payload is
                // sent at most once per value; while the row is off screen it stays pending.
                fragment.cartViewModel()?.itemCount?.let {
                    val itemPosition = it.toInt()
                    fragment.getRecyclerView().findViewHolderForAdapterPosition(itemPosition)?.let {
                        fragment.getCartAdapter().getItemOrNull(itemPosition)?.let { item ->
                            if (item is PlanWidgetSnippetDataType4) {
                                fragment.getCartAdapter().notifyItemChanged(
                                    itemPosition,
                                    PlanWidgetSnippetType4VR.CartGoldAlphaAnimationPayload(fragment.cartViewModel()?.lastUpdatedTime)
                                )
                            }
                        }
                        fragment.cartViewModel()?.itemCount = null
                    }
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (fragment.cartViewModel()?.isCouponApplied == true) {
                KeyboardUtils.hideKeyboard(fragment.getRootView())
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The running offset is clamped at zero: offset 3 with dy -10 gives -7, which is stored as
        // 0.
        fragment.scrollOffset += dy
        fragment.scrollOffset = Math.max(0, fragment.scrollOffset)
        // Beyond 5 px the header turns white and the sticky header shows. Otherwise the color
        // comes from cartHeader's bgColor and stays unchanged when there is no header.
        if (fragment.scrollOffset > 5) {
            fragment.headerColor = ColorData("white")
            fragment.stickyHeaderView.visibility = View.VISIBLE
        } else {
            fragment.stickyHeaderView.visibility = View.GONE
            fragment.cartViewModel()?.cartHeader?.value?.let {
                fragment.headerColor = it.bgColor
            }
        }
        fragment.updateHeader()

        fragment.cartViewModel()?.let { viewModel ->
            if (!viewModel.cartRepo.scrollHandled) {
                val firstVisibleItemPosition = (fragment.getRecyclerView().layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                val lastVisibleItemPosition = (fragment.getRecyclerView().layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
                // This compares a list index with adapter positions. Once the plan widget lies in
                // the visible range (index 4 with rows 2..6 visible), pending data is cleared and
                // scrollHandled stops later checks.
                val goldSubscriptionIndex = fragment.getCartAdapter().items.indexOfFirst { it is PlanWidgetSnippetDataType4 }
                if (firstVisibleItemPosition != -1 &&
                    lastVisibleItemPosition != -1 &&
                    goldSubscriptionIndex != -1 &&
                    (goldSubscriptionIndex >= firstVisibleItemPosition &&
                     goldSubscriptionIndex <= lastVisibleItemPosition)) {
                    viewModel.cartRepo.scrollHandled = true
                    viewModel.clearPendingData()
                }
            }
        }
    }
}
