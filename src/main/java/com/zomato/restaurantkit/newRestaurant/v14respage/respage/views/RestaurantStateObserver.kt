/*
 * Handles page events from SnippetRestaurantViewModel for the restaurant fragment. An OpenLogin
 * event starts the ZomatoActivity login intent with the "RestaurantPage" tag. A ToggleUpdate event
 * walks the fragment adapter's items and sends each one to UiViewUtils.updateToggleButton with the
 * event's toggle id, state, type and data. It also passes the item's outer index and its inner
 * index, a boolean and an optional parent item. Nothing happens for any other event, for null, or
 * when the adapter or its items are null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.application.zomato.login.ZomatoActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

internal class RestaurantStateObserver(
    private val fragment: RestaurantFragment
) : Function1<SnippetRestaurantViewModel.PageEvent?, Unit> {
    override fun invoke(state: SnippetRestaurantViewModel.PageEvent?) {
        // The check uses equality, and both branches are skipped for a null state, so a null event
        // has no effect.
        if (state == SnippetRestaurantViewModel.PageEvent.OpenLogin) {
            // If the fragment has no context, for example because it is detached, the login screen
            // is not opened and the event is dropped.
            val context = fragment.context ?: return
            fragment.startActivity(ZomatoActivity.createIntent(context, "RestaurantPage"))
        } else if (state is SnippetRestaurantViewModel.PageEvent.ToggleUpdate) {
            // Updates every top-level item as well as the items nested inside horizontal lists and carousels
            fragment.adapter?.items?.forEachIndexed { outerIndex, outerItem ->
                val nestedItem: HorizontalListContainer? = (outerItem as? HorizontalRvData) ?: (outerItem as? HorizontalSnapRvData)
                // Only HorizontalRvData and HorizontalSnapRvData items have their child lists
                // walked here. A null horizontalListItems list skips this step.
                nestedItem?.let {
                    it.horizontalListItems?.forEachIndexed { innerIndex, innerItem ->
                        val event = state as SnippetRestaurantViewModel.PageEvent.ToggleUpdate
                        // Nested children are passed with the flag true and no parent item. For
                        // example, the second child of the horizontal list at outer index 3 goes
                        // in as (3, 1).
                        UiViewUtils.updateToggleButton(
                            fragment.adapter,
                            innerItem,
                            event.toggleId,
                            event.toggleState,
                            outerIndex,
                            innerIndex,
                            true,
                            null,
                            event.toggleType,
                            event.toggleData
                        )
                    }
                }
                (outerItem as? ZCarouselGalleryRvData)?.data?.let { items ->
                    items.forEachIndexed { innerIndex, innerItem ->
                        val dataItem = (innerItem as ZCarouselGalleryRvDataItem).data
                        // Carousel entries with null data are skipped, but innerIndex still counts
                        // them, so each index matches the entry's place in the carousel list.
                        if (dataItem != null) {
                            val event = state as SnippetRestaurantViewModel.PageEvent.ToggleUpdate
                            // Carousel children are passed with the flag false and the carousel
                            // item itself as the parent. Their data is cast to UniversalRvData,
                            // which becomes null if the cast fails.
                            UiViewUtils.updateToggleButton(
                                fragment.adapter,
                                dataItem as? UniversalRvData,
                                event.toggleId,
                                event.toggleState,
                                outerIndex,
                                innerIndex,
                                false,
                                outerItem,
                                event.toggleType,
                                event.toggleData
                            )
                        }
                    }
                }
                val event = state as SnippetRestaurantViewModel.PageEvent.ToggleUpdate
                // Each outer item, including any container whose children were handled above, is
                // also passed itself with inner index 0 and the flag false. For example, the item
                // at index 5 goes in as (5, 0).
                UiViewUtils.updateToggleButton(
                    fragment.adapter,
                    outerItem,
                    event.toggleId,
                    event.toggleState,
                    outerIndex,
                    0,
                    false,
                    null,
                    event.toggleType,
                    event.toggleData
                )
            }
        }
    }
}
