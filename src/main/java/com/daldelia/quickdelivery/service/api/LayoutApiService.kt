/*
 * Retrofit declaration of a single suspend GET that puts the layout id into the path, appends each
 * queryParams entry as a query pair, and may yield null.
 */
package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface LayoutApiService {
    /**
     * The widgets of one server-defined layout.
     */
    @GET("v1/layout/{widget_layout_id}")
    suspend fun fetchWidgetLayout(
        @Path("widget_layout_id") widgetLayoutId: String,
        @QueryMap queryParams: Map<String, String>
    ): WidgetizedLayoutResponse?
}
