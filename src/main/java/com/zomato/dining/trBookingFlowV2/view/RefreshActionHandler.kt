/*
 * Routes refresh actions for the TrBookingFragment screen. A booking-page refresh is forwarded to
 * the fragment's view model through applyRefreshAction. Every other RefreshActionListener callback
 * shown here has an empty body, so those refresh kinds are accepted and ignored. The handler keeps
 * no state of its own and reads the view model from the fragment on each call.
 */
package com.zomato.dining.trBookingFlowV2.view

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

class RefreshActionHandler(
    val fragment: TrBookingFragment
) : RefreshActionListener {

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
        // The data is passed on unchanged, including null, so applyRefreshAction decides what a
        // null refresh means.
        fragment.viewModel.applyRefreshAction(data)
    }

    /**
     * This and the following overrides do nothing, so default, profile, menu, cart, search,
     * bottom-sheet and similar refresh requests cause no change on this screen.
     */
    override fun refreshDefault() {

    }

    override fun refreshProfile(data: RefreshProfileData?) {

    }

    override fun refreshCurrentPage() {

    }

    override fun refreshMenu(data: MenuRefreshPageData?) {

    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {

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
