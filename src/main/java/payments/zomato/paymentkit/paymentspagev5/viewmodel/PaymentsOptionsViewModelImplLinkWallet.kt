/*
 * Runs the wallet-link request and its response handling on the IO dispatcher, suspending the
 * caller until both finish.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.FormBody

internal suspend fun PaymentsOptionsViewModelImpl.linkWallet(body: FormBody, errorMessage: String) =
    withContext(Dispatchers.IO) {
        linkWalletResponse(body, errorMessage)
    }
