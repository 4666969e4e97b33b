/*
 * Listens to a type-3 snackbar. When its data is set, menuCart shows it only if expandedState is
 * non-null. An action click forwards both the action item and the snackbar data.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.views.MenuCartCallbacks
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

class OfferSnackBarListenerType3(val menuCart: MenuCartCallbacks?) : SnackbarSnippetType3.SnackbarSnippetType3Listener {
    override fun onDataSet(snackbarSnippetDataType3: SnackbarSnippetDataType3?) {
        snackbarSnippetDataType3?.expandedState?.let {
            menuCart?.showSnackbar(snackbarSnippetDataType3)
        }
    }

    override fun onActionClick(actionItemData: ActionItemData?, snackbarSnippetDataType3: SnackbarSnippetDataType3?) {
        menuCart?.showActionItemWithSnackbar(actionItemData, snackbarSnippetDataType3)
    }
}
