/*
 * Saves item-level cooking instructions to the cart repository, reloads the selected items and
 * logs an analytics event.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.crystal.data.InstructionData

class CartInstructionsListener(val fragment: BaseCartFragment): (List<InstructionData>) -> Unit {
    override
    operator fun invoke(result: List<InstructionData>) {
        val cartFragmentViewModel: CartFragmentViewModel? = fragment.cartViewModel
        // With no view model, nothing is saved or tracked.
        if (cartFragmentViewModel == null)
            return
        val cartRepo = cartFragmentViewModel.cartRepo
        // The identifier comes from the latest calculate-cart result, so it is null if no result
        // has arrived yet.
        cartRepo.updateItemInstructions(
                result,
                cartRepo.calculateCartLiveData.value?.data?.specialInstructions?.itemLevelInstructionsIdentifier
        )
        // Runs after the update, so the reload happens once the new instructions are in the
        // repository.
        cartFragmentViewModel.loadSelectedItems()
        // The event carries the restaurant id, the current cart item count, an empty string and
        // whether this is a pickup flow.
        AnalyticsTracker.trackEvent(
                "O2CartCookingInstructionsAdded",
                cartFragmentViewModel.cartRepo.resId.toString(),
                MenuCartRepository2.MenuCartDefaults.getCartItemCount2(cartFragmentViewModel.cartRepo).toString(),
                "",
                isPickup = CartFragmentViewModel.isPickupFlow(cartFragmentViewModel.cartRepo)
        )
    }
}
