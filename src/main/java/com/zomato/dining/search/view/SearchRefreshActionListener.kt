/*
 * Receives refresh actions for the dining search fragment and reacts only to search refreshes;
 * every other kind of refresh, including refreshCurrentPage and refreshDefault, is accepted and
 * ignored.
 */
package com.zomato.dining.search.view

import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class SearchRefreshActionListener(
    val fragment: DiningSearchV14Fragment
) : RefreshActionListener {
    /**
     * Refresh params are applied before retainFilterRailAndRefresh is called; a null refreshData
     * skips only that step, and the refresh still happens.
     */
    override fun refreshSearch(refreshData: SearchRefreshData?) {
        fragment.apply {
            refreshData?.let { applyRefreshParams(it) }
            retainFilterRailAndRefresh()
        }
    }

    /**
     * The cart, ORP, bottom sheet, generic, pay cart, booking, generic cart, menu and profile
     * refreshes below have empty bodies, so these actions change nothing on this screen.
     */
    override fun refreshCart(refreshData: CartRefreshPageData?) {
    }

    override fun refreshOrp(refreshData: ORPRefreshPageData?) {
    }

    override fun refreshBottomSheet(refreshData: GenericBottomSheetData?) {
    }

    override fun refreshGeneric(refreshData: GenericRefreshData?) {
    }

    override fun refreshZomatoPayCart(refreshData: ZomatoPayRefreshCartActionData?) {
    }

    override fun refreshTrBooking(refreshData: RefreshTrBookingPageActionData?) {
    }

    override fun refreshGenericCart(refreshData: RefreshGenericCartData?) {
    }

    override fun refreshMenu(refreshData: MenuRefreshPageData?) {
    }

    override fun refreshCurrentPage() {
    }

    override fun refreshProfile(refreshData: RefreshProfileData?) {
    }

    override fun refreshDefault() {
    }
}
