/*
 * Answers refresh actions for a GenericCartFragment; only generic cart and search refreshes do
 * anything, and every other refresh kind is ignored. A generic cart refresh goes to the view model
 * together with the sourceTag, position and source given at construction. When that refresh asks
 * for no page loader, the cart button and the snackbar are first put into inline loading states.
 * Search refreshes are posted through RefreshActionHandler.
 */
package com.application.zomato.genericcart

import com.application.zomato.R
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.utils.UiViewUtils

class GenericCartRefreshListener(
    val fragment: GenericCartFragment,
    val sourceTag: String,
    val position: Int,
    val source: String
) : RefreshActionListener {

    override fun refreshGenericCart(data: RefreshGenericCartData?) {
        // Null data does nothing: no loading state is shown and the view model is not called.
        data?.let {
            // Without the page loader, the cart button and the snackbar show their own loading state
            if (it.shouldShowLoader == false) {
                fragment.binding?.genericCartButton?.updatePaymentState(null, true)
                fragment.binding?.genericCartButton?.setCheckoutLoading(true)
                // Each snackbar view gets a size from dimen_12 or size_48 together with dimen_0
                // before applyLoadingState, which gives the loading placeholder a set shape.
                ViewUtils2.setViewSize(
                    fragment.snackbar?.title,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12),
                    ResourceUtils.getDimension(R.dimen.dimen_0).toInt()
                )
                // Each snackbar view is skipped separately if it is missing, so a snackbar with
                // only a title still gets its loading state.
                fragment.snackbar?.title?.let { title -> UiViewUtils.applyLoadingState(title) }
                ViewUtils2.setViewSize(
                    fragment.snackbar?.overlayImage,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.size_48),
                    ResourceUtils.getDimension(R.dimen.dimen_0).toInt()
                )
                fragment.snackbar?.overlayImage?.let { image -> UiViewUtils.applyLoadingState(image) }
            }
            // The listener passes its own sourceTag, position and source on every call, so each
            // instance is tied to a single caller.
            fragment.genericCartViewModel.handleRefreshAction(it, sourceTag, position, it.shouldShowLoader ?: true, source)
        }
    }

    override fun refreshCurrentPage() {}

    override fun refreshMenu(refreshMenuPageData: MenuRefreshPageData?) {}

    override fun refreshTrBooking(refreshTrBookingPageActionData: RefreshTrBookingPageActionData?) {}

    override fun refreshSearch(searchRefreshData: SearchRefreshData?) {
        // The search refresh data is not used; a refresh is only signalled.
        RefreshActionHandler.postSearchRefresh()
    }

    override fun refreshProfile(refreshProfileData: RefreshProfileData?) {}

    override fun refreshDefault() {}

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {}

    override fun refreshGeneric(data: GenericRefreshData?) {}

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {}

    override fun refreshOrp(data: ORPRefreshPageData?) {}

    override fun refreshCart(data: CartRefreshPageData?) {}

}
