/*
 * Runs the card-removal request and its handling on the IO dispatcher, suspending until done.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentsOptionsViewModelImpl.removeCard(cardId: Int) =
    withContext(Dispatchers.IO) {
        removeCardResponse(cardId)
    }
