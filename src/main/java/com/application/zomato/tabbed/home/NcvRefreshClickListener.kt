/*
 * Turns a retry or refresh click into one call on target, chosen by type. Each branch casts target
 * to the class it expects, so a wrong pairing throws ClassCastException. Any type not listed,
 * including negatives, reloads the wallet page.
 */
package com.application.zomato.tabbed.home

import android.view.View
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel
import com.application.zomato.zomatoMoney.ZomatoMoneyLandingVMImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageVM
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2ViewModel
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import payments.zomato.wallet.ZWalletBaseCartVMImpl

class NcvRefreshClickListener(private val target: Any, private val type: Int) : ClickActionHandler {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                target as LoadingErrorStateData
                // Delegates to the state data's own listener; a null listener makes the click do
                // nothing.
                target.refreshClickListener?.onClick(view)
            }
            1 -> {
                target as FeedListFragmentViewModel
                // Retries with the overlay data currently held by the view model.
                target.onOverlayClick(target.overlayData)
            }
            2 -> {
                target as ZomatoMoneyLandingVMImpl
                // Only hides the overlay; nothing is refetched.
                target.setOverlayVisible(false)
            }
            3 -> {
                target as ProductListingViewModel
                target.fetchPaginatedListingWidgetData()
            }
            4 -> {
                target as OrderSummaryActivity
                // Refetches the activity's current tab id, passing true.
                target.presenter.fetchTab(target.tabId, true)
            }
            5 -> {
                target as FullScreenVideoPlayer1PageVM
                target.repository.fetchData()
            }
            6 -> {
                target as FullScreenVideoPlayer2ViewModel
                target.repository.loadPlaylist()
            }
            7 -> {
                // Runs any no-argument lambda and ignores its result.
                target as Function0<*>
                target.invoke()
            }
            8 -> {
                target as GiftCardOrderSummaryFragment
                // The order id comes from the fragment's arguments under KEY_ORDER_ID, and is null
                // when the key or the arguments are absent.
                target.viewModel?.fetchOrderSummary(target.arguments?.getString("KEY_ORDER_ID"))
            }
            9 -> {
                target as CrystalFragmentV2VMImpl
                target.isNavigating.value = true
                target.isSwipeEnabled.value = true
            }
            10 -> {
                target as RestaurantActivity
                // Reloads through the snippet view model, and is skipped when that model is null.
                target.getSnippetViewModel()?.getData()
            }
            11 -> {
                target as UserSnippetViewModel<*>
            }
            else -> {
                target as ZWalletBaseCartVMImpl
                target.loadPage()
            }
        }
    }
}
