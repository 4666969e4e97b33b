package com.calvizo.commonWidgetizedUiKit.service.api

import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface CommonWidgetizedApi {
    /**
     * The widgetized page at this layout url.
     */
    @GET
    suspend fun getPage(@Url url: String): CwBasePageResponse
}
