package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface AlternativesApi {
    /**
     * Products that can stand in for an unavailable one, for the given query.
     */
    @GET("v1/products/alternatives")
    suspend fun getAlternativeProductsList(@QueryMap params: Map<String, String>): AlternativesResponse?
}
