/*
 * Listens for a refresh result after a fixed quantity has been chosen on a sub-cart snippet, and
 * passes that quantity to the sub-cart sheet. Only the generic-cart refresh does any work. It
 * writes the quantity into the request body and records it, along with the refresh data, in the
 * sheet's maps under the snippet id, then calls the sheet's onPostSetup. Every other refresh type
 * is left empty, so those refreshes do nothing here.
 */
package com.library.zomato.ordering.views.subcartbottomsheet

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

class QuantityRefreshCallback(
    private val quantity: Int,
    private val snippetData: V2ImageTextSnippetType79Data?,
    private val subCartSheet: SubCartBottomSheetV2
) : RefreshActionListener {
    override fun refreshDefault() {

    }

    override fun refreshCurrentPage() {

    }

    override fun refreshMenu(refreshDataProvider: MenuRefreshPageData?) {

    }

    override fun refreshOrp(refreshDataProvider: ORPRefreshPageData?) {

    }

    override fun refreshProfile(refreshDataProvider: RefreshProfileData?) {

    }

    override fun refreshTrBooking(refreshDataProvider: RefreshTrBookingPageActionData?) {

    }

    override fun refreshZomatoPayCart(refreshDataProvider: ZomatoPayRefreshCartActionData?) {

    }

    override fun refreshGenericCart(refreshDataProvider: RefreshGenericCartData?) {
        // A null refresh result changes nothing.
        refreshDataProvider?.also {
            (it.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)?.value =
                quantity.toString()
            // The request body gets the quantity even when the snippet or its id is missing, but
            // the sheet is updated only when an id exists. Example: with quantity 3 and id "t1",
            // the body value becomes "3", and the sheet stores the refresh data and 3 under "t1".
            snippetData?.also { data ->
                data.id?.also {
                    subCartSheet.selectedFormFields[it] = refreshDataProvider
                    subCartSheet.quantities[it] = quantity
                    // Runs after both maps are written, so the sheet sees the new entry and the
                    // new count together.
                    subCartSheet.onPostSetup()
                }
            }
        }
    }

    override fun refreshGeneric(refreshDataProvider: GenericRefreshData?) {

    }

    override fun refreshBottomSheet(refreshDataProvider: GenericBottomSheetData?) {

    }

    override fun refreshCart(refreshDataProvider: CartRefreshPageData?) {

    }

    override fun refreshSearch(refreshDataProvider: SearchRefreshData?) {

    }
}
