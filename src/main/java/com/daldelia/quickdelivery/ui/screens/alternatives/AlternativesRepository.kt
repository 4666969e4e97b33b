/*
 * Fetches alternative products through the alternatives API and converts the response into
 * paginated list data of UI snippets.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.daldelia.quickdelivery.service.api.AlternativesApi
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesResponse
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AlternativesRepository : BaseApiRepository<AlternativesResponse, AlternativesApi>(
    clazz = AlternativesApi::class.java
) {

    override suspend fun fetchWithParams(params: ApiParams?): AlternativesResponse? {
        // No request is made when params or its query map is null, and the method then returns
        // null.
        params?.queryParamsMap?.let {
            return apiService.getAlternativeProductsList(it)
        }
        return null
    }

    override fun toPaginatedData(data: AlternativesResponse): PaginatedData {
        return CuratedDataHolder(
            itemList = data.objects?.let { SnippetListBuilder.buildSnippetList(it) as List<UniversalRvData> } ?: listOf(),
        )
    }

}
