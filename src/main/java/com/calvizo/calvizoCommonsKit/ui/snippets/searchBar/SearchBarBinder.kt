/*
 * Routes three VSearchBar events to one callback: a plain click, a click while disabled, and
 * clearing of the right container. All other text events are ignored.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar

fun VSearchBar.setListeners(listener: () -> Unit) {
    setOnTextChangeListener(object : VSearchBar.SearchBarListener {
        override fun onTextChanged(text: String) {
        }

        override fun onTextChangeStarted() {}

        override fun onSearchTextCleared(clearedText: String) {
        }

        override fun onTextDeleted(text: String?) {
        }

        override fun onActionItemClicked(actionItem: ActionItemData?) {
        }

        override fun onMicClicked() {
        }

        // The only text event that is forwarded; the others are left empty.
        override fun onRightContainerCleared() {
            listener()
        }
    })
    setOnClickListener {
        listener()
    }
    setDisabledWithClickListener {
        listener()
    }
}
