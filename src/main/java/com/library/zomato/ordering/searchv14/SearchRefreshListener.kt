package com.library.zomato.ordering.searchv14

import com.library.zomato.commonskit.CommonsKitHelper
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

/**
 * Listener for performing refresh actions, for pages returning [SearchRefreshData].
 */
class SearchRefreshListener(private val fragment : SearchV14Fragment) : RefreshActionListener {

    /**
     * A null refreshSearchData keeps the existing custom query params, but the page is still
     * refreshed.
     */
    override fun refreshSearch(refreshSearchData : SearchRefreshData?) {
        // setting custom query param for fetching search results, based on the data received in action.
        refreshSearchData?.let {
            // The postBody is parsed as a flat String-to-String JSON map; its keys become the
            // custom query params.
            val queryParams = CommonsKitHelper.fromJson<HashMap<String, String>>(HashMap<String, String>().javaClass, it.postBody)
            fragment.viewModel.setCustomQueryParams(queryParams)
        }

        // Runs after the params are set, so the reload uses them.
        fragment.refreshPage()
    }

    /**
     * Every other refresh type is a no-op for this page; only refreshSearch acts.
     */
    override fun refreshDefault() {
        //empty fun
    }

    override fun refreshProfile(data: RefreshProfileData?) {
        //empty fun
    }

    override fun refreshCurrentPage() {
        //empty fun
    }

    override fun refreshMenu(data: MenuRefreshPageData?) {
        //empty fun
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {
        //empty fun
    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
        //empty fun
    }

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
        //empty fun
    }

    override fun refreshGeneric(refreshData: GenericRefreshData?) {
        //empty fun
    }

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
        //empty fun
    }

    override fun refreshOrp(refreshData: ORPRefreshPageData?) {
        //empty fun
    }

    override fun refreshCart(refreshData: CartRefreshPageData?) {
        //empty fun
    }

}
