package com.library.zomato.ordering.home

import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Keys of the tabs config map that name the calls to run before a tab loads, and the factory that
 * turns such a call into a [PreExecute].
 */
object PreExecuteFactoryImpl {
    const val API_CALL = "api_call"

    /** A call without a url gives nothing to run. */
    fun createPreExecute(call: ApiCallActionData): PreExecute? {
        val url = call.url ?: return null
        return PreExecute { setParams ->
            CommonsKitHelper.createService(PreExecuteApi::class.java)
                .post(url, setParams.toString().toRequestBody("application/json".toMediaType()))
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) = Unit
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) = Unit
                })
        }
    }

    /** Posts the page's set params to a pre-init url; the answer is not read. */
    interface PreExecuteApi {
        @POST
        fun post(@Url url: String, @Body body: okhttp3.RequestBody): Call<ResponseBody>
    }
}

/** A call run before a tab loads, fed with the page's set params. */
fun interface PreExecute {
    fun execute(setParams: JsonObject)
}
