package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentsOptionsViewModelImpl.removeCardInBackground(cardId: Int) =
    withContext(Dispatchers.IO) {
        removeCardResponse(cardId)
    }
