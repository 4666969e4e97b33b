package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentsOptionsViewModelImpl.removeVpaInBackground(vpaId: Int) =
    withContext(Dispatchers.IO) {
        removeVpaResponse(vpaId)
    }
