/*
 * Lobby view model that is also its own repository, holding the LiveData that the lobby,
 * live-people, server-status and event-timeline callbacks post into. fetchLobby posts loading and
 * merges deeplink parameters, the post body and location parameters into one JSON request. It then
 * cancels any lobby call still in flight and enqueues a new one whose result lands in
 * lobbyLiveData. The companion builds a request body from a JSON string, optionally marking low
 * internet.
 */
package com.zomato.gamification.trivia.lobby

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel2
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaLivePeopleData
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import org.json.JSONObject

class TriviaLobbyViewModel2(
    pageConfig: TriviaGenericPageConfig,
    services: TriviaApiService
) : TriviaGenericViewModel2(pageConfig, services), TriviaLobbyRepository {

    /**
     * Kept so a later fetchLobby can cancel this request before it replaces the reference.
     */
    private var lobbyCall: retrofit2.Call<TriviaLobbyResponseModel>? = null
    override var poller: TriviaLobbyPoller? = null
    override var serverStatusCall: retrofit2.Call<TriviaServerStatusResponseData>? = null
    /**
     * Callbacks post with postValue from network threads, so observers receive values on the main
     * thread and see only the latest of several quick posts.
     */
    override val lobbyLiveData = MutableLiveData<Resource<TriviaLobbyResponseModel>>()
    override val livePeopleLiveData = MutableLiveData<Resource<TriviaLivePeopleData>>()
    override val serverStatusLiveData = MutableLiveData<Resource<TriviaServerStatusResponseData>>()
    override val eventTimelineLiveData = MutableLiveData<Resource<TriviaLobbyEventTimelineResponse>>()

    override fun fetchLobby(postBody: String?, deeplinkParams: String?) {
        lobbyLiveData.postValue(Resource.loading())
        // Collects keys from all three sources, and put replaces existing keys, so later sources
        // win: deeplink {"a":1} with post body {"a":2} sends {"a":2}, and location keys override
        // both.
        val deepLinkBody = JSONObject()

        if (deeplinkParams != null) {
            // A string that fails to parse is logged and adds no keys, while the other sources are
            // still merged.
            try {
                val jsonObjectDeeplinkParams = JSONObject(deeplinkParams)
                val keys: Iterator<String> = jsonObjectDeeplinkParams.keys()
                for (key in keys)
                    deepLinkBody.put(key, jsonObjectDeeplinkParams.get(key))
            } catch (e: Exception) {
                ExceptionLogger.logException(TriviaException("trivia_json_parsing_issue: lobby deeplink params - $deeplinkParams"))
            }
        }

        if (postBody != null) {
            try {
                val jsonObjectPostBody = JSONObject(postBody)
                val keys: Iterator<String> = jsonObjectPostBody.keys()
                for (key in keys) deepLinkBody.put(key, jsonObjectPostBody.get(key))
            } catch (e: Exception) {
                ExceptionLogger.logException(TriviaException("trivia_json_parsing_issue: lobby post body - $deeplinkParams"))
            }
        }

        // The communicator may be absent or return null; then location is skipped.
        val params = GamificationConstants.gamificationAppCommunicator?.getLocationParams()
        if (params != null) {
            try {
                val jsonObjectLocation = JSONObject(params)
                val keys: Iterator<String> = jsonObjectLocation.keys()
                for (key in keys) deepLinkBody.put(key, jsonObjectLocation.get(key))
            } catch (e: Exception) {
                ExceptionLogger.logException(TriviaException("trivia_json_parsing_issue: lobby location - $deeplinkParams"))
            }
        }

        // With no usable source this sends "{}".
        val body = deepLinkBody.toString()
        val requestBody = GamificationUtils.createJsonRequestBody(body) ?: GamificationUtils.createJsonRequestBody(null)
        // A superseded call reaches onFailureImpl as cancelled and posts nothing.
        lobbyCall?.cancel()
        lobbyCall = services.fetchLobby(
            pageConfig.apiGetPrimaryURL, requestBody
        )
        lobbyCall?.enqueue(object : APICallback<TriviaLobbyResponseModel>() {
            override fun onFailureImpl(
                call: retrofit2.Call<TriviaLobbyResponseModel>?, t: Throwable?
            ) {
                // Skips the cancellation that fetchLobby causes, so replacing a request does not
                // flash an error.
                if (call?.isCanceled() == true)
                    return
                lobbyLiveData.postValue(
                    Resource.error()
                )

            }

            override fun onResponseImpl(
                call: retrofit2.Call<TriviaLobbyResponseModel>, response: retrofit2.Response<TriviaLobbyResponseModel>
            ) {
                // A body counts as success only when status is exactly "success". Otherwise the
                // error uses the body's message, falling back to response.raw().message.
                response.body()?.takeIf { it.status == "success" }?.let {
                    lobbyLiveData.postValue(Resource.success(it))
                } ?: run {
                    // Only a null message falls back to the HTTP status text; an empty or blank
                    // body message is posted as is.
                    lobbyLiveData.postValue(
                        Resource.error(
                            response.body()?.message ?: response.raw().message
                        )
                    )
                }
            }
        })
    }

    companion object {
        /**
         * Returns null for a null body. Otherwise it copies the top-level keys into a fresh object
         * and, when onLowInternet is true, sets current_state to "low_internet", overwriting any
         * sent value. For example, {"q":1} becomes {"q":1,"current_state":"low_internet"}.
         */
        @JvmStatic
        fun createRequestParams(body: String?, onLowInternet: Boolean): okhttp3.RequestBody? {
            if (body == null) {
                return null
            }

            val deepLinkBody = JSONObject()

            // If the string does not parse, the low-internet marker is not added either, and the
            // body sent is "{}".
            try {
                val jsonObjectDeeplinkParams = JSONObject(body)
                val keys: Iterator<String> = jsonObjectDeeplinkParams.keys()
                for (key in keys)
                    deepLinkBody.put(key, jsonObjectDeeplinkParams.get(key))

                if (onLowInternet)
                    deepLinkBody.put("current_state", "low_internet")
            } catch (e: Exception) {
                ExceptionLogger.logException(TriviaException("trivia_json_parsing_issue: metadata deeplink params - $body"))
            }

            val dataBody = deepLinkBody.toString()
            return GamificationUtils.createJsonRequestBody(dataBody) ?: GamificationUtils.createJsonRequestBody(null)
        }
    }

}
