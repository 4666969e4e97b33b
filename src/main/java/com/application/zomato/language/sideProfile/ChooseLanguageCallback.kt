/*
 * Turns a Retrofit reply for the language list into success or failure on a ResourceCallback. A
 * body whose isSuccess() is true goes to onSuccess. A network failure, a missing body or a false
 * flag all become onFailure with the same localized retry message.
 */
package com.application.zomato.language.sideProfile

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class ChooseLanguageCallback(callback: ResourceCallback<in ChooseLanguageResponse>?) : APICallback<ChooseLanguageResponse>() {

    val callback = callback

    override fun onFailureImpl(call: Call<ChooseLanguageResponse>?, t: Throwable?) {
        // The original throwable is not passed on, so callers only ever see the retry string.
        callback?.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }

    override fun onResponseImpl(call: Call<ChooseLanguageResponse>?, response: Response<ChooseLanguageResponse>?) {

        response?.body()?.let { body ->
            when (body.isSuccess()) {
                true -> {
                    callback?.onSuccess(body)
                }
                false -> {
                    callback?.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
                }
            }
        }
        ?: callback?.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }
}
