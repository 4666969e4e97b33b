/*
 * A single LiveData observer class is reused for several menu events, and eventType decides how
 * each emitted value is cast and applied to the given MenuFragment. Type 0 styles the floating
 * buttons, type 1 shows a dine alert, type 2 runs a gold action carrying a computed offer
 * discount, and any other type binds or hides the offer snackbar. The casts are unchecked, so each
 * instance must observe LiveData of the matching value type. A non-null value of the wrong type
 * throws ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.GoldActionHandler
import com.library.zomato.ordering.menucart.gold.helpers.OfferDiscountCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.utils.OfferSnackbarBinder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData

class MenuObserver<T>(val fragment: MenuFragment, val eventType: Int) : Observer<T> {
    override fun onChanged(t: T) {
        when (eventType) {
            0 -> {
                val menuFragment = this.fragment
                val fabButtonData = t as MenuFabButtonData?
                val isSearchEmpty = menuFragment.viewModel?.isSearchEmpty() ?: false
                // With an empty search only the V2 button is styled and the floating button
                // container is hidden. Otherwise the primary and secondary buttons share one style
                // and the container is shown.
                if (isSearchEmpty) {
                    val fabV2 = menuFragment.menuFabV2View
                    val fabStyleV2 = menuFragment.fabStyleLambdaV2(fabButtonData)
                    fabStyleV2.invoke(fabV2)
                    menuFragment.fabContainer.visibility = View.GONE
                } else {
                    val fab = menuFragment.menuFabView
                    val fabStyle = menuFragment.fabStyleLambda(fabButtonData, menuFragment)
                    fabStyle.invoke(fab)
                    fabStyle.invoke(menuFragment.menuFabSecondaryView)
                    menuFragment.fabContainer.visibility = View.VISIBLE
                }
                // Runs for both paths, one second later, and only when the fragment has a handler.
                menuFragment.handler?.postDelayed(MultiActionRunnable(menuFragment, 4), 1000L)
            }
            1 -> {
                val menuFragment = this.fragment
                val alertData = t as AlertActionData?
                if (alertData != null) {
                    // The alert is shown only while the fragment is added and its activity is
                    // neither finishing nor destroyed. Showing a dialog on a dead activity's
                    // window would fail.
                    val fragment = if (menuFragment.isAdded) menuFragment else null
                    fragment?.let {
                        val activity = it.activity
                        activity?.let {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                DineUtils.showAlert(activity, alertData, menuFragment.menuFragmentDineCallback)
                            }
                        }
                    }
                }
            }
            2 -> {
                val menuFragment = this.fragment
                // This cast is non-nullable, so a null value throws here rather than being
                // skipped.
                val pair = t as Pair<ActionItemData?, OfferSnackBarData>
                val actionItemData = pair.first
                val offerData = pair.second.offerData
                val menuRepository = menuFragment.viewModel?.getMenuRepository()
                // Nothing happens unless the repository, the action item and the offer data are
                // all present.
                if (menuRepository != null && actionItemData != null && offerData != null) {
                    val context = menuFragment.context
                    val viewModel = menuFragment.viewModel
                    val resId = menuRepository.resId
                    val isGoldUser = OrderSDK.getInstance().isGoldUser()
                    val actionItem = pair.first
                    val selectedItems = menuRepository.selectedItems
                    // The discount is worked out from the currently selected items against the
                    // offer, then formatted with the repository's currency symbol, or with no
                    // symbol when none is set.
                    val calculateOfferDiscount = OfferDiscountCalculator.calculateOfferDiscount(
                        selectedItems,
                        offerData
                    )
                    val currencySymbol = menuFragment.viewModel?.getMenuRepository()?.currency ?: ""
                    val formatPriceWithCurrency = MenuCartUIHelper.formatPriceWithCurrency(
                        calculateOfferDiscount,
                        currencySymbol,
                        false,
                        true
                    )
                    GoldActionHandler.handleAction(
                        context,
                        viewModel,
                        GoldActionWithTrackingData(
                            resId,
                            isGoldUser,
                            GoldActionData(actionItem, 8, formatPriceWithCurrency)
                        )
                    )
                }
            }
            else -> {
                val menuFragment = this.fragment
                val snackBarData = t as OfferSnackBarData?
                if (snackBarData != null) {
                    val titleText = snackBarData.snackbarSnippetData?.titleData?.text
                    // A null or blank snackbar title hides the snackbar instead of binding it.
                    if (titleText.isNullOrBlank()) {
                        menuFragment.setSnackbarVisibility(View.GONE)
                    } else {
                        // The checkout button's live value is read twice; both reads must show it
                        // visible with its own snackbar snippet for this one to be suppressed.
                        val isCheckoutButtonShown =
                            menuFragment.viewModel?.getMenuCheckoutButtonLiveData()?.value?.show == true
                        // the checkout button already shows its own snackbar
                        if (isCheckoutButtonShown &&
                            menuFragment.viewModel?.getMenuCheckoutButtonLiveData()?.value?.snackBarData?.snackbarSnippetData != null) {
                            menuFragment.setSnackbarVisibility(View.GONE)
                            return
                        }
                        menuFragment.setSnackbarVisibility(View.VISIBLE)
                        // The context is taken only when the snackbar container exists, which
                        // keeps the non-null assertion below from throwing.
                        val context = menuFragment.context?.takeIf { menuFragment.snackbarContainer != null }
                        if (context != null) {
                            val container = menuFragment.snackbarContainer!!
                            val viewModel = menuFragment.viewModel
                            val bool = false
                            OfferSnackbarBinder.bindOfferSnackbar(
                                context, container, snackBarData, viewModel, bool, bool
                            )
                        }
                    }
                } else {
                    // A null value clears the snackbar.
                    menuFragment.setSnackbarVisibility(View.GONE)
                }
            }
        }
    }
}
