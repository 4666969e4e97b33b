/*
 * Holds the state and startup sequence for the new-ticket screen and exposes results to the UI
 * through LiveData. startInitialFlow runs two stages of parallel IO calls (tokens first, then form
 * and app config) and posts either windowLoaded or startupErrorCode. submitTicket validates the
 * form through dynamicFormHelper, then either raises the ticket at once or waits for pending media
 * uploads. When the helper's queue empties, the upload progress is rebuilt and raiseTicket runs if
 * nothing remains. The repo session starts in init and ends in onCleared, which also removes the
 * forever-observer added in init.
 */
package com.zomato.chatsdk.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.NewTicketActivityRepo
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import com.zomato.chatsdk.utils.helpers.extractResults
import com.zomato.chatsdk.utils.helpers.fetchAccessToken
import com.zomato.chatsdk.viewmodels.helpers.MediaUploadProgressData
import com.zomato.chatsdk.viewmodels.helpers.TicketFormMapper
import java.io.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class NewTicketActivityVM(private val repo: NewTicketActivityRepo) : ViewModel() {

    /**
     * Built in init around the same repo, so form state and upload results are shared between it
     * and this view model.
     */
    val dynamicFormHelper: ChatDynamicFormHelperImpl

    /**
     * Cached once fetched, so later startup runs skip the payload request.
     */
    var payloadToken: String? = null
    /**
     * Kept from the last startInitialFlow call so a later call with null arguments still reuses
     * the earlier config and extras.
     */
    var pendingPayload: Serializable? = null
    var pendingExtras: Bundle? = null
    /**
     * Incremented on every startInitialFlow call and reported with the window-loaded event, so
     * repeated tries show up as a count above 1.
     */
    var loaderShowCount = 0
    /**
     * Gates onQueueEmpty; while false, an empty queue neither rebuilds progress nor raises the
     * ticket.
     */
    var shouldRefreshUploads = false
    /**
     * Set by submitTicket and cleared by raiseTicket, so a ticket is raised at most once per
     * submit even if the queue empties several times.
     */
    var raiseRequested = false

    val startupErrorCode = MutableLiveData<Int>()
    val windowLoaded = MutableLiveData<Boolean>()
    val logoutEvent = MutableLiveData<Int>()
    val raiseTicketResult = MutableLiveData<ChatCoreBaseResponse<RaiseTicketResponse>>()
    val mediaUploadProgress = MutableLiveData<MediaUploadProgressData>()
    val ticketFormData = MutableLiveData<NewTicketFormApiData>()

    init {
        dynamicFormHelper = ChatDynamicFormHelperImpl(repo)
        // The matching onSessionEnd is called in onCleared.
        repo.onSessionStart(viewModelScope)

        dynamicFormHelper.interaction = (object : ChatDynamicFormHelperImpl.ChatDynamicFormInteraction {
            override fun getScope() = viewModelScope

            override fun onQueueEmpty() {
                if (!shouldRefreshUploads) return
                val uploads = TicketFormMapper.collectPendingUploads(repo.getTicketForms())
                mediaUploadProgress.value = buildUploadProgress(uploads)
                // An empty pending list means every upload has finished; raiseTicket still returns
                // at once unless submitTicket set raiseRequested.
                if (uploads.first.isEmpty()) raiseTicket()
            }
        })
        val uploadResults = repo.getUploadResults()
        // observeForever has no lifecycle owner, so onCleared must remove this observer or it
        // outlives the view model.
        uploadResults.observeForever(dynamicFormHelper.observer)
    }


    private suspend fun fetchPayloadTokenApiJob(
        config: Serializable?,
        launchExtras: Bundle?
    ): Pair<Boolean, Int> {
        // Stays -1 when no request is made, meaning no HTTP code is available.
        var code = -1
        if (payloadToken == null && config != null) {
            val data = ChatSdk.getConfig().getPayload(config)
            payloadToken = data.payloadToken
            code = data.httpCode
        }
        // Runs on every call, including cached and failed cases, so the shared state always
        // matches payloadToken, even when that is null.
        ChatCoreState.setPayloadToken(payloadToken)
        // Success depends only on having a token; a cached token succeeds with code -1.
        return Pair(payloadToken != null, code)
    }


    private suspend fun getAppConfig(): Pair<Boolean, Int> {
        val response = repo.callGetAppConfig()
        // A null response falls to the else branch and yields failure with code -1.
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> {
                ChatSdkConfig.updateFromConfigs(response.body?.appConfigs)
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                logoutEvent.postValue(1)
            }
            else -> Unit
        }
        return Pair(
            response?.status == ChatCoreApiStatus.SUCCESS,
            response?.errorResponse?.code ?: -1
        )
    }


    private suspend fun getNewTicketFormJob(): Pair<Boolean, Int> {
        val response = repo.callGetNewTicketForm()
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> {
                val body = response.body
                // The repo keeps the forms so submitTicket, raiseTicket and the upload mapping all
                // read the same list.
                repo.setTicketForms(body?.form?.forms)
                ticketFormData.postValue(body)
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                logoutEvent.postValue(1)
            }
            else -> Unit
        }
        return Pair(
            response?.status == ChatCoreApiStatus.SUCCESS,
            response?.errorResponse?.code ?: -1
        )
    }


    /**
     * uploads.second is the total count and uploads.first the still-pending files; for 3 total and
     * 1 pending, completed is 2 and inProgress is true only if the helper queue is idle, no
     * mediaTransformer is set and 2 < 3, that is, some file is still pending.
     */
    fun buildUploadProgress(uploads: Pair<List<MediaFileUploadData>, Int>): MediaUploadProgressData {
        val inProgress =
            !dynamicFormHelper.isProcessingQueue &&
            dynamicFormHelper.mediaTransformer == null &&
            (uploads.second - uploads.first.size) < uploads.second
        return MediaUploadProgressData(
            uploads.second - uploads.first.size,
            uploads.second,
            inProgress
        )
    }


    fun startInitialFlow(config: Serializable?, launchExtras: Bundle?) {
        config?.let { pendingPayload = it }

        launchExtras?.let { pendingExtras = it }

        val startTime = System.currentTimeMillis()
        AnalyticsTracker.trackEvent(
            "LOADER_VISIBLE",
            mapOf("current_time" to "$startTime")
        )
        // The launch below uses StartupExceptionHandler, so a thrown exception also ends in
        // startupErrorCode, as -1.
        loaderShowCount++
        viewModelScope.launch(StartupExceptionHandler()) {
            // Step 0 fetches the access token and the payload token in parallel; the combined
            // pair's first value decides success and its second is the error code posted on
            // failure.
            val stepZeroTimeSpan = extractResults(
                awaitAll(
                    async(Dispatchers.IO) { fetchAccessToken() },
                    async(Dispatchers.IO) {
                        fetchPayloadTokenApiJob(pendingPayload, pendingExtras)
                    }
                )
            )
            val endZeroStep =
                if (stepZeroTimeSpan.first) "STEP_0_DONE" else "STEP_0_FAILED"
            val stepZeroDoneTime = System.currentTimeMillis()
            AnalyticsTracker.trackEvent(
                endZeroStep,
                mapOf(
                    "current_time" to "$stepZeroDoneTime",
                    "time_taken" to "${stepZeroDoneTime - startTime}",
                    "total_time_since_start" to "${stepZeroDoneTime - startTime}"
                )
            )
            // Returning here means step 1 never runs without the tokens that step 0 provides.
            if (endZeroStep == "STEP_0_FAILED") {
                startupErrorCode.postValue(stepZeroTimeSpan.second)
                return@launch
            }
            // Step 1 loads the form and the app config in parallel; both need to succeed before
            // the window counts as loaded.
            val stepOneTimeSpan = extractResults(
                awaitAll(
                    async(Dispatchers.IO) { getNewTicketFormJob() },
                    async(Dispatchers.IO) { getAppConfig() }
                )
            )
            val endOneStep = if (stepOneTimeSpan.first) "STEP_1_DONE" else "STEP_1_FAILED"
            val stepOneDoneTime = System.currentTimeMillis()
            AnalyticsTracker.trackEvent(
                endOneStep,
                mapOf(
                    "current_time" to "$stepOneDoneTime",
                    "time_taken" to "${stepOneDoneTime - stepZeroDoneTime}",
                    "total_time_since_start" to "${stepOneDoneTime - startTime}"
                )
            )
            if (endOneStep == "STEP_1_FAILED") {
                startupErrorCode.postValue(stepOneTimeSpan.second)
                return@launch
            }
            windowLoaded.postValue(true)
            val endTime = System.currentTimeMillis()
            AnalyticsTracker.trackWindowLoaded(
                "NEW_TICKET_WINDOW_LOADED",
                TimeFormatter.formatDuration(endTime - startTime),
                loaderShowCount.toString(),
                null
            )
        }
    }


    /**
     * Posts loading first so the UI can show progress while the request runs on the IO dispatcher.
     */
    fun raiseTicket() {
        if (!raiseRequested) return
        raiseRequested = false

        raiseTicketResult.postValue(ChatCoreBaseResponse.loading())

        viewModelScope.launch(Dispatchers.IO + RaiseTicketExceptionHandler()) {
            // Reads the forms when the coroutine runs, so it picks up upload results recorded
            // before that point.
            val responseMaps =
                TicketFormMapper.buildFormResponses(repo.getTicketForms())

            val apiResponse =
                repo.callRaiseTicket(responseMaps)

            raiseTicketResult.postValue(apiResponse)
        }
    }


    fun submitTicket() {
        // Does nothing on an invalid form, leaving raiseRequested unchanged.
        if (dynamicFormHelper.validateForm()) {
            raiseRequested = true
            val uploads = TicketFormMapper.collectPendingUploads(repo.getTicketForms())
            // With pending uploads, the ticket is raised later through onQueueEmpty once the
            // retried uploads drain the queue.
            if (uploads.first.isNotEmpty()) {
                val progress = buildUploadProgress(uploads)
                // Clears any earlier failure flag so the UI shows a fresh attempt.
                progress.isFailed = false
                mediaUploadProgress.value = progress
                dynamicFormHelper.retryFailedUploads()
            } else {
                raiseTicket()
            }
        }
    }


    /**
     * The footer's right button raises the ticket.
     */
    fun onRightButtonClicked() = submitTicket()

    override fun onCleared() {
        val uploadResults = repo.getUploadResults()
        // Removal has to happen before onSessionEnd, while the repo still returns the same
        // LiveData that was observed in init.
        uploadResults.removeObserver(dynamicFormHelper.observer)
        repo.onSessionEnd()
        super.onCleared()
    }

    /**
     * Logs exceptions and posts startupErrorCode as -1, so the loader gets an error value.
     */
    private inner class StartupExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logException(exception, null, "new_ticket_initial_startup_flow")
            startupErrorCode.postValue(-1)
        }
    }

    /**
     * Logs a failed raise together with the endpoint it targeted; it posts nothing to
     * raiseTicketResult, so the last value posted there stays loading.
     */
    private class RaiseTicketExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val prefix = ApiConstants.baseUrl
            val url = "user/users/raiseTicket"
            // Join the base url and the endpoint only when a base url is set
            ErrorLogger.logError(
                if (prefix != "") arrayOf(prefix, url).joinToString("/") else url,
                exception,
                "type_raise_new_ticket"
            )
        }
    }

    class NewTicketActivityFactory(private val repo: NewTicketActivityRepo) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a NewTicketActivityVM for any requested class, built with the repo given to
            // the factory.
            return NewTicketActivityVM(repo) as T
        }
    }
}
