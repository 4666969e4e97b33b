/*
 * Resource callback for cart API calls that also reports failed cart syncs.
 */
package com.library.zomato.ordering.menucart.repo

import com.zomato.commons.network.ResourceCallback

interface CartApiCallback : ResourceCallback<Any?> {
    fun onCartSyncFailed()
}
