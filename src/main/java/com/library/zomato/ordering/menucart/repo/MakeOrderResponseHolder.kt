package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.MakeOnlineOrderResponse

/**
 * Shared holder for the latest make-order response; read as a fallback when the repo's own
 * response is gone, cleared when the home screen starts.
 */
object MakeOrderResponseHolder {
    @JvmField
    var response: MakeOnlineOrderResponse? = null
}
