/*
 * Routes refresh callbacks from the shared refresh framework into the menu screen. A cart refresh
 * calls onCartRefresh on the view model, and a menu refresh calls showRefreshPage(null). A search
 * refresh goes to RefreshActionHandler and never touches the view model. Every other refresh kind
 * has an empty body, so it does nothing here. No method reads its payload argument, so only the
 * kind of refresh decides what happens.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.utils.RefreshActionHandler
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

class MenuRefreshListener(val viewModel: MenuFragmentViewModelImpl) : RefreshActionListener {
    /**
     * Left empty, so a default refresh leaves the menu as it is.
     */
    override fun refreshDefault() {
    }
    
    override fun refreshCart(data: CartRefreshPageData?) {
        viewModel.onCartRefresh()
    }

    override fun refreshOrp(data: ORPRefreshPageData?) {}

    override fun refreshCurrentPage() {}

    override fun refreshSearch(data: SearchRefreshData?) {
        // Search results live outside this screen, so the refresh is posted through the shared
        // handler rather than the menu view model.
        RefreshActionHandler.postSearchRefresh()
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {}

    override fun refreshMenu(data: MenuRefreshPageData?) {
        viewModel.showRefreshPage(null)
    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {}

    override fun refreshProfile(data: RefreshProfileData?) {}

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {}

    override fun refreshGeneric(data: GenericRefreshData?) {}

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {}

}
