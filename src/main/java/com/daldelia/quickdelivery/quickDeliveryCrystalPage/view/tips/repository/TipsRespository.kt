/*
 * Holds the repository for the tips screen, with its base class built on TipsApiService. The
 * generic fetch always returns null, and pagination always gives back an empty CuratedDataHolder.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.repository

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.tips.TipsCartResponse
import com.daldelia.quickdelivery.service.api.TipsApiService
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder

class TipsRespository :
    BaseApiRepository<Any, TipsApiService>(TipsApiService::class.java) {

    override suspend fun fetchWithParams(apiParams: ApiParams?): Any? {
        return null
    }

    override fun toPaginatedData(data: Any): PaginatedData {
        // The cast throws ClassCastException for anything but a TipsCartResponse, even though the
        // result never reads data.
        data as TipsCartResponse
        return CuratedDataHolder(itemList = ArrayList())
    }
}
