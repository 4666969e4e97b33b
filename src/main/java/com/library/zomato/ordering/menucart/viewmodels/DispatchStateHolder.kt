package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel

/**
 * Holds the offer snackbar state of the menu between cart changes and works out the snackbar
 * for the current offer.
 */
interface DispatchStateHolder {

    val repository: MenuCartViewModel

    /**
     * Once an expanded snackbar has been shown, later snackbars skip their expanded state.
     */
    var skipExpandedState: Boolean

    /**
     * The offer states that the last calculation started from.
     */
    var lastOfferStates: SnackbarStates?

    /**
     * The snackbar for the cart: worked out again from the cart when useCartData is true, else the
     * last one worked out.
     */
    fun getCartSnackBar(useCartData: Boolean): OfferSnackBarData?

    fun getOfferSnackBar(
        bxGyItems: Pair<BxgyOffer, ArrayList<OrderItem>>?,
        discountItems: Pair<BaseOfferData, ArrayList<OrderItem>>?,
        freeFreebieOfferItemCount: Int,
        subTotalForFreebieOffer: Double,
        subQualification: Double,
        discountedSubtotal: Double,
        offerId: String
    ): OfferSnackBarData?

    fun resetVoucherSteps()
}
