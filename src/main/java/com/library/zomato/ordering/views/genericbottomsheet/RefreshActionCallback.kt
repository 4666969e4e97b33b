/*
 * Refresh listener for the generic bottom sheet that acts on bottom sheet refreshes only; every
 * other refresh kind is accepted and ignored.
 */
package com.library.zomato.ordering.views.genericbottomsheet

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

internal class RefreshActionCallback(private val sheet: GenericBottomSheetV2) : RefreshActionListener {

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
        // The new data, null included, is stored on the sheet before setupViewElements rebuilds
        // its views, replacing the previous sheet data rather than merging with it.
        sheet.sheetData = data
        sheet.setupViewElements()
    }

    /**
     * Default, profile, page, menu, cart, booking, pay, generic, search and ORP refreshes all have
     * empty bodies here, so such requests change nothing on this sheet.
     */
    override fun refreshDefault() {}

    override fun refreshProfile(data: RefreshProfileData?) {}

    override fun refreshCurrentPage() {}

    override fun refreshMenu(data: MenuRefreshPageData?) {}

    override fun refreshGenericCart(data: RefreshGenericCartData?) {}

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {}

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {}

    override fun refreshGeneric(data: GenericRefreshData?) {}

    override fun refreshSearch(data: SearchRefreshData?) {}

    override fun refreshOrp(data: ORPRefreshPageData?) {}

    override fun refreshCart(data: CartRefreshPageData?) {}
}
