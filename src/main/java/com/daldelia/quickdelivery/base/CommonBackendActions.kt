package com.daldelia.quickdelivery.base

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.api.interfaces.FetchApiService
import com.calvizo.calvizoCommonsKit.base.api.models.RequestMethodType
import com.calvizo.calvizoCommonsKit.models.FetchApiResponseModel
import com.google.gson.Gson
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Makes the backend call of a fetch_api action: its url with its method, the extra params going
 * as the query (GET) or as the JSON body (POST, PATCH). An action without a url calls nothing.
 */
suspend fun CommonBackendActionsRepository<*>.callBackendAction(data: QdFetchApiActionData): FetchApiResponseModel? {
    val url = data.url ?: return null
    val service = RetrofitHelper.createRetrofitService(FetchApiService::class.java, "QuickDelivery")
    val body = data.extraParams?.let { Gson().toJsonTree(it).asJsonObject }
    return when (data.type) {
        RequestMethodType.POST -> service.postRequest(url, body)
        RequestMethodType.PATCH -> service.patchRequest(url, body)
        else -> service.fetchResponse(url, HashMap(data.extraParams.orEmpty().mapValues { it.value.toString() }))
    }
}
