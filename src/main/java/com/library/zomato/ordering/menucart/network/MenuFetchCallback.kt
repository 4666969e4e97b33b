/*
 * Receives either the loaded menu with its originating request, or the error when loading fails.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.models.OrderRequest

interface MenuFetchCallback {
    fun onMenuLoaded(menuInfo: ZMenuInfo, menuRequest: OrderRequest?)

    fun onFailure(error: Throwable?)
}
