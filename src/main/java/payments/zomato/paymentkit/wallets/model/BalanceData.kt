package payments.zomato.paymentkit.wallets.model

import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData

/**
 * The credits balance row of the wallet history.
 */
class BalanceData(private val balanceText: String?) : CustomRecyclerViewData() {
    init {
        viewType = 3
    }

    fun getBalanceText(): String? = balanceText
}
