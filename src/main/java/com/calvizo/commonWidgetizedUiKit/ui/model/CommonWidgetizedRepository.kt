/*
 * Fetches a widgetized page from the URL in the given params and wraps each response in a
 * WidgetizedPageModel as paginated data.
 */
package com.calvizo.commonWidgetizedUiKit.ui.model

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.service.api.CommonWidgetizedApi

open class CommonWidgetizedRepository : BaseApiRepository<CwBasePageResponse, CommonWidgetizedApi>(CommonWidgetizedApi::class.java){

    /**
     * Returns null without making a request when params or its url is null.
     */
    override suspend fun fetchWithParams(params:ApiParams?) = params?.url?.let { (apiService as CommonWidgetizedApi).getPage(it) }

    /**
     * Final, so subclasses may change how a page is fetched but not this conversion.
     */
    final override fun toPaginatedData(data: CwBasePageResponse): PaginatedData = WidgetizedPageModel(data)
}
