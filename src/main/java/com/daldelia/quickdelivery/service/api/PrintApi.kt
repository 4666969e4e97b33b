package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.PrintPreviewRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PrintApi {
    /**
     * The landing page of the print store.
     */
    @GET("v1/print/landing")
    suspend fun getPrintLandingPage(): PrintActivityResponse

    /**
     * The preview page of the files chosen for printing, with their print settings.
     */
    @POST("v1/print/preview")
    suspend fun getPrintPreviewPage(@Body request: PrintPreviewRequest?): PrintActivityResponse
}
