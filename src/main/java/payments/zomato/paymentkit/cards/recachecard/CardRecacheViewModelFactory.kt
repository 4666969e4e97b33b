/*
 * Builds the CVV ViewModel with a saved-state handle taken from owner. It passes the same model,
 * repository and application to every instance it creates, with no default arguments for the
 * handle.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel

class CardRecacheViewModelFactory(owner: SavedStateRegistryOwner, private val cardReCacheModel: CardRecacheModel, private val repo: CardRecacheRepository, private val app: Application) : AbstractSavedStateViewModelFactory(owner, null) {
    /**
     * modelClass is ignored and a CardCVVViewModel is always returned. The unchecked cast means
     * asking for another class fails where the caller uses the result.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = CardCVVViewModel(handle, cardReCacheModel, repo, app) as T
}
