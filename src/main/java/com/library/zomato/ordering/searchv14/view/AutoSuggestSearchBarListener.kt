/*
 * Turns VSearchBar events into state changes on AutoSuggestionTabsFragment. Text edits decide
 * whether an autocomplete request is sent through the view model's repository, or whether the
 * current suggestion is cleared. The fragment's isSearchActive and isSearchFocused flags are
 * updated here and later read by SearchEditorActionListener. Each registered fragment listener is
 * told about changes.
 */
package com.library.zomato.ordering.searchv14.view

import android.widget.FrameLayout
import com.library.zomato.ordering.utils.TooltipManager
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class AutoSuggestSearchBarListener(val fragment: AutoSuggestionTabsFragment, val iconData: IconData?) : VSearchBar.SearchBarListener {

    override fun onTextChanged(text: String) {
        // Text of one character or less, unless it may be an emoji, ends the search session. It
        // returns early, so listeners are not notified of this change.
        if (text.length <= 1 && !ZUtil.isPotentialEmoji(text)) {
            fragment.clearAutoComplete()
            fragment.isSearchActive = false
            fragment.isSearchFocused = false
            return
        } else if (fragment.arguments?.getBoolean("KEY_ENABLE_AUTO_COMPLETE", false) == true) {
            // Autocomplete runs only up to configurableLimit characters. For example, with a limit
            // of 20, "pizza" is fetched, while a 25-character text clears the suggestion and
            // deactivates search.
            if (text.length <= fragment.configurableLimit) {
                fragment.isSearchActive = true
                fragment.viewModel?.let { autoSuggestViewModel ->
                    var searchParams: Map<String, Any?>? = null
                    // Uses the search params of the first listener that returns a non-null map.
                    for (listener in fragment.listeners) {
                        searchParams = listener.getSearchParams()
                        if (searchParams != null) {
                            break
                        }
                    }
                    // Cancels any in-flight request first, so a reply for older text cannot arrive
                    // after the one for the current text.
                    autoSuggestViewModel.autoSuggestRepo.cancelRequests()
                    if (text.isNotEmpty() && (text.length > 1 || ZUtil.isPotentialEmoji(text))) {
                        autoSuggestViewModel.autoSuggestRepo.fetchAutoComplete(
                            text,
                            searchParams,
                            autoSuggestViewModel.autoCompleteCallback,
                            autoSuggestViewModel.findSearchApiData(
                                "autosuggestion_api"
                            )
                        )
                    }
                }
            } else {
                fragment.isSearchActive = false
                fragment.clearAutoComplete()
            }

        } else {
            fragment.isSearchActive = false
            fragment.clearAutoComplete()
        }
        // Runs for every branch except the early return, passing the isSearchActive value just
        // decided above.
        for (listener in fragment.listeners) {
            listener.onSearchTextChanged(fragment.isSearchActive, text)

        }
    }

    override fun onTextDeleted(text: String?) {
        // Clears the suggestion only when the remaining text ends in an uppercase letter. "PIZ"
        // clears it; "Pizz" does not.
        text?.lastOrNull()?.let { character ->
            if (Character.isUpperCase(character)) {
                fragment.clearAutoComplete()
            }
        }
    }

    /**
     * Clears the suggestion before notifying listeners, then resets both flags after them.
     */
    override fun onSearchTextCleared(text: String) {
        fragment.clearAutoComplete()
        for (listener in fragment.listeners) {
            listener.onTextCleared(text)
        }
        fragment.isSearchFocused = false
        fragment.isSearchActive = false
    }

    override fun onRightContainerCleared() {
        // Navigates back only when the right icon has no click action type of its own.
        if (iconData?.clickAction?.actionType.isNullOrEmpty()) {
            fragment.activity?.onBackPressed()
        }
    }

    override fun onMicClicked() {
    }

    override fun onActionItemClicked(data: ActionItemData?) {
        ZomatoClickActionHandler.dispatchClickActionWithDefaults(data, fragment.activity, context = fragment.context)
    }

    /**
     * Drops the shown suggestion when it no longer starts with the typed text (case-sensitive) and
     * autocomplete is enabled or the bar is focused. With the suggestion "Pizza Hut", typing "Piz"
     * keeps it and "Bur" clears it.
     */
    override fun onTextChangeStarted() {
        (fragment.searchBar?.text)?.let { searchText ->
            if (fragment.autoCompleteData?.searchText?.text?.let {
                    val fragmentArguments = fragment.arguments
                    val isAutoCompleteEnabled = fragmentArguments?.getBoolean("KEY_ENABLE_AUTO_COMPLETE", false) == true ||
                            fragment.isSearchFocused == true
                    !it.startsWith(searchText, false) && isAutoCompleteEnabled
                } == true) {
                fragment.clearAutoComplete()
            }
        }
        // Listeners receive the current text even when it is null.
        fragment.searchBar?.text.let { s ->
            for (listener in fragment.listeners) {
                listener.onTextUpdated(s)
            }
        }
    }

    override fun onShowTooltip(rightContainer: FrameLayout, toolTipProvider: ToolTipDataContainerHolder) {
        toolTipProvider.toolTipDataContainer?.let { toolTipData ->
            TooltipManager.showToolTip(fragment.activity, toolTipData.id, rightContainer, toolTipData, EmptyTooltipListener(), fragment)
        }
    }


    /**
     * No-op callbacks, used so that tooltips shown from this bar can be displayed without reacting
     * to clicks, opening or closing.
     */
    class EmptyTooltipListener : TooltipType2Snippet.TooltipType2Listener {
        override fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {

        }

        override fun onItemClick(tooltipPopup: TooltipPopup?) {
        }

        override fun onOpen() {
        }

        override fun onClose() {
        }

    }

}
