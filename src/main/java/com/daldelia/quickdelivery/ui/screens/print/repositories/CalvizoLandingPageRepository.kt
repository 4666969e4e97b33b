/*
 * Loads the print landing page from PrintApi and turns its objects into snippet rows inside a
 * CuratedDataHolder. The base repository calls fetchWithParams and hands the response to
 * toPaginatedData. The same PrintApi service also carries file uploads for the print flow.
 */
package com.daldelia.quickdelivery.ui.screens.print.repositories

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.daldelia.quickdelivery.service.api.PrintApi
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.RequestBody

class CalvizoLandingPageRepository : BaseApiRepository<PrintActivityResponse, PrintApi>(PrintApi::class.java) {
    companion object {}

    /**
     * Ignores params, because the landing page request takes no arguments.
     */
    override suspend fun fetchWithParams(params: ApiParams?): PrintActivityResponse? {
        return apiService.getPrintLandingPage()
    }

    /**
     * A null objects list becomes an empty list, so the holder gets zero rows rather than failing.
     */
    override fun toPaginatedData(data: PrintActivityResponse): PaginatedData {
        val printActivityResponse = data as PrintActivityResponse
        return CuratedDataHolder(
            SnippetListBuilder.buildSnippetList(printActivityResponse.objects ?: listOf()) as List<UniversalRvData>
        )
    }

    /** Sends the file's bytes with its format (the file's extension). */
    suspend fun uploadFile(body: RequestBody, fileFormat: String?): UploadFileResponse? =
        apiService.uploadFile(body, fileFormat)
}
