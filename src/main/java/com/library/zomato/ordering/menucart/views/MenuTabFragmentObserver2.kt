/*
 * Observes several of the menu tab fragment's live data streams, with caseId choosing the handler.
 * Case 0 writes a bookmark status into the action bar, and case 1 switches the sticky header
 * between the search filter view and the pill view. Case 2 inserts an added linked dish into the
 * view model's item list and posts a scroll event, and any other id flips the items-added flag of
 * a card. Each branch changes adapter or view model data in place and then notifies the adapter, a
 * listener or a live data.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.BookmarkClickActionData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.viewholders.FilterViewHolder
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.tabbed.data.ActionItemsBarData
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuTabFragmentObserver2(
    val fragment: MenuTabFragment,
    val caseId: Int
) : Observer<Any?> {

    // caseId selects which of the fragment's observers this instance acts as
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                // Bookmark status changed: update the bookmark action in the action bar
                val event = value as EventMessage
                // A payload that is not a Boolean gives a null status, and that null is still
                // written into the bookmark action data.
                val status = event.data as? Boolean
                val items = fragment.adapter?.items ?: return
                // Only the first action bar row in the adapter is updated; if there is no such
                // row, or it has no action items, nothing happens.
                val actionItemsBar = items.firstOrNull { it is ActionItemsBarData } ?: return
                val actionItemsData = (actionItemsBar as ActionItemsBarData).actionItemsData ?: return
                // Every item whose action type is ACTION_ADD_BOOKMARK receives the status, and
                // each match sends its own change notification for the same row.
                actionItemsData.forEachIndexed { index, item ->
                    if (item.clickAction?.actionType == "ACTION_ADD_BOOKMARK") {
                        (item.clickAction?.actionData as? BookmarkClickActionData)?.status = status
                        // The adapter is told that the bar's own row changed.
                        fragment.adapter?.notifyItemChanged(items.indexOf(actionItemsBar))
                    }
                }
            }
            1 -> {
                // Sticky filter data: show either the search filter view or the pill view
                val data = value as UniversalRvData?
                if (data is MenuFilterSearchData) {
                    // The search branch hides the pill view and shows the search view.
                    fragment.horizontalPillView?.visibility = View.GONE
                    fragment.searchFilterView.visibility = View.VISIBLE
                    FilterViewHolder(fragment.searchFilterView, fragment.viewModel).bind(data)
                    fragment.stickyDecoration?.setStickyEnabled(true)
                    // Only the search branch sets the background colour on the fragment; the pill
                    // branch keeps whatever value was there before.
                    fragment.sushiWhiteColorRes = data.defaultBgColorInt
                } else if (data is HorizontalPillRvData) {
                    fragment.searchFilterView.visibility = View.GONE
                    fragment.horizontalPillView?.visibility = View.VISIBLE
                    fragment.horizontalPillView?.listener = fragment.viewModel
                    fragment.horizontalPillView?.setData(data)
                    fragment.stickyDecoration?.setStickyEnabled(true)
                    val leadFilterButtonState = data.leadFilterButtonState
                    val trailFilterButtonState = data.trailFilterButtonState
                    // Each filter button's impression is sent only once, because the isTracked
                    // flag set after dispatch blocks later emissions. Buttons with no tracking
                    // list are skipped and stay untracked.
                    if (leadFilterButtonState != null && !leadFilterButtonState.isTracked && leadFilterButtonState.trackingDataList != null) {
                        UIKitTrackingDispatcher.dispatchAllTrackingData(leadFilterButtonState, "impression", null, null, null)
                        leadFilterButtonState.isTracked = true
                    }
                    if (trailFilterButtonState != null && !trailFilterButtonState.isTracked && trailFilterButtonState.trackingDataList != null) {
                        UIKitTrackingDispatcher.dispatchAllTrackingData(trailFilterButtonState, "impression", null, null, null)
                        trailFilterButtonState.isTracked = true
                    }
                }
                // The listener is told on every emission, including null or other data types that
                // leave both views unchanged.
                fragment.menuFragmentListener?.onFilterViewUpdated()
            }
            2 -> {
                // A linked dish was added: insert it once and scroll to the recommendations
                val viewModel = fragment.viewModel ?: return
                val model = value as AddedLinkedDishInfoModel
                // No dish is inserted while the current tab id is "search", compared ignoring
                // case.
                if ("search".equals(viewModel.getCurrentTabId(), true)) {
                    return
                }
                val linkedDishHelper = viewModel.getMenuRepository().linkedDishHelper
                val menuHelper = viewModel.getMenuHelper()
                val curatorModel = viewModel.getMenuRepository().curatorModel
                val dataList = viewModel.itemsLiveData
                val addedLinkedDishId = model.addedLinkedDishId
                val actualItemId = model.actualItemId
                val categoryId = model.categoryId
                // An added dish counts as already present only when its dish id, item id and
                // category id all match a recorded entry.
                val matches = linkedDishHelper.addedLinkedDishes.filter {
                    it.addedLinkedDishId == addedLinkedDishId && it.actualItemId == actualItemId && it.categoryId == categoryId
                }
                // A position of -1 means nothing was inserted, either because the dish was already
                // present or because insertLinkedDish returned -1. The model is recorded only
                // after a successful insert, so a failed attempt does not block a later one with
                // the same ids.
                var position = -1
                if (matches.isEmpty()) {
                    position = linkedDishHelper.insertLinkedDish(dataList, menuHelper, model, curatorModel)
                    if (position != -1) {
                        linkedDishHelper.addedLinkedDishes.add(model)
                    }
                }
                // The scroll event is posted only after a successful insert and only while the
                // item list is non-null.
                if (position != -1 && viewModel.itemsLiveData.value != null) {
                    // Takes up to two rows after the inserted position, for example position 5 gives
                    // rows 6 and 7; fewer are taken if fewer follow it.
                    val fullList = viewModel.itemsLiveData.value!!
                    val list = fullList.subList(minOf(position + 1, fullList.size), minOf(position + 3, fullList.size))
                    viewModel.recommendedItemScrollLiveData.value =
                        Event2(RecommendedItemScrollData(true, position, list, true))
                }
            }
            else -> {
                // Order status changed: update the "items added" state of the matching card
                val pair = value as Pair<*, *>? ?: return
                // The pair's first value is the state and its second is the card id. State 2 sets
                // itemsAdded, state 3 clears it, and any other state returns without changes.
                val state = (pair.first as Number).toInt()
                val id = pair.second as String?
                val items = fragment.adapter?.items ?: return
                // Picks the first row that is either a previous-order rail, whatever the id, or an
                // items card with this id; when nothing matches, the index is -1.
                val index = items.indexOfFirst {
                    it is PreviousOrderRailRVData || (it is ItemsCardRVData && it.id == id)
                }
                val data = fragment.adapter?.getItemOrNull(index)
                val itemsAdded = when (state) {
                    2 -> true
                    3 -> false
                    else -> return
                }
                // A row is notified only when its flag actually changes, with the data passed as
                // payload; the rail case returns early, so at most one row is updated.
                if (data is PreviousOrderRailRVData && data.itemsAdded != itemsAdded) {
                    data.itemsAdded = itemsAdded
                    fragment.adapter?.notifyItemChanged(index, data)
                    return
                }
                if (data is ItemsCardRVData && data.itemsAdded != itemsAdded) {
                    data.itemsAdded = itemsAdded
                    fragment.adapter?.notifyItemChanged(index, data)
                }
            }
        }
    }
}
