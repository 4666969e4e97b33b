/*
 * Process-wide mutable holder for cart cancel-dialog data, menu tracker and page source; all
 * fields start null.
 */
package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.tracking.MenuTracker

object CartSharedState {
    var cancelDialogData: CancelDialogData? = null
    var trackingData: MenuTracker? = null
    var pageSource: String? = null
}
