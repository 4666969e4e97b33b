/*
 * Creates the shared-address API service through CommonsKitHelper each time a fetcher is built.
 */
package com.application.zomato.location.share

import com.library.zomato.commonskit.CommonsKitHelper

class SaveSharedAddressDataFetcher {

    val apiService: SaveSharedAddressApi = CommonsKitHelper.createService(
        SaveSharedAddressApi::class.java
    )


}
