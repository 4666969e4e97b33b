/*
 * Acts as both fetcher and transformer for the message sheet's list, with no network call. The
 * first fetch returns a fixed two-field page. No further page ever follows, and the response is
 * only wrapped for display.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiRequestFactory
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PagedApiFetcher
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.CwSuccessResponse
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.CwBaseSnippetModel
import com.calvizo.commonWidgetizedUiKit.ui.model.WidgetizedPageModel

/**
 * The gift message page is not fetched: it is the message field (at most 30 characters) and the
 * sender name field, with the ids the sheet's interaction provider matches on.
 */
class GiftingMessageRepository : PagedApiFetcher<CwBasePageResponse?>, ApiRequestFactory<CwBasePageResponse?> {

    /**
     * Params are ignored, and every call builds fresh field data. A second load therefore shows
     * empty fields again, not what was typed.
     */
    override suspend fun fetchWithParams(params: ApiParams?): CwBasePageResponse? =
        CwBasePageResponse(
            response = CwSuccessResponse(
                snippets = listOf(
                    CwBaseSnippetModel(GiftingTransformationHelper.createTextField("Gift message", 30, null, "edit_message", "Write your message")),
                    CwBaseSnippetModel(GiftingTransformationHelper.createTextField("Sender name", null, null, "sender_name", "Enter your name"))
                )
            )
        )

    /**
     * Always null, so the list never loads beyond the first page.
     */
    override suspend fun fetchNextPage(pagination: Pagination): CwBasePageResponse? = null

    /**
     * A null response becomes an empty page, so the list still gets a model.
     */
    override fun toPaginatedData(item: CwBasePageResponse?): PaginatedData = WidgetizedPageModel(item ?: CwBasePageResponse())
}
