/*
 * Handles refresh actions for one stepper snippet in a SubCartBottomSheet and acts only on generic
 * cart refreshes. On such a refresh it writes the snippet's current stepper count into the request
 * body, records the request and that count in the sheet's maps keyed by snippet id, then asks the
 * sheet to react. The maps are updated before the sheet is notified, so the sheet's handler sees
 * the new entries. All other refresh callbacks do nothing.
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

class CountRefreshListener(
    private val snippetData: V2ImageTextSnippetType79Data?,
    private val sheet: SubCartBottomSheet
) : RefreshActionListener {
    /**
     * Only refreshGenericCart does any work; this and the remaining callbacks are deliberate
     * no-ops.
     */
    override fun refreshDefault() {
    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {
        data?.let {
            // The count is read here and again for the body, so both get one number, e.g. a
            // stepper at 3 sends "3" and stores 3, and a missing stepper gives 0. The body is
            // written even when the id later turns out null.
            val oldCount = snippetData?.rightContainer?.stepper?.count ?: 0
            (data.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)?.value = (snippetData?.rightContainer?.stepper?.count ?: 0).toString()
            // Like IndexRefreshListener, a null snippetData or a null id skips storing and
            // notifying.
            snippetData?.id?.let { id ->
                // Remember the refresh request and stepper count for this snippet, then update the sheet
                sheet.refreshCartDataMap.put(id, data)
                sheet.selectedCountMap.put(id, oldCount)
                // Called last, after both maps hold this snippet's entry for the given id.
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
