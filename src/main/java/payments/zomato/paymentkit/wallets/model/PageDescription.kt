/*
 * A description row item that fixes its viewType to 1.
 */
package payments.zomato.paymentkit.wallets.model

import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData

class PageDescription(val description: String) : CustomRecyclerViewData() {
    init {
        viewType = 1
    }
}
