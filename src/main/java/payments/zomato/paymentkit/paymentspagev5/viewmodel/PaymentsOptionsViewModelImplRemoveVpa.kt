/*
 * Runs the VPA-removal request and its handling on the IO dispatcher, suspending until done.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentsOptionsViewModelImpl.removeVpa(vpaId: Long) =
    withContext(Dispatchers.IO) {
        removeVpaResponse(vpaId)
    }
