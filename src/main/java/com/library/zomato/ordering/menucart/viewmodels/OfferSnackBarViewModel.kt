/*
 * Chooses the cart's offer (bxgy first, then discount), decides whether it is unlocked, maps that
 * to a snackbar state through the server's states, and builds the snackbar data. getCartSnackBar
 * pulls its inputs from the repository and keeps both the states it started from and the result;
 * getOfferSnackBar reads those kept states for the unlock flag, previous state and post-state
 * config. voucherSteps remembers every state reached since resetVoucherSteps, and that decides
 * whether a transition animates.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.StateData
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.zomato.ui.atomiclib.utils.ListUtils2

/**
 * Works out the offer snackbar from the offer in the cart and the states the server sent for it.
 * The repository must be set before the first calculation.
 */
class OfferSnackBarViewModel : DispatchStateHolder {

    override lateinit var repository: MenuCartViewModel

    override var skipExpandedState: Boolean = false

    override var lastOfferStates: SnackbarStates? = null

    private var cartSnackBar: OfferSnackBarData? = null

    /**
     * The states already shown since the last reset; a state shown again is not animated again.
     */
    private val voucherSteps = ArrayList<String>()

    override fun getCartSnackBar(useCartData: Boolean): OfferSnackBarData? {
        if (useCartData) {
            // Only the first entry of the repository's states is used; with none, the offer id is
            // empty, which lets the first available offer match.
            val offerStates = ListUtils2.getOrNull(0, repository.offerSnackBarData)
            // Stored before the calculation, which reads it as the last states.
            lastOfferStates = offerStates
            cartSnackBar = getOfferSnackBar(
                repository.bxGyItems,
                repository.discountItems,
                repository.freeFreebieOfferItemCount,
                repository.subTotalForFreebieOffer,
                repository.subtotalWithoutPlanItem,
                repository.getDiscountedSubtotal(),
                offerStates?.offerId.orEmpty()
            )
        }
        // With useCartData false nothing is recalculated; null comes back until a first
        // calculation has run.
        return cartSnackBar
    }

    override fun getOfferSnackBar(
        bxGyItems: Pair<BxgyOffer, ArrayList<OrderItem>>?,
        discountItems: Pair<BaseOfferData, ArrayList<OrderItem>>?,
        freeFreebieOfferItemCount: Int,
        subTotalForFreebieOffer: Double,
        subQualification: Double,
        discountedSubtotal: Double,
        offerId: String
    ): OfferSnackBarData? {
        // The offer named by the states wins; with no id the bxgy offer comes before the discount.
        val offer: BaseOfferData = listOfNotNull(bxGyItems?.first, discountItems?.first)
            .firstOrNull { offerId.isEmpty() || it.id == offerId } ?: return null
        // Compared by identity, so the items come from whichever pair the chosen offer was taken
        // from.
        val offerItems = if (offer === bxGyItems?.first) bxGyItems?.second else discountItems?.second
        val isFreebie = offer is FreebieOffer
        // A freebie is unlocked once a free item is counted and its subtotal is positive; any
        // other offer once it has items and the discounted subtotal is below the qualifying one,
        // e.g. 450 against 500 is unlocked, 500 against 500 is not.
        val unlocked = if (isFreebie) freeFreebieOfferItemCount > 0 && subTotalForFreebieOffer > 0
        else !offerItems.isNullOrEmpty() && discountedSubtotal < subQualification
        val state = when {
            unlocked -> StateData.STATE_OFFER_UNLOCKED
            // Not unlocked but with a positive qualifying subtotal gives the item-added state;
            // zero or less gives the default state.
            subQualification > 0 -> StateData.STATE_ITEM_ADDED
            else -> StateData.STATE_DEFAULT
        }
        // The offer's own states come first, else the last states kept.
        val states = offer.snackbarStates ?: lastOfferStates
        val stateData = states?.states?.firstOrNull { it.state == state }
        // A matching state may be replaced by its sub-state; with no match the computed state is
        // used as is.
        val newState = stateData?.overriddenSubState ?: stateData?.state ?: state
        val previousState = lastOfferStates?.currentState
        // A state reached for the first time since the last reset counts as a new step.
        val isNewStep = !voucherSteps.contains(newState)
        if (isNewStep) voucherSteps.add(newState)
        return OfferSnackBarData(
            offerType = when {
                // Checked in order, so a bxgy offer is typed bxgy before the freebie test.
                offer is BxgyOffer -> MessageType.TYPE_BXGY
                isFreebie -> MessageType.TYPE_FREEBIE
                else -> MessageType.TYPE_PROMO
            },
            newSnackbarState = newState,
            offerTag = offer.offerTag,
            isPositiveMessage = unlocked,
            offerCategory = offer.offerCategory,
            offerData = offer,
            isOfferUnlockedAlready = lastOfferStates?.isOfferUnlockedAlready == true || unlocked,
            showSnackbarUpdateAnimation = offer.shouldAnimateSnackBarOnTransition == true &&
                previousState != null && previousState != newState && isNewStep,
            postStateConfig = lastOfferStates?.currentPostStateConfig
        )
    }

    /**
     * After clearing, each state counts as new again and can animate on its next transition.
     */
    override fun resetVoucherSteps() {
        voucherSteps.clear()
    }
}
