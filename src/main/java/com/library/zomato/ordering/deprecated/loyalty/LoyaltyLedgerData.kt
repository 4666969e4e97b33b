package com.library.zomato.ordering.deprecated.loyalty

import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/**
 * Row of the order summary that shows a tab's loyalty ledger (OrderSummaryAdapter's TYPE_ORDER_LEDGER, 25).
 * ZLoyaltyLedger holds no readable fields yet, so the texts start empty.
 */
class LoyaltyLedgerData(val ledger: ZLoyaltyLedger?) : CustomRecyclerViewData(25) {
    var titleText: String? = null
    var subTitleText: String? = null
    var titleColor: String? = null
    var titleTextList: List<String> = emptyList()
    var subTitleTextList: List<String> = emptyList()
}
