/*
 * Reacts to refresh actions for a cart screen, but only three RefreshActionListener callbacks do
 * any work; all the others have empty bodies. A menu refresh is broadcast on the EventBus under
 * RatingEventKey. A search refresh is handed to RefreshActionHandler. A cart refresh first copies
 * any new request parameters into the view model's cartRepo and then asks the view model to
 * refresh. The listener holds no state of its own beyond the view model and pageTag it was built
 * with.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.utils.RatingEventKey
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class CartRefreshListener(val viewModel: CartFragmentViewModel, private val pageTag: String?) : RefreshActionListener {

    override fun refreshDefault() {
    }
    override fun refreshProfile(data: RefreshProfileData?) {}
    override fun refreshCurrentPage() {}
    override fun refreshGenericCart(data: RefreshGenericCartData?) {}
    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {}
    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {}
    override fun refreshGeneric(data: GenericRefreshData?) {}
    override fun refreshBottomSheet(data: GenericBottomSheetData?) {}
    override fun refreshOrp(data: ORPRefreshPageData?) {}
    override fun refreshMenu(data: MenuRefreshPageData?) {
        // The message carries a null payload, so receivers can react only to the key itself.
        EventBus.post(EventMessage(RatingEventKey, null))
    }
    override fun refreshSearch(data: SearchRefreshData?) {
        RefreshActionHandler.postSearchRefresh()
    }
    override fun refreshCart(data: CartRefreshPageData?) {
        // Each parameter set is replaced only when present; a null data object or a null field
        // keeps whatever cartRepo already holds.
        data?.additionalPostbackParams?.let {
            viewModel.cartRepo.additionalPostbackParams = it
        }

        data?.postParams?.let {
            viewModel.cartRepo.postParams = it
        }
        // Runs after both assignments, so the refresh sees the new parameters; it runs even when
        // data is null.
        viewModel.applyRunnrTipAndRefresh(pageTag, false)
    }
}
