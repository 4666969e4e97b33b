/*
 * Refresh listener for the home list in which only search refreshes do anything, by forwarding to
 * the fragment's refreshFromSearch. Every other refresh callback is an empty override, so those
 * requests reach this listener and are dropped.
 */
package com.library.zomato.ordering.home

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

class HomeRefreshListener2(private val fragment: HomeListFragment) : RefreshActionListener {
    /**
     * The SearchRefreshData argument is never read, so any search refresh, including a null one,
     * takes the same refresh path on the fragment.
     */
    override fun refreshSearch(refreshSearchData: SearchRefreshData?) {
        fragment.refreshFromSearch()
    }

    /**
     * The remaining overrides exist only to satisfy the interface; giving the home list a reaction
     * to, for example, cart or profile refreshes means filling in the matching method here.
     */
    override fun refreshDefault() { }
    override fun refreshProfile(refreshProfileData: RefreshProfileData?) { }
    override fun refreshCurrentPage() { }
    override fun refreshMenu(refreshMenuPageData: MenuRefreshPageData?) { }
    override fun refreshGenericCart(refreshCartData: RefreshGenericCartData?) { }
    override fun refreshTrBooking(refreshTrBookingData: RefreshTrBookingPageActionData?) { }
    override fun refreshZomatoPayCart(refreshCartData: ZomatoPayRefreshCartActionData?) { }
    override fun refreshGeneric(refreshData: GenericRefreshData?) { }
    override fun refreshBottomSheet(refreshBottomSheetData: GenericBottomSheetData?) { }
    override fun refreshOrp(refreshOrpPageData: ORPRefreshPageData?) { }
    override fun refreshCart(refreshFsCartData: CartRefreshPageData?) { }
}
