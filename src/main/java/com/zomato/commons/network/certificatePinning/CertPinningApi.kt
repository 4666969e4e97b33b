package com.zomato.commons.network.certificatePinning

import retrofit2.http.GET

/**
 * The three cert endpoints; any one of them answering is enough to refresh the pinning config.
 */
interface CertPinningApi {

    @GET("https://cert1.certs.example/")
    suspend fun getSSLPinningResponseForCert1(): SSLPinningResponse

    @GET("https://cert2.certs.example/")
    suspend fun getSSLPinningResponseForCert2(): SSLPinningResponse

    @GET("https://cert3.certs.example/")
    suspend fun getSSLPinningResponseForCert3(): SSLPinningResponse
}
