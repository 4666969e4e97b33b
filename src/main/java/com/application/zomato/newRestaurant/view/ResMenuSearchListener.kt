/*
 * Search bar listener that reacts only when the right container is cleared, asking the activity to
 * load its "toolbar" icon. Mic, action, text and clear events are all ignored.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar

class ResMenuSearchListener(
    private val activity: ResMenuCartActivity,
) : VSearchBar.SearchBarListener {
    override fun onMicClicked() {
    }

    override fun onActionItemClicked(item: ActionItemData?) {
    }

    override fun onTextChanged(text: String) {
    }

    override fun onRightContainerCleared() {
        activity.loadIcon("toolbar")
    }

    override fun onSearchTextCleared(clearedText: String) {
    }

    override fun onTextChangeStarted() {
    }

    override fun onTextDeleted(deletedText: String?) {
    }
}
