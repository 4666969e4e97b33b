/*
 * Forwards search bar events to the menu search fragment and its view model, switching the grid
 * layout and progress visibility. textCleared is set when text is cleared and later decides
 * whether clearing the right container resets the layout. pillTextPending decides which source
 * label a text change carries.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.molecules.VSearchBar

class MenuSearchBarListener(val fragment: MenuSearchFragment) : VSearchBar.SearchBarListener {

    override fun onSearchTextCleared(clearedText: String) {
        fragment.textCleared = true
        // Falls back to 3 when there is no view model. The grid is applied only when items are
        // selectable and the cart is empty; otherwise it is turned off with index 0.
        val view = fragment.viewModel?.selectedPillIndex ?: 3
        val viewModel = fragment.viewModel
        if (viewModel != null && viewModel.isItemSelectable() && viewModel.isCartEmpty()) {
            fragment.applyGridLayout(true, view)
            fragment.viewModel?.setProgressVisible(true)
        } else {
            fragment.applyGridLayout(false, 0)
            fragment.viewModel?.setProgressVisible(false)
        }
    }

    override fun onMicClicked() {
        fragment.viewModel?.onSearchQueryChanged(fragment.pageOpenSource)
    }

    override fun onTextChangeStarted() {
        fragment.applyGridLayout(false, 0)
    }

    override fun onRightContainerCleared() {
        if (fragment.textCleared) {
            fragment.applyGridLayout(false, 0)
            fragment.viewModel?.setProgressVisible(false)
        }
    }

    override fun onActionItemClicked(item: ActionItemData?) {}

    override fun onTextDeleted(text: String?) {}

    override fun onTextChanged(text: String) {
        // Pending pill text is sent once under the source "pill" and the flag is cleared, so the
        // next edit uses pageOpenSource.
        if (fragment.pillTextPending == true) {
            fragment.viewModel?.updateItemQuantity(text, "pill")
            fragment.pillTextPending = false
        } else {
            fragment.viewModel?.updateItemQuantity(text, fragment.pageOpenSource)
        }

    }

    override fun onShowTooltip(vSearchBar: FrameLayout, data: ToolTipDataContainerHolder) {
        super.onShowTooltip(vSearchBar, data)
    }
}
