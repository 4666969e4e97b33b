package com.library.zomato.ordering.dine.history.orderDetails.view

import android.view.View
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.fab.MenuFabV2
import com.library.zomato.ordering.menucart.rv.viewholders.ItemStepperViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.LocationViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.order.address.ui.AddressAdapter
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.pelnenix.pineperks.screens.activities.MinKYCWebView
import com.pelnenix.pineperks.screens.activities.SelfieValidationHolder

/**
 * Shared click listener; [kind] fixes both the type of [target] and what a tap does.
 */
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Cross button of the dine payment status page closes it.
            1 -> (target as DinePaymentStatusFragment).activity?.onBackPressed()
            // A tap on the shade behind the open fab menu closes the menu.
            2 -> (target as MenuFabV2.MenuFabHolder).collapse(null)
            // Dish description tap.
            5 -> (target as MenuItemViewHolder).run {
                listener?.onMenuItemDescClicked(viewModel.menuItem)
            }
            // Image of a recommended dish; nothing happens before the holder is bound.
            7 -> (target as ItemStepperViewHolder).run {
                recommendedItem?.let { listener.onMenuItemImageClicked(it, adapterPosition, false) }
            }
            // "Change" on the selected location row.
            8 -> (target as LocationViewHolder).communicator.onLocationChangeClicked()
            // "Add an address" in the address list footer.
            19 -> (target as AddressAdapter.UserAddressActionListener).onAddAddressClicked()
            // The bottom search bar of the map goes back to the search list, as the top one does.
            20 -> (target as LocationMapFragment).activity?.onBackPressed()
            // A tap outside the order-for-someone sheet closes the host.
            22 -> (target as OrderForSomeOneActivity).finish()
            // The header's search icon opens the search with the search bar's action.
            24 -> (target as SearchV14Fragment).run {
                openAutoSuggestion(searchBarData?.actionItemData, searchBarData?.trackingDataList, null)
            }
            // Toolbar navigation of the KYC web view.
            27 -> (target as MinKYCWebView).onBackPressed()
            // The captured selfie is dropped and the live preview comes back (validation of the
            // captured photo is the other button's action).
            28 -> (target as SelfieValidationHolder).view.run { startCamera(lensFacing) }
        }
    }
}
