package com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.fetcher

import com.calvizo.calvizoCommonsKit.network.NetworkClient
import com.daldelia.quickdelivery.service.api.CrystalApiService

/**
 * Fetches the track-order widgets through the kit's shared Retrofit client (api.fetch(params)).
 */
class CrystalRepository : NetworkClient<CrystalApiService>(CrystalApiService::class.java)
