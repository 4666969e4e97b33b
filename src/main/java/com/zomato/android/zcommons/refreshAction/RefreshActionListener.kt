/*
 * Declares the callbacks a screen implements to handle refresh actions, one method per refresh
 * kind. Each method takes a nullable payload, so implementations must handle null. Extending
 * RefreshAction lets a listener be held wherever that marker type is expected.
 */
package com.zomato.android.zcommons.refreshAction

import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

interface RefreshActionListener : RefreshAction{
    /**
     * refreshDefault and refreshCurrentPage carry no data, so they can only reload from the
     * implementer's own state.
     */
    fun refreshDefault()
    fun refreshProfile(refreshProfileData: RefreshProfileData?)
    fun refreshCurrentPage()
    fun refreshMenu(refreshData: MenuRefreshPageData?)
    /**
     * When this payload comes from Gson, its deserializer sets shouldShowLoader to true if the key
     * is absent, so it is never null.
     */
    fun refreshGenericCart(refreshData: RefreshGenericCartData?)
    fun refreshTrBooking(refreshData: RefreshTrBookingPageActionData?)
    fun refreshZomatoPayCart(refreshZomatoPayCartActionData: ZomatoPayRefreshCartActionData?)
    fun refreshGeneric(refreshData: GenericRefreshData?)
    fun refreshSearch(refreshData: SearchRefreshData?)
    fun refreshBottomSheet(data: GenericBottomSheetData?)
    fun refreshOrp(refreshData: ORPRefreshPageData?)
    fun refreshCart(refreshData: CartRefreshPageData?)
    
}
