/*
 * Fetches the print preview page from PrintApi and maps its objects into snippet rows inside a
 * CuratedDataHolder, the same mapping the landing repository uses.
 */
package com.daldelia.quickdelivery.ui.screens.print.repositories

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.daldelia.quickdelivery.service.api.PrintApi
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.PrintPreviewRequest
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CalvizoPrintPreviewPageRepository : BaseApiRepository<PrintActivityResponse, PrintApi>(PrintApi::class.java) {

    /**
     * The request comes from params.body; if params is null or its body is not a
     * PrintPreviewRequest, null is passed to the API call.
     */
    override suspend fun fetchWithParams(params: ApiParams?): PrintActivityResponse? =
        apiService.getPrintPreviewPage(params?.body as? PrintPreviewRequest)

    /**
     * Missing objects map to an empty row list.
     */
    override fun toPaginatedData(data: PrintActivityResponse): PaginatedData {
        val response = data as PrintActivityResponse
        return CuratedDataHolder(
            SnippetListBuilder.buildSnippetList(response.objects ?: listOf()) as List<UniversalRvData>
        )
    }
}
