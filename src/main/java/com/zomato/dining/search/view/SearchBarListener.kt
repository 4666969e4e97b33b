/*
 * Connects search bar callbacks to the dining search fragment. Action item clicks go to the dining
 * click-action handler, and clearing the text tracks a "clear" event before the search text is
 * reset. Tooltips are shown only when the holder carries a container. Clearing the right container
 * runs the leading icon's action or goes back.
 */
package com.zomato.dining.search.view

import android.widget.FrameLayout
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.utils.TooltipManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class SearchBarListener(
    private val fragment: DiningSearchV14Fragment
) : VSearchBar.SearchBarListener {
    /**
     * Gives the tooltip an interaction listener that ignores every event.
     */
    class NoOpTooltipCallback : TooltipType2Snippet.TooltipType2Listener {
        override fun onActionClick(action: ActionItemData?, trackingData: BaseTrackingData?) {}
        override fun onItemClick(e: TooltipPopup?) {}
        override fun onOpen() {}
        override fun onClose() {}
    }

    override fun onMicClicked() {}
    override fun onTextChangeStarted() {}
    override fun onTextChanged(text: String) {}
    override fun onTextDeleted(currentText: String?) {}
    override fun onActionItemClicked(data: ActionItemData?) {
        DiningSdkClickAction.handleClickActionWithDefaults(
            data = data,
            parentActivity = fragment.activity,
            context = fragment.context,
            flowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
        )
    }

    override fun onSearchTextCleared(clearedText: String) {
        if (fragment.searchBarData?.trackingDataList != null) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                fragment.searchBarData,
                "clear",
                null
            )
        }
        try {
            fragment.setSearchText(clearedText)
            // The NullPointerException from a null handler, or one thrown by setSearchText, is
            // caught below.
            fragment.handler!!.postDelayed(ViewActionRunnable(fragment, 19), 100)
        } catch (npe: NullPointerException) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(npe)
            fragment.openSearchAction(
                fragment.searchBarData?.actionItemData,
                fragment.searchBarData?.trackingDataList,
                null,
                fragment.viewModel.enableAutoCompleteFlag
            )
        }
    }

    override fun onShowTooltip(rightContainer: FrameLayout, toolTipProvider: ToolTipDataContainerHolder) {
        toolTipProvider.toolTipDataContainer?.let { container ->
            TooltipManager.showTooltipWithDefaultAnimation(
                fragment.activity,
                container.id,
                rightContainer,
                container,
                interaction = NoOpTooltipCallback()
            )
        }
    }

    override fun onRightContainerCleared() {
        // The leading icon click is tracked only when it has a tracking list.
        fragment.searchBarData?.leadingIcon?.trackingDataList?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(fragment.searchBarData?.leadingIcon)
        }

        val action = fragment.searchBarData?.leadingIcon?.clickAction
        if (action != null) {
            // The match is case-insensitive. Any other action type goes to the view model.
            if ("dismiss_page".equals(action?.actionType, ignoreCase = true)) {
                fragment.activity?.onBackPressed()
            } else {
                fragment.viewModel.dispatchClickAction(action)
            }
        } else {
            // When no leading icon action is set, the screen simply goes back.
            fragment.activity?.onBackPressed()
        }
    }
}
