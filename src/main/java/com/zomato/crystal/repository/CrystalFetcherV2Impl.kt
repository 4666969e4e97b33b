/*
 * Implements CrystalDataSource by turning each request into a CrystalApi call (or a client-handler
 * call) and adapting the replies to the caller's callback types. Fetches, actions and status polls
 * each cancel the previous call of their kind before starting another. Cancelled fetches and
 * actions then report nothing. When a fetch fails, the tab's stored offline snapshot is rebuilt
 * into a CrystalResponseV2 and delivered as a success. Construction reads
 * OrderTrackingSDK.getHandler, so it throws InitializationException if the SDK handler has not
 * been set.
 */
package com.zomato.crystal.repository

import com.application.zomato.ordertracking.OrderTrackingClientHandler
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.CrystalActionResponseWrapper
import com.zomato.crystal.data.CrystalFallbackResponse
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalResponseWrapperV2
import com.zomato.crystal.data.CrystalStatusData
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.InstructionCallback
import com.zomato.crystal.data.InstructionCommonResponse
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.OfflineData
import com.zomato.crystal.data.StateConfigData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.MapTypeToken
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.Response
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class CrystalFetcherV2Impl() : CrystalDataSource {
    /**
     * Holds the latest fetch, action and poll calls so the next request of the same kind can
     * cancel the earlier one.
     */
    private var fetchDataCall: Call<CrystalResponseWrapperV2>? = null
    private var actionCall: Call<CrystalActionResponseWrapper>? = null
    private var fallbackCall: Call<CrystalFallbackResponse>? = null
    var statusCall: Call<CrystalStatusData.Container>? = null


    val api: CrystalApi = RetrofitHelper.createRetrofitService(CrystalApi::class.java, "Zomato")
    /**
     * Read once at construction; if the SDK handler is still null, creating this object throws
     * InitializationException.
     */
    private val orderTrackingHandler: OrderTrackingClientHandler = OrderTrackingSDK.getHandler()

    private val crystalUrl = CommonsKitHelper.getBaseUrl() + "order/crystal_v2"


    /**
     * The reply is discarded; LoggingCallback only logs failures.
     */
    override fun sendPurchaseWidgetAction(tabID: String, actionType: String) {
        api.purchaseWidgetHandler(tabID, actionType, NetworkUtils.getVersionMap())
            .enqueue(LoggingCallback())
    }

    override fun performAction(crystalActionApiData: CrystalActionApiData, callback: ActionCallback, atomicActionCallback: com.zomato.ui.atomiclib.data.action.ActionCallback?) {
        // getParams is URL-decoded before parsing (for example "tab_id%3D5" becomes "tab_id=5").
        // The version keys are added afterwards, so they overwrite any parsed key with the same
        // name.
        val actionParams = NetworkUtils.getQueryMap(URLDecoder.decode(crystalActionApiData.getParams,
            StandardCharsets.UTF_8.name()))
        actionParams.putAll(NetworkUtils.getVersionMap())

        val data = FormBody.Builder().apply {
            // postBody is read as a JSON object of string pairs. Unparsable JSON is logged and
            // yields no fields. A JSON null literal makes fromJson return null, and the !! throws
            // into the same catch. A null postBody also adds no fields.
            val body = crystalActionApiData.postBody?.let {
                try{
                    OrderTrackingSDK.getGsonInstance().fromJson<Map<String, String>>(it, MapTypeToken().type)!!
                }catch (ex: Exception){
                    AtomicLibGlobals.logThrowable(ex)
                    mapOf<String, String>()
                }
            } ?: mapOf()
            body.forEach {
                add(it.key, it.value)
            }

            // Added as one raw field after the body pairs, so a body key named postback_params
            // would appear twice.
            crystalActionApiData.postbackParams?.let {
                add("postback_params", it)
            }
        }.build()

        // After cancellation, the old call's failure path sees isCanceled and stays silent, so
        // only the newest action reaches the callbacks.
        actionCall?.cancel()
        actionCall = api.getCrystalActions(data, actionParams)
        // onStarted fires after the new call is created but before it is enqueued.
        atomicActionCallback?.onStarted()
        actionCall?.enqueue(CrystalActionCallback(atomicActionCallback, callback))
    }

    override fun fetchActionData(data: ApiCallActionData?, callback: ApiCallActionCallback) {
        // Bypasses CrystalApi and goes through the client handler; ApiCallActionAdapter converts
        // its results for the callback.
        OrderTrackingSDK.getHandler().executeApiCallAction(data, ApiCallActionAdapter(callback), true, null, null, null, false)
    }

    override fun addCookingInstructions(tabID: String, instructionList: ArrayList<InstructionData>, callback: InstructionCallback) {
        // The whole list is serialized to one JSON string and sent as the instructions form field.
        val postBody = OrderTrackingSDK.getHandler().toJson(instructionList)
        api.addCookingInstructions(tabID, postBody, NetworkUtils.getVersionMap()).enqueue(InstructionResponseCallback(callback))
    }

    override fun addDeliveryInstructions(tabID: String, instruction: InstructionData, callback: InstructionCallback) {
        val instructionData = OrderTrackingSDK.getHandler().toJson(instruction)
        api.addDeliveryInstructions(tabID, instructionData, NetworkUtils.getVersionMap()).enqueue(
            InstructionResponseCallback(callback))
    }

    override fun fetchData(queryMap: HashMap<String, Any>, bodyMap: HashMap<String, Any>, callback: ActionCallback) {
        // A cancelled fetch still reaches offlineFallback, which reports nothing for it.
        fetchDataCall?.cancel()
        // The callback keeps queryMap so that a failure can look up tab_id for the offline
        // snapshot.
        fetchDataCall = api.fetchCrystalData(crystalUrl, queryMap, bodyMap)
        fetchDataCall?.enqueue(FetchDataCallback(callback = callback, dataSource = this, queryMap = queryMap))
    }

    override fun claimOtof(tabID: String, type: String, callback: OtofClaimCallback) {
        api.otofClaim(tabID, type, NetworkUtils.getVersionMap()).enqueue(
            OtofClaimAdapter(callback))
    }

    override fun markOrderDelivered(tabID: String, callback: EndTabCallback) {
        // Sends "1" as the status form field and 1 as the status query parameter.
        api.markOrderDelivered(tabID,
            1.toString(), 1, NetworkUtils.getVersionMap()).enqueue(
            MarkDeliveredCallback(callback))
    }

    override fun pollOrderStatus(tabID: String,
                                 status: String,
                                 hasExplorerEnded: String,
                                 callback: PollStatusCallback, source: String?) {
        // Cancelling before replacing means only the newest poll is tracked.
        fallbackCall?.cancel()
        fallbackCall = api.pollMqtt(tabID, status, source, hasExplorerEnded)
        fallbackCall?.enqueue(PollStatusAdapter(callback))
    }

    // Serves the stored offline snapshot of the order; reports the failure only if there is none
    private fun offlineFallback(queryMap: HashMap<String, Any>,
                        callback: ActionCallback,
                        call: Call<CrystalResponseWrapperV2>?, t: Throwable?) {
        // tab_id must be a String; if it is absent or has another type, the snapshot lookup is
        // skipped.
        val tabId: String? = queryMap["tab_id"]?.let { id ->
                            id as? String }
        // Reached from FetchDataCallback on Dispatchers.IO, so this store read and both callback
        // invocations below run on a background thread.
        val offlineDataStr = tabId?.let{
            OrderTrackingSDK.getHandler().snackbarDataStore.getOfflineData(tabId)
        }
        val offlineData = offlineDataStr?.let{
            BaseGsonParser.fromJson(offlineDataStr, OfflineData::class.java, "Zomato")
        }
        // A snapshot is served unless the call was cancelled, so a null call with a snapshot also
        // succeeds. Without a snapshot, only a live, non-cancelled call reports failure. A
        // cancelled or null call reports nothing.
        if(offlineData != null && call?.isCanceled != true) {
            // The snapshot's crystalType, items and header fields are copied over; its title
            // becomes the header subtitle.
            val response = CrystalResponseV2(isOfflineData = true,
                stateConfigData = StateConfigData(crystalType = offlineData.crystalType))
            response.items = offlineData.items

            val headerData = HeaderData()
            headerData.subtitle = offlineData.title
            headerData.switchOrderData = offlineData.switchOrderData
            headerData.activeOrders = offlineData.activeOrders
            response.headerData = headerData
            callback.onSuccess(response)
            return
        }
        else if (call != null && !call.isCanceled) callback.onFailure(t)
    }


    /**
     * Transport failures go to offlineFallback. A reply whose body or wrapped response is null
     * gives onFailure(null) directly, without the offline snapshot.
     */
    private class FetchDataCallback(
        private val callback: ActionCallback,
        private val dataSource: CrystalFetcherV2Impl,
        private val queryMap: HashMap<String, Any>
    ) : APICallback<CrystalResponseWrapperV2>() {

        override fun onFailureImpl(call: Call<CrystalResponseWrapperV2>?, t: Throwable?) {
            // A new scope is started per failure and is not bound to any lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                dataSource.offlineFallback(queryMap, callback, call, t)
            }
        }

        override fun onResponseImpl(
            call: Call<CrystalResponseWrapperV2>?,
            response: Response<CrystalResponseWrapperV2>?
        ) {
            val data = response?.body()?.response
            if (data != null) {
                callback.onSuccess(data)
            } else {
                callback.onFailure(null)
            }
        }
    }

    /**
     * Reports to the optional UI action callback first, then to the repository callback.
     */
    private class CrystalActionCallback(
        private val uiCallback: com.zomato.ui.atomiclib.data.action.ActionCallback?,
        private val callback: ActionCallback
    ) :
        APICallback<CrystalActionResponseWrapper>() {

        /**
         * A null or cancelled call reports nothing. Otherwise both callbacks fail and any cause is
         * logged.
         */
        override fun onFailureImpl(call: Call<CrystalActionResponseWrapper>?, t: Throwable?) {
            call?.let {
                if (!it.isCanceled) {
                    uiCallback?.onFailure(null, null)
                    callback.onFailure(t)
                    t?.let { error->
                        AtomicLibGlobals.logThrowable(error)
                    }
                }
            }
        }

        override fun onResponseImpl(
            call: Call<CrystalActionResponseWrapper>?,
            response: Response<CrystalActionResponseWrapper>?
        ) {
            // When there is no body or no wrapped response, both callbacks receive a failure.
            val data = response?.body()?.response
            if (data != null) {
                uiCallback?.onSuccess(null)
                callback.onSuccess(data)
            } else {
                uiCallback?.onFailure(null, null)
                callback.onFailure(null)
            }
        }
    }

    // A successful reply tells the tab callback with no data; any failure is passed on.
    private class MarkDeliveredCallback(private val callback: EndTabCallback) : APICallback<Any>() {
        override fun onFailureImpl(call: Call<Any>?, t: Throwable?) {
            callback.onFailure(t)
        }

        override fun onResponseImpl(call: Call<Any>?, response: Response<Any>?) {
            // A non-2xx reply or a null response counts as failure, with no cause.
            if (response?.isSuccessful == true) callback.onSuccess(null) else callback.onFailure(null)
        }
    }

    /**
     * Used where the reply is not needed: failures are logged and responses are ignored.
     */
    private class LoggingCallback : APICallback<Any>() {
        override fun onFailureImpl(call: Call<Any>?, t: Throwable?) {
            t?.let { error->
                AtomicLibGlobals.logThrowable(error)
            }
        }

        override fun onResponseImpl(call: Call<Any>?, response: Response<Any>?) { }
    }

    private class InstructionResponseCallback(private val callback: InstructionCallback) : APICallback<InstructionCommonResponse>() {
        /**
         * The cause is logged before onError is called, and a null cause is passed on as is.
         */
        override fun onFailureImpl(call: Call<InstructionCommonResponse>?, t: Throwable?) {
            t?.let { error ->
                AtomicLibGlobals.logThrowable(error)
            }
            callback.onError(t)
        }

        override fun onResponseImpl(
            call: Call<InstructionCommonResponse>?,
            response: Response<InstructionCommonResponse>?
        ) {
            val responseData = response?.body()
            val instructionResponse = responseData?.instructionResponse
            // A 2xx body without instructionResponse, or an error reply (whose body() is null),
            // gives onError(null).
            if (instructionResponse != null) {
                callback.onSuccess(instructionResponse)
            } else {
                callback.onError(null)
            }
        }
    }
}
