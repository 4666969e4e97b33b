/*
 * Sends story requests through a Retrofit service made for the given network tag and turns each
 * reply into a Resource. requestStories builds the body, chooses the url and maps the reply's
 * status; makeApiCall and callApi pass their arguments straight to it.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesAPIData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Posts story requests through the network client of the given tag: the params and the postback
 * params go in the body, to the url of the api call data (the collection path by default).
 */
class ZStoriesNetworkCommunicator(private val networkTag: String) {

    /**
     * Created on the first request, not when the communicator is built.
     */
    private val service: StoriesApi by lazy {
        RetrofitHelper.createService(StoriesApi::class.java, networkTag)
    }

    suspend fun requestStories(
        postBackParams: String?,
        params: Map<String, Any?>?,
        apiCallActionData: ApiCallActionData?
    ): Resource<ZStoriesResponseData?> {
        val body = HashMap<String, Any>()
        // Null values are left out of the body, which holds only non-null values.
        params?.forEach { (key, value) -> if (value != null) body[key] = value }
        // Added after params, so it replaces any params key named postback_params; a null or empty
        // value adds nothing.
        if (!postBackParams.isNullOrEmpty()) body["postback_params"] = postBackParams
        // A null or empty url falls back to the collection path.
        val url = apiCallActionData?.url.takeUnless { it.isNullOrEmpty() } ?: StoriesApi.ApiPaths.collectionPath
        return try {
            val response = service.postStoryRequest(url, body)
            // Any status other than success becomes an error that still carries the reply's
            // message and story data.
            if (response.status == ZStoriesAPIData.STATUS_SUCCESS) {
                Resource.success(response.storyDetailsResponse)
            } else {
                Resource.error(response.message, response.storyDetailsResponse)
            }
        } catch (e: Exception) {
            // A failed call becomes an error with the exception's message and no data.
            Resource.error(e.message)
        }
    }

    suspend fun makeApiCall(postBackParams: String?, params: Map<String, Any?>?, apiCallActionData: ApiCallActionData?): Resource<ZStoriesResponseData?> =
        requestStories(postBackParams, params, apiCallActionData)

    suspend fun callApi(postBackParams: String?, params: Map<String, Any?>?, apiCallActionData: ApiCallActionData?): Resource<ZStoriesResponseData?> =
        requestStories(postBackParams, params, apiCallActionData)
}
