/*
 * Adapts refresh actions to the menu screen. Only a request to refresh the current page does
 * anything: it calls onPageRefresh on the view model held by the given MenuRvInteractionImpl.
 * Every other refresh kind is accepted and ignored, including profile, menu, cart, search and
 * bottom sheet, so the data passed to it is dropped.
 */
package com.library.zomato.ordering.menucart.helpers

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

class ApiCallRefreshListener(val impl: MenuRvInteractionImpl) : RefreshActionListener {
    override fun refreshProfile(data: RefreshProfileData?) {
    }

    override fun refreshMenu(data: MenuRefreshPageData?) {
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {

    }

    override fun refreshCurrentPage() {
        // The impl's viewmodel is read again on every call, not captured when the listener is
        // built.
        impl.viewmodel.onPageRefresh()
    }

    /**
     * The default refresh does nothing here; the page reloads only through refreshCurrentPage.
     */
    override fun refreshDefault() {

    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {

    }

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {

    }

    override fun refreshGeneric(data: GenericRefreshData?) {

    }

    override fun refreshSearch(data: SearchRefreshData?) {

    }

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
    }

    override fun refreshOrp(data: ORPRefreshPageData?) {

    }

    override fun refreshCart(data: CartRefreshPageData?) {

    }
}
