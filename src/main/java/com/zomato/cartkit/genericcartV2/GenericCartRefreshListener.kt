/*
 * Receives refresh actions for the generic cart, and only two kinds do anything. A generic-cart
 * refresh with the loader explicitly turned off puts the cart button into a loading state and
 * shimmers the snackbar title and overlay image in place. Every generic-cart refresh then stores
 * the data in the view model, together with this listener's page tag, request code and source. A
 * search refresh posts two payload-free events on the EventBus. All other refresh types are
 * ignored.
 */
package com.zomato.cartkit.genericcartV2

import com.application.zomato.R
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.utils.RefreshSearchEvent
import com.zomato.android.zcommons.utils.RefreshSearchResultsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.utils.addShimmerOverlay

class GenericCartRefreshListener(val cartFragment: GenericCartFragment, val pageTag: String?, val requestCode: Int, val source: String?) : RefreshActionListener {
    override fun refreshCart(data: CartRefreshPageData?) {}
    override fun refreshMenu(data: MenuRefreshPageData?) {}
    override fun refreshProfile(data: RefreshProfileData?) {}
    override fun refreshGenericCart(data: RefreshGenericCartData?) {
        data?.let {
            cartFragment.run {
                // A null shouldShowLoader fails this check, so the in-place shimmer appears only
                // when the flag is exactly false.
                if(data.shouldShowLoader == false) {
                    binding?.genericCartButton?.updatePaymentState(null, true)
                    binding?.genericCartButton?.setCheckoutLoading(true)
                    // Each view gets its dimensions from AtomicViewUtils before the shimmer
                    // overlay is added. The title uses dimen_12 and the overlay image uses
                    // size_48, each paired with dimen_0. A missing snackbar passes null views
                    // through.
                    AtomicViewUtils.applyDimensions(ResourceUtils.getDimension(R.dimen.dimen_12), ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0), snackbar?.title)
                    snackbar?.title?.apply {
                        addShimmerOverlay()
                    }
                    AtomicViewUtils.applyDimensions(ResourceUtils.getDimension(R.dimen.size_48), ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0), snackbar?.overlayImage)
                    snackbar?.overlayImage?.apply {
                        addShimmerOverlay()
                    }
                }

                // This runs whether or not the shimmer branch ran. A null loader flag is passed as
                // true, and a null source is passed as an empty string.
                genericCartViewModel.storeRefreshData(data, pageTag, requestCode, data.shouldShowLoader ?: true, source ?: "")
            }
        }
    }
    override fun refreshOrp(data: ORPRefreshPageData?) {}
    override fun refreshCurrentPage() {}
    /**
     * The data argument is ignored. RefreshSearchEvent is posted before RefreshSearchResultsEvent.
     */
    override fun refreshSearch(data: SearchRefreshData?) {
        EventBus.post(EventMessage(RefreshSearchEvent, null))
        EventBus.post(EventMessage(RefreshSearchResultsEvent, null))
    }
    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {}
    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {}
    override fun refreshDefault() {}
    override fun refreshBottomSheet(data: GenericBottomSheetData?) {}
    override fun refreshGeneric(data: GenericRefreshData?) {}

}
