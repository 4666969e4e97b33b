package payments.zomato.paymentkit.wallets.model

import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData

/**
 * The "earn more credits" prompt of the wallet history.
 */
class EarnCreditsData(val title: String?, val subtitle: String?) : CustomRecyclerViewData()
