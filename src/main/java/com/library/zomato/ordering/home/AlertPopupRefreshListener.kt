/*
 * When an alert popup is dismissed, refreshes the fragment's search page, but only if the popup's
 * action button has a refresh_pages click action whose first data entry names the search page
 * type.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.data.action.RefreshPagesData

class AlertPopupRefreshListener(private val popupData: CustomAlertPopupData, private val fragment: HomeListFragment) : BaseAlertPopupUtils.DismissListener {
    override fun onDismiss() {
        if (popupData.actionButton?.clickAction?.actionType == "refresh_pages") {
            // Action data that is not a List casts to null, and only the first entry is examined.
            val refreshPagesData = ListUtils.getItemAt(0, popupData.actionButton?.clickAction?.actionData as? List<*>)
            val refreshPageType = (refreshPagesData as? RefreshPagesData)?.refreshPageType
            if (refreshPageType == "search") {
                fragment.refreshSearchPage()
            }
        }
    }
}
