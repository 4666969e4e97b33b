/*
 * Declares the two Retrofit endpoints: a GET of the scan page with an optional query map, and a
 * form-encoded POST that sends the scanned text as scanned_data.
 */
package com.application.zomato.qrScanner.data

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface QrScannerService {

    @GET("zqr/scan_view")
    fun fetchScanView(
        @QueryMap options: Map<String, String>?
    ): Call<QrScanPageDataWrapper>

    @FormUrlEncoded
    @POST("zqr/fetch_qr_data")
    fun resolveQrData(
        @Field("scanned_data") qrData: String
    ) : Call<QrResolvedDataWrapper>
}
