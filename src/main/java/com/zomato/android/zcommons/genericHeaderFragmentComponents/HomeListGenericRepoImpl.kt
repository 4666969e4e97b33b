/*
 * Repository that fetches the listing page through ClickActionApiOnTapExecutionHelper and exposes
 * the outcome as one LiveData of Resource. fetchData marks the data as loading and starts the call
 * with this object as the callback. onSuccess then re-parses the untyped response into
 * HomeListGenericResponse, tracks page_success and posts success. onFailure, or a failed parse,
 * posts an error. Without an argument, the default action targets the feeding-india homepage path.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces.LiveDataFetcher
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class HomeListGenericRepoImpl(
    private val apiCallActionData: ApiCallActionData = ApiCallActionData("v2/feedingindia/homepage")
) : LiveDataFetcher, ResourceCallback<Any> {

    private val responseLiveData: MutableLiveData<Resource<HomeListGenericResponse>> =
        MutableLiveData()

    override fun fetchData(requestBody: String?) {
        // LiveData setValue must run on the main thread, so fetchData is expected to be called
        // there.
        responseLiveData.value = Resource.loading(null)
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
            commonsKitTag = CommonsHolder.communicator.userAgentName,
            actionData = apiCallActionData.copy(postBody = requestBody ?: apiCallActionData.postBody).apply {
                additionalPayload = apiCallActionData.additionalPayload
            },
            callback = this,
            false
        )
    }

    override fun getLiveData(): MutableLiveData<Resource<HomeListGenericResponse>> {
        return responseLiveData
    }

    override fun onFailure(error: Throwable?) {
        // The message is null when the error, or its message, is null.
        responseLiveData.value = Resource.error(error?.message)
    }

    override fun onSuccess(response: Any) {
        // The response is serialized to a JSON tree and parsed back into the typed class. A null
        // Gson instance, or a result of another type, gives null.
        val data = object : TypeToken<HomeListGenericResponse>() {}.type
        val res = try {
            val gson = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
            gson?.fromJson(gson.toJsonTree(response).toString(), data) as? HomeListGenericResponse
        } catch (e: Exception) {
            // A parse exception is logged and treated like a null result, which leads to an error
            // Resource with no message.
            AtomicLibGlobals.provider?.logException(e)
            null
        }
        res?.let {
            // The page_success event fires only for a successfully parsed response, and it fires
            // before the success value is posted.
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                clickTrackable = it,
                eventType = "page_success"
            )
            responseLiveData.value = Resource.success(it)
        } ?: run {
            responseLiveData.value = Resource.error()
        }
    }
}
