/*
 * Implements the awards repository. fetchAwards and fetchAwardDetail mark their LiveData as
 * loading, start a Retrofit call and later replace that state with success or error. submitVote
 * rewrites a click action's post body with the chosen vote and fires it through a shared helper,
 * passing this object as the ResourceCallback. onSuccess converts the reply into voteLiveData, and
 * onFailure publishes the nomination id saved by submitVote to failedNominationLiveData. Each
 * fetch cancels its previous call of the same kind before starting a new one.
 */
package com.library.zomato.ordering.zomatoAwards.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsHelper
import com.library.zomato.ordering.zomatoAwards.api.ZomatoAwardsApi
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.zomato.android.zcommons.search.SearchLocationProvider
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class ZomatoAwardsRepoImpl(val apiService: ZomatoAwardsApi) : ZomatoAwardsRepository, ResourceCallback<Any> {

    /**
     * Kept so that a repeated fetch can cancel the earlier call while it is still in flight.
     */
    var awardsCall: Call<ZomatoAwardsApiData>? = null
    var awardDetailCall: Call<ZomatoAwardsApiData>? = null
    override val awardsLiveData: MutableLiveData<Resource<ZomatoAwardsApiData>> = MutableLiveData()
    override val awardDetailLiveData: MutableLiveData<Resource<ZomatoAwardsApiData>> = MutableLiveData()
    override val voteLiveData: MutableLiveData<Resource<VoteApiData>> = MutableLiveData()
    override val failedNominationLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Set by submitVote and read by onFailure. If the post body has no nomination_id, the string
     * template stores the text "null".
     */
    var nominationId: String? = null
    override fun fetchAwardDetail(storeId: String?, filters: String?, sortId: String?) {
        awardDetailLiveData.value = Resource.loading()
        awardDetailCall?.cancel()
        // The filters string is parsed as a JSON map, and only its award_id and event_id entries
        // are sent.
        val jsonMap: Map<*, *>? =
            CommonsKitHelper.fromJson(LinkedHashMap::class.java, filters)
        // A missing key or a null map becomes the literal text "null" through the string template.
        // For example, filters {"award_id":"a1"} sends the event id "null".
        awardDetailCall = apiService.fetchNominees("${jsonMap?.get("award_id")}", "${jsonMap?.get("event_id")}")
        awardDetailCall?.let {
            it.enqueue(object : APICallback<ZomatoAwardsApiData>() {
                override fun onFailureImpl(call: Call<ZomatoAwardsApiData>, t: Throwable?) {
                    awardDetailLiveData.value = Resource.error(t?.localizedMessage)
                }

                override fun onResponseImpl(call: Call<ZomatoAwardsApiData>, response: Response<ZomatoAwardsApiData>?) {
                    val storeAPIResponse = response?.body()
                    if (storeAPIResponse == null) {
                        awardDetailLiveData.value = Resource.error(null)
                    } else {
                        awardDetailLiveData.value = Resource.success(storeAPIResponse)
                    }
                }
            })
        }
    }

    override fun submitVote(vote: ActionItemData?, nominationId: String?) {
        val clickAction = vote?.actionData as? ApiCallActionData
        val params = ZUtilKT.jsonToMap(clickAction?.postBody)
        // The chosen nominationId is stored under the key vote, replacing any value the body
        // already had.
        params["vote"] = nominationId
        // The merged map is written back into the action itself, so the caller's action keeps the
        // updated body.
        clickAction?.postBody = JSONObject(params).toString()
        // The id kept for failure reporting comes from the body's nomination_id entry, not from
        // the nominationId argument.
        this.nominationId = "${params["nomination_id"]}"
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
            commonsKitTag = "Zomato",
            actionData = clickAction,
            callback = this
        )
    }

    override fun fetchAwards(requestData: HashMap<*, *>?) {
        awardsLiveData.value = Resource.loading()
        awardsCall?.cancel()
        // Both the current location and requestData are sent as JSON strings, and requestData is
        // serialized with ZomatoAwardsHelper.type.
        awardsCall = apiService.fetchHome(
            CommonsKitHelper.getGson().toJson(SearchLocationProvider.getLocation()),
            CommonsKitHelper.getGson()
                .toJson(requestData, ZomatoAwardsHelper.type)
        )
        awardsCall?.let {
            // ZomatoAwardsCallback writes the result back into awardsLiveData on this repository.
            it.enqueue(ZomatoAwardsCallback(this))
        }
    }

    override fun onFailure(error: Throwable?) {
        failedNominationLiveData.value = nominationId
    }

    /**
     * The untyped reply is turned into a JSON tree and then parsed as VoteApiData. A reply that is
     * not a JSON object makes asJsonObject throw.
     */
    override fun onSuccess(responseObject: Any) {
        var voteApiData: VoteApiData? = null
        try {
            voteApiData =
                CommonsKitHelper.getGson().fromJson(
                    CommonsKitHelper.getGson().toJsonTree(responseObject).asJsonObject,
                    object : TypeToken<VoteApiData>() {}.type
                )
        } catch (e: java.lang.Exception) {
            // Conversion errors are logged and swallowed, so voteApiData stays null.
            ExceptionLogger.logException(e)
        }
        // A failed conversion sets voteLiveData to null rather than to an error Resource.
        if (voteApiData != null) {
            voteLiveData.value = Resource.success(voteApiData)
        } else
            voteLiveData.value = null
    }
}
