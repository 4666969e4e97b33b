/*
 * Passes the V2 menu's cartOrpMenuInfo through updateCartMenuInfo, stores it in menuInfo, and
 * returns the same mutated response.
 */
@file:JvmName("BuildCartResponseKt")

package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2Impl

fun convertResponseType(response: BuildCartResponse): BuildCartResponse {
    val menuInfo = (response.menuV2Data)?.cartOrpMenuInfo

    with(response) {
        menuV2Data?.let {
            ResMenuDataFetcherV2Impl.updateCartMenuInfo(menuInfo, it)
        }
        // With no menuV2Data this sets menuInfo to null, replacing any parsed "menu" value.
        this.menuInfo = menuInfo
    }
    return response
}
