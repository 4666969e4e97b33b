/*
 * Forwards LiveData changes to a MenuTabFragment, with observerId choosing the action. Id 0 runs
 * MenuCustomSheetOpenedObserver over the visible holders. Id 1 scrolls the list to a requested
 * section and can add that item to the cart after a delay. Id 2 passes a linked-dish model to the
 * view model, and any other id refreshes items with the value as payload.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.data.AutoScrollToSection
import com.library.zomato.ordering.data.AutoScrollToSectionData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData2
import kotlin.jvm.internal.Ref

class MenuTabFragmentObserver3(
        val tabFragment: MenuTabFragment,
        val observerId: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> {
                tabFragment.forEachVisibleHolder(MenuCustomSheetOpenedObserver)
            }
            1 -> {
                val section = value as AutoScrollToSection
                val autoScrollToSectionData = section.data as? AutoScrollToSectionData
                if (autoScrollToSectionData != null) {
                    var autoAddToCart = false
                    // Int.MIN_VALUE marks that no matching position was found
                    var scrollPos = Int.MIN_VALUE
                    // withIndex keeps each item's adapter position, and the match searches below
                    // read it.
                    val list = tabFragment.adapter?.items?.withIndex()
                    when (section.sectionType) {
                        "order_item_card" -> {

                            // Order item cards match on ItemsCardRVData id, and autoAddToCart
                            // stays false for this type.
                            val needToScrollTo = list?.firstOrNull {
                                (it.value as? ItemsCardRVData)?.id == autoScrollToSectionData.id
                            }
                            scrollPos = needToScrollTo?.index ?: Int.MIN_VALUE

                        }
                        "menu_item" -> {
                            autoAddToCart = autoScrollToSectionData.autoAddToCart ?: false

                            val needToScrollTo = list?.firstOrNull {
                                // Menu items are matched by fragment.getMenuItemAt on the
                                // position, not by the item value itself.
                                tabFragment.getMenuItemAt(it.index)?.id == autoScrollToSectionData.id
                            }

                            scrollPos = needToScrollTo?.index ?: Int.MIN_VALUE

                        }
                        else -> {
                            autoAddToCart = autoScrollToSectionData.autoAddToCart ?: false

                            // Other sections match a MenuHeaderData id first and fall back to an
                            // IdentifiableRvData2 id.
                            val needToScrollTo = list?.firstOrNull {
                                ((it.value as? MenuHeaderData)?.id ?: (it.value as? IdentifiableRvData2)?.id) == autoScrollToSectionData.id
                            }

                            scrollPos = needToScrollTo?.index ?: Int.MIN_VALUE

                        }
                    }

                    // Scrolls only when a match was found. The -1 check also excludes that
                    // position.
                    if (scrollPos != Int.MIN_VALUE && scrollPos != -1) {
                        val obfusValue = Ref.IntRef()
                        if(section.sectionType=="menu_item") {
                            // Menu items scroll through FragmentScrollRunnable posted to the
                            // sticky header container, so it runs on a later pass of the main
                            // loop. It receives obfusValue with its element still 0.
                            tabFragment.stickyHeaderContainer.post(FragmentScrollRunnable(obfusValue, tabFragment, scrollPos))
                        } else {
                            // Other sections scroll at once with the size50 dimension as the
                            // offset from the top of the list.
                            val scrollToOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.size50)
                            obfusValue.element = scrollToOffset
                            ((tabFragment.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                    scrollPos,
                                    scrollToOffset
                            ))
                        }


                    }

                    if (autoAddToCart) {
                        val needToAddRunnable = Runnable { tabFragment.autoAddItemToCart(scrollPos) }
                        // The delay is intercityDelay when the menu's init params have source
                        // "intercity", and defaultDelay otherwise.
                        val intercity = tabFragment.viewModel?.getMenuRepository()?.initModel?.params?.get("source") == "intercity"
                        tabFragment.mainHandler.postDelayed(needToAddRunnable, if (intercity) tabFragment.intercityDelay else tabFragment.defaultDelay)
                    }
                }

            }
            2 -> {
                tabFragment.viewModel?.onLinkedDishAdded(value as AddedLinkedDishInfoModel)
            }
            else -> {
                // A null value triggers no refresh.
                value?.let { tabFragment.refreshItemsWithPayload(it) }
            }
        }
    }
}
