package com.zomato.android.zcommons.search

import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Taps on auto-suggest rows: a row itself, its right button, a restaurant card's info and a
 * multiline action button (by its type), a deeplink row's button with the search text, a row's
 * deeplink and a row's click action.
 */
interface AutoSuggestActionCallback {
    fun onItemClick(clickAction: ActionItemData?, data: AutoSuggestData.GenericCard)

    fun onRightButtonClick(action: ActionItemData)

    fun onResInfoTapped(id: String?, clickAction: ActionItemData?)

    fun onActionButtonClicked(type: String?, clickAction: ActionItemData?)

    fun onDeeplinkBtnClicked(searchText: String, secondaryClickActions: List<ActionItemData>?, postbackParams: String?)

    /** A row's deeplink, with the row's postback actions and the search body sent along. */
    fun onDeeplinkClicked(deeplink: String, postbackApis: MutableList<ActionItemData>?, searchBody: String?)

    fun onActionItemClicked(actionItemData: ActionItemData)
}
