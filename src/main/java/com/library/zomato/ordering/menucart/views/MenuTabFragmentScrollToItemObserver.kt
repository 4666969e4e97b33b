/*
 * Scrolls the menu list to the row that matches an item id and schedules an animation on that row.
 * The view model's menu helper finds the position, which is shifted by one for some row types when
 * a Firebase Remote Config flag is on, and is checked against the adapter's item count before any
 * scrolling. In every case the visible-items scroll listener is detached and the scroll-top event
 * is cleared.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.common.SingleLiveEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.data.interfaces.CategoryChildItemInterface
import com.zomato.ui.atomiclib.data.interfaces.CategoryItemInterface

internal class MenuTabFragmentScrollToItemObserver(private val fragment: MenuTabFragment) :
    (String) -> Unit {
    override fun invoke(itemId: String) {
        // Resolves to -1 when no row matches or when the adapter or its items are null.
        var itemPosition = fragment.adapter?.items?.indexOfFirst {
            fragment.viewModel?.getMenuHelper()
                ?.isSameRvItem(itemId, it) == true
        } ?: -1

        /**
         * Added +1 in the position for items other than menu items
         * when the menu filter animation is enabled.
         */

        if (itemPosition != -1) {
            fragment.adapter?.items?.getOrNull(itemPosition).let { item ->
                if(item !is MenuItemData &&
                    item !is CategoryItemInterface &&
                    item !is CategoryChildItemInterface &&
                    FirebaseRemoteConfig.getInstance().getBoolean("enable_menu_filter_animation"))
                        itemPosition++

            }
        }

        fragment.recyclerView.removeOnScrollListener(fragment.visibleItemsScrollListener)
        (fragment.viewModel?.getScrollTopEvent() as? SingleLiveEvent<Void?>)?.value = null
        if (itemPosition >= 0 && itemPosition < (fragment.adapter?.itemCount ?: 0)) {
            fragment.expandCollapseUtil?.hide()
            val firstItem =
                (fragment.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

            when {
                // For example, target 10 with first visible row 4 scrolls to 9, and target 2 with
                // first visible row 4 scrolls to 4.
                itemPosition > firstItem -> fragment.recyclerView.smoothScrollToPosition(itemPosition - 1)
                else -> fragment.recyclerView.smoothScrollToPosition(itemPosition + 2)
            }

            fragment.mainHandler.postDelayed(DeferredAnimationStart(4, fragment, itemPosition), 50)
        }
    }
}
