package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.PrintPreviewRequest
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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

    /**
     * Uploads a file to print; the response carries its print id and secret key. The path is a
     * guess: nothing in the app names the upload endpoint.
     */
    @POST("v1/print/upload")
    suspend fun uploadFile(@Body file: RequestBody, @Query("file_format") fileFormat: String?): UploadFileResponse?
}
