/*
 * Takes refresh actions for the menu-cart activity, but only a menu refresh has any effect: its
 * page data goes to the activity's view model through onMenuRefresh. Every other kind, such as
 * cart, search, profile, booking, generic or current-page, is accepted and ignored, so sending one
 * of those to this listener changes nothing. The view model is reached with a safe call, so a menu
 * refresh that arrives while the activity has no view model is also dropped.
 */
package com.library.zomato.ordering.menucart.views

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

class MenuCartRefreshListener(private val activity: MenuCartActivity) : RefreshActionListener {
    override fun refreshCart(data: CartRefreshPageData?) {
        // Default empty implementation
    }

    override fun refreshOrp(data: ORPRefreshPageData?) {
        // Default empty implementation
    }

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
        // Default empty implementation
    }

    override fun refreshSearch(data: SearchRefreshData?) {
        // Default empty implementation
    }

    override fun refreshGeneric(data: GenericRefreshData?) {
        // Default empty implementation
    }

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
        // Default empty implementation
    }

    override fun refreshMenu(data: MenuRefreshPageData?) {
        // data may be null and is passed on unchanged; onMenuRefresh decides what a null means.
        activity.viewModel?.onMenuRefresh(data)
    }

    /**
     * Even a request to refresh the current page has no effect here.
     */
    override fun refreshCurrentPage() {
        // Default empty implementation
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {
        // Default empty implementation
    }

    override fun refreshProfile(data: RefreshProfileData?) {
        // Default empty implementation
     }

    override fun refreshDefault() {
        // Default empty implementation
    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
        // Default empty implementation
   }
}
