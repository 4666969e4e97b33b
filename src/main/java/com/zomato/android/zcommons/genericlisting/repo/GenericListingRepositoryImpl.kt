/*
 * Implements the listing repository on top of GenericListingApi. fetchListing and deleteDocument
 * each cancel their previous call, start a new one and publish the outcome to responseLiveData or
 * actionLiveData. startPolling builds the same URL with a JSON body and hands both to a
 * GenericListingLifecyclePoller that feeds pollingLiveData. The mutable path, query,
 * postBackParams and jsonBody fields are read on each call, so changing them affects the next
 * request. The poller listener stops the poller after its first success or error.
 */
package com.zomato.android.zcommons.genericlisting.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.android.zcommons.genericlisting.api.GenericListingApi
import com.zomato.android.zcommons.genericlisting.data.DeleteDocumentRequest
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.data.GenericResponseAction
import com.zomato.android.zcommons.genericlisting.utils.GenericListingLifecyclePoller
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.ToastActionData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * commonsKitTag picks the base URL through UrlUtils.getBaseUrl, and path and query are appended to
 * it both for fetching and for polling.
 */
class GenericListingRepositoryImpl(
    private val commonsKitTag: String,
    var path: String?,
    var query: String?,
    var postBackParams: String?,
    var jsonBody: String?,
    private var api: GenericListingApi
) : GenericListingRepository {

    /**
     * Kept so that a later fetchListing can cancel this request before it starts another.
     */
    private var listingCall : retrofit2.Call<GenericListingResponse>? = null
    private var deleteCall: retrofit2.Call<GenericResponseAction>? = null
    /**
     * Set by startPolling and cleared by stopPolling.
     */
    var poller: GenericListingLifecyclePoller? = null

    private val responseLiveData = MutableLiveData<Resource<GenericListingResponse>>()
    private val actionLiveData = MutableLiveData<ActionItemData>()
    private val pollingLiveData = MutableLiveData<Resource<GenericListingResponse>>()

    override fun getResponseLiveData(): MutableLiveData<Resource<GenericListingResponse>> {
        return responseLiveData
    }

    override fun fetchListing() {
        // setValue is used here, so this must run on the main thread. Loading is published before
        // the old call is cancelled and the new one is queued.
        responseLiveData.value = Resource.loading()
        listingCall?.cancel()
        // Example: path "v1/list" and query "a=1" give the base URL followed by "v1/list?a=1"; a
        // null query adds nothing.
        val baseUrl = UrlUtils.getBaseUrl(commonsKitTag) +
                path.toString() + if(query != null) "?" + query else ""
        // A JSON body takes priority, and postBackParams is used only when jsonBody is null.
        if (jsonBody  != null) {
            val reqBody = jsonBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            listingCall = api.postListingWithBody(baseUrl, reqBody)
        } else {
            listingCall = api.postListingWithPostback(baseUrl, postBackParams)
        }

        listingCall?.enqueue(object : APICallback<GenericListingResponse>() {
            override fun onFailureImpl(call: retrofit2.Call<GenericListingResponse>, t: Throwable) {
                responseLiveData.value = Resource.error()
            }
            override fun onResponseImpl(
                call: retrofit2.Call<GenericListingResponse>,
                response: Response<GenericListingResponse>?
            ) {
                // A reply is valid only if it carries a snippet list at the top level or under
                // response. An empty list still passes this check, but a missing body fails it.
                if (response?.body()?.results == null && response?.body()?.genericListingResponseData?.results == null) {
                    responseLiveData.value = Resource.error()
                    return
                }
                response?.body()?.let {
                    responseLiveData.value = Resource.success(it)
                } ?: kotlin.run {
                    responseLiveData.value = Resource.error()
                }
            }
        })
    }

    override fun deleteDocument(documentId: String?) {
        deleteCall?.cancel()
        // The delete endpoint path is fixed and ignores path and query; documentId is wrapped
        // exactly as passed, including null.
        deleteCall = api.deleteDocument(UrlUtils.getBaseUrl(commonsKitTag) + "gw/user/documents/delete", DeleteDocumentRequest(documentId))
        deleteCall?.enqueue(object : APICallback<GenericResponseAction>() {

            // A network failure becomes a show_toast action with the generic error string, so
            // observers of actionLiveData handle success and failure through one stream.
            override fun onFailureImpl(call: retrofit2.Call<GenericResponseAction>, t: Throwable) {
                actionLiveData.value = ActionItemData(
                    actionType = "show_toast",
                    actionData = ToastActionData(
                        message = ResourceUtils.getString(R.string.something_went_wrong_generic)
                    )
                )
            }

            override fun onResponseImpl(
                call: retrofit2.Call<GenericResponseAction>,
                response: Response<GenericResponseAction>?
            ) {
                // The server's response_action is forwarded as is. A missing body or missing
                // action falls back to the same error toast used on failure.
                response?.body()?.responseAction?.let {
                    actionLiveData.value = it
                } ?: kotlin.run {
                    actionLiveData.value = ActionItemData(
                        actionType = "show_toast",
                        actionData = ToastActionData(
                            message = ResourceUtils.getString(R.string.something_went_wrong_generic)
                        )
                    )
                }
            }
        })
    }

    override fun getActionLiveData(): MutableLiveData<ActionItemData> {
        return actionLiveData
    }

    override fun getPollingLiveData(): MutableLiveData<Resource<GenericListingResponse>> {
        return pollingLiveData
    }

    /**
     * Stops the current poller and drops the reference, so a later startPolling builds a new one.
     */
    override fun stopPolling() {
        poller?.explicitStop()
        poller = null
    }

    override fun startPolling() {
        // Polling needs a path; when path is null nothing happens and no poller is created.
        path?.let { nonNullPath ->
            val pollerUrl = UrlUtils.getBaseUrl(commonsKitTag) +
                    nonNullPath + if(query != null) "?" + query else ""

            // Unlike fetchListing, polling always sends jsonBody as a JSON body and never uses
            // postBackParams.
            val pollingRequestBody = jsonBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            // pollingLiveData is handed to the poller as well as written by the listener below.
            poller = GenericListingLifecyclePoller(commonsKitTag, pollerUrl, pollingRequestBody, pollingLiveData)

            poller?.explicitStart(pollerListener = object : LifecycleAwarePoller.PollerListener<GenericListingResponse?> {
                override fun onSuccess(body: GenericListingResponse?) {
                    // postValue allows this to be called from any thread. Top-level results take
                    // priority, and otherwise the nested results decide. For example, an empty
                    // top-level list with two nested snippets gives success, and a null body gives
                    // error. Unlike fetchListing, empty lists count as a failure here.
                    if (body != null && !body.results.isNullOrEmpty()) {
                        pollingLiveData.postValue(Resource.success(body))
                    } else {
                        if (body?.genericListingResponseData?.results.isNullOrEmpty()) {
                            pollingLiveData.postValue(Resource.error())
                        } else {
                            pollingLiveData.postValue(Resource.success(body))
                        }
                    }
                    // The poller is stopped after the first reply whatever its outcome, so another
                    // round needs a new startPolling call.
                    poller?.explicitStop()
                }

                override fun onError(exception: Exception?) {
                    pollingLiveData.postValue(Resource.error())
                    poller?.explicitStop()
                }
            })
        }
    }

    companion object

}
