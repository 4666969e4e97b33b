/*
 * Fires a one-way POST that carries postback params to a path on the Zomato base URL, and supplies
 * its class name as an event key.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.util.HashMap

object PostbackApiHelper: EventKeyProvider {

    @JvmStatic
    fun sendPostback(postbackUrl: String?, postBackParam: String?) {
        val postData = HashMap<String, Any?>()
        postData["postback_params"] = postBackParam
        // A null postbackUrl is appended as the text "null".
        val url = UrlUtils.getBaseUrl("Zomato") + postbackUrl
        val service = RetrofitHelper.createRetrofitService(ZCommonsApiService::class.java, "Zomato")
        val call = service.postJsonBody(url, postData)
        // The call runs asynchronously through ApiCallActionCallback, and the caller gets no
        // result.
        call.enqueue(ApiCallActionCallback())
    }

    override fun getKey(): String? {
        return PostbackApiHelper::class.java.canonicalName
    }
}
