/*
 * Builds ADCBTouchPointsViewModel with a SavedStateHandle taken from the owner's saved-state
 * registry. It passes along the payment request, card and repository given to the factory, with
 * null default arguments.
 */
package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointsRepository
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class ADCBTouchPointsViewModelFactory(
    owner: SavedStateRegistryOwner,
    val paymentRequest: PaymentRequest,
    val card: ZCard,
    val repo: TouchPointsRepository
) : AbstractSavedStateViewModelFactory(owner, null) {
    /**
     * Ignores key and modelClass and returns the touch-points ViewModel. The unchecked cast to T
     * means callers must request that class.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return ADCBTouchPointsViewModel(
            handle,
            paymentRequest,
            card,
            repo
        ) as T
    }
}
