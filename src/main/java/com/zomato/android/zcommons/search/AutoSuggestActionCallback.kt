package com.zomato.android.zcommons.search

import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Taps on auto-suggest rows: a row itself, its right button, a restaurant card's info and a
 * multiline action button (by its type), and a deeplink row's button with the search text.
 */
interface AutoSuggestActionCallback {
    fun onItemClick(clickAction: ActionItemData?, data: AutoSuggestData.GenericCard)

    fun onRightButtonClick(action: ActionItemData)

    fun onResInfoTapped(id: String?, clickAction: ActionItemData?)

    fun onActionButtonClicked(type: String?, clickAction: ActionItemData?)

    fun onDeeplinkBtnClicked(searchText: String, secondaryClickActions: List<ActionItemData>?, postbackParams: String?)
}
