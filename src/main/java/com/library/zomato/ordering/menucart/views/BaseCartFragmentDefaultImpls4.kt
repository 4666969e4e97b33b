/*
 * Records how long the cart took to render and load once the list RecyclerView is ready, then
 * refreshes the cart view. Two passes run in order over the fragment's view model. First, a
 * foreground cart stops the CART_RENDERED trace, logs the matching perf entry and scrolls to any
 * section the cart data names. Second, when both the view model and cart data exist, it either
 * reports a full page load or sends a lighter background-load event. The refresh at the end runs
 * in every case.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartPageLoadCallType
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.lib.data.action.ScrollToItemActionData

internal class BaseCartFragmentDefaultImpls4(
    private val fragment: BaseCartFragment,
    private val updateCartData: UpdateCartData
) : Function1<RecyclerView, Unit> {
    override fun invoke(it: RecyclerView) {
        // Render timing and the section scroll apply only to a foreground cart; a null view model
        // counts as not foreground.
        if (fragment.cartViewModel?.isForegroundCart() == true) {
            val resId: String =
                fragment.cartViewModel?.cartRepoHelper?.resId?.toString() ?: ""
            TraceManager.stopTraceWithAttributes(
                "CART_RENDERED",
                hashMapOf(
                    "res_id" to resId
                )
            )
            JumboPerfTrace.logPerfTrace(
                "CART_RENDERED",
                JumboPerfTrace.PageName.CART,
                JumboPerfTrace.BusinessType.O2,
                fragment.cartViewModel?.cartRepoHelper?.resId?.toString()
            )
            // The section scroll happens only when the server data names a section id.
            updateCartData.cartData?.scrollToSectionId?.let {
                fragment.scrollToItem(
                    ScrollToItemActionData(
                        it
                    )
                )
            }
        }
        val vm = fragment.cartViewModel
        if (vm != null) {
            (updateCartData.cartData)?.let {
                val cartRepo = vm.cartRepo
                val configMode = vm.cartConfigMode
                // A page load is reported for foreground carts, or for any cart while a view-cart
                // click timestamp is pending (non-zero).
                if (it.cartMode == CartMode.FOREGROUND || cartRepo.viewCartClickTimestamp != 0L) {
                    val requestTime = if (cartRepo.viewCartClickTimestamp != 0L) cartRepo.viewCartClickTimestamp else it.requestTriggerTimestamp
                    // A background cart with a pending click is reported as CONCURRENT; every
                    // other case keeps the call type that arrived with the data.
                    cartRepo.trackCartPageLoaded(
                        it,
                        if (cartRepo.viewCartClickTimestamp != 0L && it.cartMode == CartMode.BACKGROUND) CartPageLoadCallType.CONCURRENT else it.cartPageLoadCallType,
                        configMode
                    )
                    // The click stamp is cleared so the next update is not reported as
                    // click-triggered again.
                    cartRepo.viewCartClickTimestamp = 0L
                } else {
                    // The elapsed time is now minus the trigger time. For example, a trigger at
                    // 5000 ms with now at 5300 ms sends "300". Errors are passed to
                    // trackCartFailure instead of being thrown.
                    try {
                        AnalyticsTracker.trackEvent(
                            "O2BgCartPageLoaded",
                            cartRepo.resId.toString(),
                            (System.currentTimeMillis() - it.requestTriggerTimestamp).toString()
                        )
                    } catch (e: Exception) {
                        CartRepoImpl.trackCartFailure("O2BgCartPageLoaded", e)
                    }
                }
            }
        }
        fragment.refreshCartView()
    }

}
