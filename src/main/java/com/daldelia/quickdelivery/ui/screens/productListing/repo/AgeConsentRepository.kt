/*
 * Repository on FetchApiService whose fetch yields no response and whose parse returns an empty
 * CuratedDataHolder, whatever the response holds.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.repo

import com.calvizo.calvizoCommonsKit.base.api.interfaces.FetchApiService
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.FetchApiResponseModel
import com.daldelia.quickdelivery.base.CommonBackendActionsRepository
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder

class AgeConsentRepository : CommonBackendActionsRepository<FetchApiService>(
    FetchApiService::class.java
) {
    override suspend fun fetchData(params: ApiParams): FetchApiResponseModel? = null

    override fun parseResponse(data: Any): PaginatedData? {
        // The cast throws ClassCastException when data is not a FetchApiResponseModel, before any
        // holder is built.
        data as FetchApiResponseModel
        return CuratedDataHolder()
    }
}
