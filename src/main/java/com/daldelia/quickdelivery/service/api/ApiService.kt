package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.base.payments.models.InformationRuleSetResponse
import retrofit2.http.GET

interface ApiService {
    /**
     * The rules of the information strip, with the basic state of the cart.
     */
    @GET("v1/app/information")
    suspend fun getInformationRuleSet(): InformationRuleSetResponse
}
