/*
 * Runs a match as a list of server-sent states: initMatch loads the first batch,
 * advanceToNextState walks through it and posts each state to LiveData, and fetchNextMatchStates
 * or postUserSelection fetch the next batch. Every successful response goes through
 * loadMatchDetails, which replaces stateList, matchId and postbackParams; the last two are sent
 * back on the next request. Failed responses and thrown exceptions share one retryCount and one
 * retry path, and after three retries the error action is posted. States can also advance on a
 * main-thread timer, so index changes are synchronized.
 */
package com.zomato.gamification.handcricket.gameplay

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zimageloader.ZImageLoader
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import java.util.concurrent.CancellationException

open class HCGamePlayRepo(
    private val scope: CoroutineScope,
    private val initModel: HCGamePlayInitModel,
    private val fetcher: HCGameEndpoints,
) {
    /**
     * Overwritten by each successful response and sent back as game_id on update requests.
     */
    var matchId: String? = null
    var postbackParams: String? = null
    /**
     * Starts at DEFAULT_INDEX, but each loaded batch sets it to -1 so the first advance lands on
     * 0.
     */
    open var currentStateIndex = DEFAULT_INDEX
    /**
     * Replaced as a whole on every successful response, never appended to across batches.
     */
    val stateList = arrayListOf<HCGamePlayMatchState>()
    open val stateLiveData = MutableLiveData<HCGamePlayMatchState?>()
    /**
     * Set only during initMatch, from the first state of the first batch.
     */
    open val rightContainerLiveData = MutableLiveData<LeftRightContainer?>()
    open val stateUpdates: MutableLiveData<HCGamePlayMatchState?> = MutableLiveData()
    /**
     * Holds the auto-advance timer; cleared on every advance and on dismiss, so at most one timer
     * is pending.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The latest selection request, so fetchNextMatchStates can tell whether one is still running.
     */
    private var postJob: Job? = null
    /**
     * Set when a fetch is asked for while a selection request runs; the selection's response then
     * advances the state instead.
     */
    private var advancePending = false
    /**
     * Shared by init, fetch and selection: a non-retry call resets it to 0, and each failure
     * retries while it is not 3, so at most three retries happen before the error action.
     */
    private var retryCount = 0
    val errorActionLiveData = MutableLiveData<ActionItemData?>()

    /**
     * Clears the pending (top) state once it has been handed to the UI, so it is not shown twice.
     * postValue keeps the order with a postValue made just before on the UI state.
     */
    fun consumePendingState() {
        stateUpdates.postValue(null)
    }

    /**
     * Sends the chosen id; on success the new batch is loaded, and it advances only if a fetch was
     * deferred meanwhile.
     */
    open fun postUserSelection(
        selectedId: String?,
        isRetry: Boolean,
    ) {
        // Retries keep advancePending so a deferred advance is not lost.
        if (!isRetry) {
            advancePending = false
            retryCount = 0
        }
        postJob =
            scope.launch(
                Dispatchers.IO +
                    PostSelectionErrorHandler(
                        repo = this@HCGamePlayRepo,
                        selectedId = selectedId,
                    ),
            ) {
                val queryParams = HashMap<String, String>()
                NetworkConfigFactory.addParam("postback_params", postbackParams, queryParams)
                NetworkConfigFactory.addParam("game_id", matchId, queryParams)
                NetworkConfigFactory.addParam("user_selected_id", selectedId, queryParams)
                val response = fetcher.service.updateMatchDetails(HCGameEndpoints.updateStatusUrl, queryParams)
                // Success needs both a body and status "success"; anything else counts as a
                // failure.
                if (response.body() != null && response.body()?.status == "success") {
                    response.body()?.let { loadMatchDetails(it, advancePending) }
                } else {
                    retryMatchRequest(selectedId)
                    trackApiError("post_match", response.errorBody()?.string())
                }
            }
    }

    /**
     * Called when the index runs past the end of stateList; on success it always advances to the
     * new batch's first state.
     */
    fun fetchNextMatchStates(isRetry: Boolean) {
        if (!isRetry) {
            retryCount = 0
        }
        // A running selection request loads the next states itself once it completes
        if (postJob?.isActive == true) {
            advancePending = true
            return
        }
        val queryParams = HashMap<String, String>()
        NetworkConfigFactory.addParam("postback_params", postbackParams, queryParams)
        NetworkConfigFactory.addParam("game_id", matchId, queryParams)
        // Thrown errors get the same retry-then-error handling as a failed response, with no
        // selection.
        scope.launch(Dispatchers.IO + PostMatchErrorHandler(this@HCGamePlayRepo)) {
            val response = fetcher.service.updateMatchDetails(HCGameEndpoints.updateStatusUrl, queryParams)
            if (response.body() != null && response.body()?.status == "success") {
                response.body()?.let { loadMatchDetails(it, true) }
            } else {
                retryMatchRequest(null)
                trackApiError("post_match", response.errorBody()?.string())
            }
        }
    }

    /**
     * Starts the match; on success it may precache images, publishes the right container and
     * advances to the first state.
     */
    open fun initMatch(isRetry: Boolean) {
        if (!isRetry) {
            retryCount = 0
        }
        scope.launch(Dispatchers.IO + InitMatchErrorHandler(this@HCGamePlayRepo)) {
            val response = fetcher.service.fetchMatchDetails(HCGameEndpoints.startGameUrl)
            if (response.body() != null && response.body()?.status == "success") {
                val precacheUrls = response.body()?.imagePrecacheURLs
                // Precaching runs only when the remote config flag enable_image_precaching is
                // true.
                precacheUrls?.takeIf {
                    FirebaseRemoteConfig
                        .getInstance()
                        .getBoolean("enable_image_precaching")
                }?.let {
                    precacheUrls.forEach { preCacheImageUrl ->
                        ZImageLoader.loadWithScaleType(
                            preCacheImageUrl,
                            7,
                            ImageView.ScaleType.FIT_CENTER,
                            null,
                        )
                    }
                }
                val state = response.body()?.states?.let { ListUtils2.getItemAt(0, it) }
                rightContainerLiveData.postValue(state?.rightContainer)
                response.body()?.let { loadMatchDetails(it, true) }
            } else {
                // The same retry rule as retryMatchRequest, but it retries initMatch itself.
                if (retryCount != 3) {
                    initMatch(true)
                    retryCount++
                } else {
                    errorActionLiveData.postValue(initModel.errorActionItem)
                }
                trackApiError("init_match", response.errorBody()?.string())
            }
        }
    }

    /**
     * Synchronized with advanceToNextState because IO coroutines and the main-thread timer both
     * change stateList and the index; the nested call reenters the same lock.
     */
    @Synchronized
    private fun loadMatchDetails(
        response: HCGamePlayMatchDetailsData,
        advanceState: Boolean,
    ) {
        stateList.clear()
        response.states?.let { stateList.addAll(it) }
        // With 3 new states, -1 makes the next advance show index 0, then 1 and 2, and the fourth
        // advance fetches more.
        currentStateIndex = -1
        postbackParams = response.postbackParams
        matchId = response.matchId
        if (advanceState) {
            advanceToNextState()
        }
        UIKitTrackingDispatcher.dispatchAllTrackingData(response, "page_success", null, null, null)
    }

    @Synchronized
    open fun advanceToNextState() {
        // Drops any earlier timer so a manual advance and a timed one cannot both fire.
        mainHandler.removeCallbacksAndMessages(null)
        currentStateIndex += 1
        if (currentStateIndex >= stateList.size) {
            // isRetry false resets retryCount for this new fetch.
            fetchNextMatchStates(false)
        } else {
            stateList[currentStateIndex].let {
                stateLiveData.postValue(it)
                // refreshTimeout is in seconds: 2.5 becomes a 2500 ms delay before the next
                // advance.
                it.refreshTimeout?.let {
                    it.toFloat().let { refreshTimeout ->
                        mainHandler.postDelayed(
                            { advanceToNextState() },
                            (refreshTimeout * 1000).toLong(),
                        )
                    }
                }
            }
        }
    }

    /**
     * A non-null selectedId retries the selection, null retries the plain fetch. With retryCount
     * at 0, 1 or 2 it retries and increments; at 3 it posts the error action instead.
     */
    private fun retryMatchRequest(selectedId: String?) {
        if (retryCount != 3) {
            if (selectedId != null) {
                postUserSelection(selectedId, true)
            } else {
                fetchNextMatchStates(true)
            }
            retryCount++
        } else {
            errorActionLiveData.postValue(initModel.errorActionItem)
        }
    }

    /**
     * Sends an api_error event with the API name as var1 and the message as var2, or an empty
     * string when there is none.
     */
    private fun trackApiError(
        apiName: String,
        errorMessage: String?,
    ) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            initModel,
            "api_error",
            hashMapOf("var1" to apiName, "var2" to (errorMessage ?: "")),
            null,
            null,
        )
    }

    /**
     * Turns an exception thrown in the fetch coroutine into a retry. Cancellations are not logged
     * but still retried.
     */
    private class PostMatchErrorHandler(
        private val repo: HCGamePlayRepo,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            throwable: Throwable,
        ) {
            if (throwable !is CancellationException) {
                ExceptionLogger.logException(throwable)
            }

            repo.retryMatchRequest(null)

            repo.trackApiError("post_match", throwable.message)
        }
    }

    /**
     * Counterpart for initMatch, using the same three-retry limit before the error action is
     * shown.
     */
    private class InitMatchErrorHandler(
        private val repo: HCGamePlayRepo,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            throwable: Throwable,
        ) {
            if (throwable !is CancellationException) {
                ExceptionLogger.logException(throwable)
            }

            if (repo.retryCount != 3) {
                repo.initMatch(true)
                repo.retryCount++
            } else {
                repo.errorActionLiveData.postValue(repo.initModel.errorActionItem)
            }

            repo.trackApiError("init_match", throwable.message)
        }
    }

    /**
     * Keeps the selected id so the retry resends the same selection.
     */
    private class PostSelectionErrorHandler(
        private val repo: HCGamePlayRepo,
        private val selectedId: String?,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            throwable: Throwable,
        ) {
            if (throwable !is CancellationException) {
                ExceptionLogger.logException(throwable)
            }

            repo.retryMatchRequest(selectedId)

            repo.trackApiError("post_match", throwable.message)
        }
    }

    /**
     * Stops the auto-advance timer; requests already launched in scope keep running.
     */
    open fun dismiss() {
        UIKitTrackingDispatcher.dispatchAllTrackingData(initModel, "page_dismiss", null, null, null)
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Initial value of currentStateIndex before any batch is loaded.
         */
        const val DEFAULT_INDEX = 0
    }
}
