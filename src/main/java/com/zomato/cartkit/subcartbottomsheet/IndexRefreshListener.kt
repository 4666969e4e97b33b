/*
 * Handles refresh actions for one snippet in a SubCartBottomSheet, treating a fixed position given
 * at construction as the selected count. On a generic cart refresh it writes that position into
 * the request body, stores the request and position in the sheet's maps under the snippet id, and
 * calls onSelectionChanged; every other callback does nothing.
 */
package com.zomato.cartkit.subcartbottomsheet

import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data

class IndexRefreshListener(
    private val position: Int,
    private val snippetData: V2ImageTextSnippetType79Data?,
    private val sheet: SubCartBottomSheet
) : RefreshActionListener {
    override fun refreshDefault() {
    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {
        // A null payload is ignored; the body is only written when it is SelectedTicketItemsData,
        // but the maps are updated either way.
        data?.let {
            (data.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)?.value = position.toString()
            // A null snippetData or id skips storing and notifying, yet the body was already
            // changed above.
            snippetData?.id?.let { id ->
                // Remember the refresh request and selected count for this snippet, then update the sheet
                sheet.refreshCartDataMap.put(id, data)
                // The position stands in for the count, e.g. a listener built with position 2
                // sends "2" and stores 2 for this id.
                sheet.selectedCountMap.put(id, position)
                sheet.onSelectionChanged()
            }
        }
    }

    override fun refreshCurrentPage() {
    }

    override fun refreshSearch(data: SearchRefreshData?) {
    }

    override fun refreshProfile(data: RefreshProfileData?) {
    }

    override fun refreshMenu(data: MenuRefreshPageData?) {
    }

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
    }

    override fun refreshGeneric(data: GenericRefreshData?) {
    }

    override fun refreshOrp(data: ORPRefreshPageData?) {
    }

    override fun refreshCart(data: CartRefreshPageData?) {
    }

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
    }
}
