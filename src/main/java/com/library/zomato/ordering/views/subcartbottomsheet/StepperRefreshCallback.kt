/*
 * Listens for a generic-cart refresh and copies the stepper's current count from a sub-cart
 * snippet into the request body and into the sub-cart sheet. The count is read from the snippet's
 * right-container stepper when the refresh arrives, not fixed when the listener is built. When the
 * snippet has an id, the refresh data and the count are stored in the sheet's maps under that id,
 * and then onPostSetup is called. Every other refresh type does nothing.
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

class StepperRefreshCallback(
    private val snippetData: V2ImageTextSnippetType79Data?,
    private val subCartSheet: SubCartBottomSheetV2
) : RefreshActionListener {
    /**
     * Every refresh hook except the generic-cart one is deliberately empty.
     */
    override fun refreshDefault() {

    }

    override fun refreshCurrentPage() {

    }

    override fun refreshGeneric(refreshDataProvider: GenericRefreshData?) {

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
        refreshDataProvider?.also {
            // If the snippet, its right container, the stepper or its count is missing, the
            // quantity falls back to 0. For example, with no stepper the body value becomes "0"
            // and the sheet records 0.
            val quantity = snippetData?.rightContainer?.stepper?.count ?: 0
            (refreshDataProvider.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)
                    ?.value = (snippetData?.rightContainer?.stepper?.count ?: 0).toString()

            // The request body is written even when the snippet has no id; in that case the
            // sheet's maps are left unchanged.
            snippetData?.id?.also {
                subCartSheet.selectedFormFields[it] = refreshDataProvider
                subCartSheet.quantities[it] = quantity
                // Called only after both maps hold the new entry, so the sheet's follow-up setup
                // reads consistent data.
                subCartSheet.onPostSetup()
            }
        }
    }

    override fun refreshBottomSheet(refreshDataProvider: GenericBottomSheetData?) {

    }

    override fun refreshCart(refreshDataProvider: CartRefreshPageData?) {

    }

    override fun refreshSearch(refreshDataProvider: SearchRefreshData?) {

    }
}
