/*
 * Reacts to search bar events on the search fragment: clearing the query, tapping the container
 * around the leading icon, tapping action items and showing tooltips. The text change, mic and
 * delete callbacks are empty. Every method reads the fragment's searchBarData, view model or
 * activity at call time, so results depend on what the fragment holds when the bar fires.
 */
package com.library.zomato.ordering.searchv14

import android.widget.FrameLayout
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.library.zomato.ordering.utils.TooltipManager
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchBarListener2(private val searchFragment: SearchV14Fragment) : VSearchBar.SearchBarListener {

    override fun onSearchTextCleared(clearedText: String) {
        // The clear event is tracked only when the bar data has a tracking list, but the whole bar
        // data is passed, not the list.
        searchFragment.searchBarData?.trackingDataList?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(searchFragment.searchBarData, "clear", null)
        }
        try {
            searchFragment.setSearchText(clearedText)
            // After the text is set, a PoiLayoutTask with argument 8 is posted to the fragment's
            // handler to run 100 ms later.
            searchFragment.handler.postDelayed(PoiLayoutTask(searchFragment, 8), 100)
        } catch (e: NullPointerException) {
            ExceptionLogger.logException(e.cause)
            // Fallback in case, somehow, search query falls null in the above logic
            searchFragment.openAutoSuggestion(searchFragment.searchBarData?.actionItemData, searchFragment.searchBarData?.trackingDataList, null, searchFragment.viewModel.enableAutoCompleteFlag)
        }
    }

    /**
     * Works from the bar's leading icon: a click is tracked only when the icon has tracking data.
     */
    override fun onRightContainerCleared() {
        searchFragment.searchBarData?.leadingIcon?.trackingDataList?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(
                    searchFragment.searchBarData?.leadingIcon
            )
        }

        // Without a handled click action the page is closed
        searchFragment.searchBarData?.leadingIcon?.clickAction?.let { clickAction ->
            if (clickAction.actionType.equals("dismiss_page", true)) {
                // The dismiss_page action type is matched ignoring case and closes the screen
                // through the activity's back press.
                searchFragment.activity?.onBackPressed()
            } else {
                // Any other action type is handed to the view model.
                searchFragment.viewModel.handleClickAction(clickAction)
            }
        } ?: run {
            // Reached when there is no bar data, no leading icon or no click action.
            searchFragment.activity?.onBackPressed()
        }
    }

    override fun onTextChanged(text: String) {
    }

    override fun onTextChangeStarted() {
    }

    override fun onMicClicked() {
    }

    override fun onTextDeleted(deletedText: String?) {
    }

    override fun onActionItemClicked(actionItemData: ActionItemData?) {
        // Passes both the fragment's activity and context, either of which can be null once the
        // fragment is detached.
        ZomatoClickActionHandler.dispatchClickAction(actionItemData, searchFragment.activity, context = searchFragment.context)
    }

    override fun onShowTooltip(rightContainer: FrameLayout, toolTipProvider: ToolTipDataContainerHolder) {
        val toolTipData = toolTipProvider.toolTipDataContainer
        // A tooltip is shown only when the holder has container data; its callback has only empty
        // methods, and the fragment is passed as the last argument.
        if (toolTipData != null) {
            val callback = SearchTooltipCallback()
            TooltipManager.showToolTip(
                    searchFragment.activity,
                    toolTipData.id,
                    rightContainer,
                    toolTipData,
                    callback,
                    searchFragment
            )
        }
    }
}
