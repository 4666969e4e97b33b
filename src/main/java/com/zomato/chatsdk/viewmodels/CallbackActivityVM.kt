/*
 * Drives the callback-request screen. A two-step startup first loads the access and payload
 * tokens, then loads the pub/sub config and the callback session in parallel, and only after that
 * connects MQTT and marks the window loaded. Session responses from startup, cancel, restart and
 * call-again all pass through handleSession, which copies ids into ChatCoreState and initData
 * before publishing the session. initData is the shared state: startup inputs, MQTT auth and user
 * config, and the conversation-user config all live there and are read back through
 * initData.mqttTopicList() by each connect call. Network failures in each flow go to a dedicated
 * CoroutineExceptionHandler that logs them against an endpoint.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEvents
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreData
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.CallbackActivityRepo
import com.zomato.chatsdk.repositories.data.CallbackActivityInitData
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.connectMqtt
import com.zomato.chatsdk.utils.helpers.fetchAccessToken
import com.zomato.chatsdk.utils.helpers.getStartupResult
import com.zomato.chatsdk.utils.helpers.isSubscribed
import com.zomato.chatsdk.utils.helpers.logError
import com.zomato.chatsdk.utils.helpers.logUrlError
import com.zomato.chatsdk.utils.helpers.toMqttAuthAndTopicConfig
import com.zomato.chatsdk.utils.helpers.toMqttTopicConfig
import com.zomato.commons.events.EventBus
import com.zomato.mqtt.MqttSubscriber
import java.io.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.*

class CallbackActivityVM(
  val repository: CallbackActivityRepo,
  val subscriber: MqttSubscriber
) : ViewModel() {
  // Set to true by onMessagingConnected. While it is still false, a subscribed callback that
  // arrives after the window has loaded re-fetches the session.
  var mqttSubscribed = false

  // Incremented by connectMqtt(), zeroed by startMqttReconnection, and compared against
  // ChatSdkConfig.mqttRetriesCount in shouldRetryMqtt.
  private var mqttRetryCount = 0

  var isSessionClosed = false

  // Each of these delayed jobs cancels the other when it starts, so only the latest connect or
  // disconnect signal reaches disconnectedLiveData.
  private var disconnectJob: Job? = null
  private var connectJob: Job? = null

  // Counts startInitialFlow calls and is sent with CALLBACK_WINDOW_LOADED, so a value of 2 means
  // the window loaded on the second attempt.
  private var windowLoadCount = 0

  // Cached after the first dispatch, so later startup retries skip the dispatch. The reconnection
  // flow passes null instead of this value.
  private var payloadToken: String? = null

  val errorBanner = ErrorStateBannerVMImpl()

  val startupErrorCode = MutableLiveData<Int>()

  val windowLoadedLiveData = MutableLiveData<Boolean>()

  val errorCodeEvent = MutableLiveData<Int>()

  val sessionLiveData = MutableLiveData<CallbackSession>()

  val cancelResponse = MutableLiveData<ChatCoreBaseResponse<StartCallbackSessionResponse?>>()

  // The type is paired with each value so the observer can tell which caller started the restart.
  val restartResponse =
    MutableLiveData<Pair<ChatCoreBaseResponse<StartCallbackSessionResponse?>?, RestartCallbackType>>()

  val retryResponse = MutableLiveData<ChatCoreBaseResponse<StartCallbackSessionResponse?>>()

  // The same instance is subscribed in init and unsubscribed in onCleared; unsubscribing needs
  // that same reference.
  private var eventListener = LifecycleObserverDispatcher(this, 19)

  val disconnectedLiveData = MutableLiveData<Boolean>()

  val initData = CallbackActivityInitData()

  init {
    EventBus.subscribe(MqttEvents.MqttClientConnected, eventListener)
  }

  // Dispatches payloadArgs only when no token is cached, args are present and no conversation id
  // is known. The call succeeds if it holds a token or a conversation id. For example, with
  // conversationId "c1" and no args it returns (true, -1) without any request.
  private suspend fun fetchPayloadToken(): Pair<Boolean, Int> {
    var code = -1
    if (payloadToken == null && initData.payloadArgs != null && initData.conversationId == null) {
      val result = ChatSdk.config.dispatchSerializable(initData.payloadArgs)
      payloadToken = result.payloadToken
      code = result.httpCode
    }

    // This runs on every call, so a null token is written too when the dispatch was skipped.
    ChatCoreState.setPayloadToken(payloadToken)

    val success = payloadToken != null || initData.conversationId != null
    return success to code
  }

  // Success means status SUCCESS only. The code comes from errorResponse, or -1, so a null
  // response gives (false, -1).
  private suspend fun fetchPubSubConfig(): Pair<Boolean, Int> {
    val pubSubConfigResponse = repository.callGetPubSubConfig()

    when (pubSubConfigResponse?.status) {
      ChatCoreApiStatus.SUCCESS -> {
        applyPubSubConfig(pubSubConfigResponse.body)
      }

      ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
        // A logout posts 1 to errorCodeEvent and is still reported as a failure to the caller.
        errorCodeEvent.postValue(1)
      }

      else -> {
        // do nothing for other errors.
      }
    }

    val success = pubSubConfigResponse?.status == ChatCoreApiStatus.SUCCESS
    val code = pubSubConfigResponse?.errorResponse?.code ?: -1
    return success to code
  }

  enum class RestartCallbackType {
    RETRY,
    RESOLVED
  }

  fun cancelCallbackRequest() {
    // Loading is posted before the coroutine starts. If the request throws, the handler only logs
    // and no further value follows.
    cancelResponse.postValue(ChatCoreBaseResponse.loading())
    viewModelScope.launch(Dispatchers.IO + CancelRequestErrorHandler()) {
      val response = repository.callCancelCallbackRequest()

      // handleSession runs first, so sessionLiveData and initData are updated before
      // cancelResponse observers get the response.
      response.body?.session?.let {
        handleSession(it)
      }

      cancelResponse.postValue(response)
    }
  }

  // A null action asks the repository to get or create the session. The function returns the same
  // (success, code) shape as fetchPubSubConfig so both can be combined by getStartupResult.
  suspend fun getCallbackConversation(payloadToken: String?): Pair<Boolean, Int> {
    val csrResponse =
      repository.callGetOrCreateCallbackSession(payloadToken = payloadToken, action = null)

    when (csrResponse?.status) {
      ChatCoreApiStatus.SUCCESS -> {
        csrResponse.body?.session?.let {
          handleSession(it)
        }
      }

      ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
        errorCodeEvent.postValue(1)
      }

      else -> {
        // do nothing for other errors.
      }
    }

    val success = csrResponse?.status == ChatCoreApiStatus.SUCCESS
    val code = csrResponse?.errorResponse?.code ?: -1
    return success to code
  }

  fun startInitialFlow(payloadArgs: Serializable?, conversationId: String?) {
    // Null arguments keep values stored by an earlier call, so a retry with nulls reuses the first
    // inputs.
    payloadArgs?.let { initData.payloadArgs = payloadArgs }
    conversationId?.let { initData.conversationId = conversationId }

    val startTime = System.currentTimeMillis()
    AnalyticsTracker.trackEvent(
      "LOADER_VISIBLE",
      mapOf(
        "current_time" to startTime.toString(),
      )
    )

    windowLoadCount++

    viewModelScope.launch(StartupErrorHandler()) {
      // Both fetches run concurrently and awaitAll waits for both. If either throws, the launch
      // fails into StartupErrorHandler and startupErrorCode gets no value.
      val result = awaitAll(
        async(Dispatchers.IO) { fetchAccessToken() },
        async(Dispatchers.IO) { fetchPayloadToken() }
      ).getStartupResult()

      val step0Name = if (result.first) "STEP_0_DONE" else "STEP_0_FAILED"
      var currentTime = System.currentTimeMillis()
      AnalyticsTracker.trackEvent(
        step0Name,
        mapOf(
          "current_time" to currentTime.toString(),
          "time_taken" to (currentTime - startTime).toString(),
          "total_time_since_start" to (currentTime - startTime).toString(),
        )
      )

      if (step0Name == "STEP_0_FAILED") {
        startupErrorCode.postValue(result.second)
        return@launch
      }

      // Must follow step 0: getCallbackConversation reads the payloadToken field that
      // fetchPayloadToken fills.
      val step1Result = awaitAll(
        async(Dispatchers.IO) { fetchPubSubConfig() },
        async(Dispatchers.IO) { getCallbackConversation(payloadToken) }
      ).getStartupResult()

      val step1Name = if (step1Result.first) "STEP_1_DONE" else "STEP_1_FAILED"
      // time_taken is measured from the end of step 0, and total from the start. For example,
      // start 1000, step 0 at 1300 and step 1 at 1800 give time_taken 500 and total 800.
      val step0to1StartTime = System.currentTimeMillis()
      AnalyticsTracker.trackEvent(
        step1Name,
        mapOf(
          "current_time" to step0to1StartTime.toString(),
          "time_taken" to (step0to1StartTime - currentTime).toString(),
          "total_time_since_start" to (step0to1StartTime - startTime).toString(),
        )
      )

      if (step1Name == "STEP_1_FAILED") {
        startupErrorCode.postValue(step1Result.second)
        return@launch
      }

      // Connects only after the config has supplied the auth and the session has supplied the
      // conversation-user config in initData.
      connectMqtt(subscriber, initData.mqttAuthData, initData.mqttTopicList())

      windowLoadedLiveData.postValue(true)

      // currentTime is reused here as an elapsed duration, not a timestamp.
      currentTime = System.currentTimeMillis() - startTime

      AnalyticsTracker.trackEventWithExtras(
        "CALLBACK_WINDOW_LOADED",
        TimeFormatter.formatDuration(currentTime),
        "$windowLoadCount"
      )
    }
  }

  fun isWindowLoaded(): Boolean {
    // postValue applies asynchronously on the main thread, so this can read false briefly after
    // startup posts true.
    return windowLoadedLiveData.value == true
  }

  fun startMqttReconnectionFlow() {
    viewModelScope.launch(Dispatchers.IO + ReconnectionFlowErrorHandler(this@CallbackActivityVM)) {
      // Hides the banner while the session is fetched again. It is shown again on failure here, or
      // by ReconnectionFlowErrorHandler on a throw.
      errorBanner.setRetryBannerVisible(200, false)

      val (isSuccess, _) = getCallbackConversation(payloadToken = null)

      if (!isSuccess) {
        errorBanner.setRetryBannerVisible(200, true)
      }
    }
  }

  // Failed connect attempts in a row; reset when the client connects.
  var agentChatDataMissingCount = 0

  var isMqttConnected = false

  /**
   * Gives up on the live connection: shows the retry banner and the disconnected state.
   */
  fun onMqttFailure() {
    isMqttConnected = false
    errorBanner.setRetryBannerVisible(200, true)
    disconnectedLiveData.postValue(true)
  }

  // With mqttRetriesCount 3, retries are allowed at counts 0, 1 and 2. After the third
  // connectMqtt() the count is 3 and this returns false.
  fun shouldRetryMqtt(): Boolean = !isSessionClosed && mqttRetryCount < ChatSdkConfig.mqttRetriesCount

  /**
   * One reconnect attempt with the stored auth and topics, counted against the retries.
   */
  fun connectMqtt() {
    // The count is raised before connecting, so it includes the attempt in flight.
    mqttRetryCount++
    com.zomato.chatsdk.utils.helpers.connectMqtt(subscriber, initData.mqttAuthData, initData.mqttTopicList())
  }

  fun onMessagingDisconnected() {
    if (isSessionClosed) return

    // Stops a pending "connected" post. The disconnected state shows only if no subscribed
    // callback cancels this job within the timeout.
    connectJob?.cancel()
    disconnectJob = viewModelScope.launch {
      delay(ChatSdkConfig.mqttDisconnectedBannerTimeout)
      if (disconnectJob?.isActive == true) {
        disconnectedLiveData.postValue(true)
      }
    }
  }

  fun onMessagingConnected(topic: Array<String>) {
    // Callbacks are ignored until subscriber.isSubscribed accepts the stored topic list.
    if (!subscriber.isSubscribed(initData.mqttTopicList()))
      return

    disconnectJob?.cancel()
    connectJob = viewModelScope.launch {
      delay(ChatSdkConfig.mqttConnectedBannerTimeout)
      if (connectJob?.isActive == true) {
        disconnectedLiveData.postValue(false)
      }
    }

    // During startup the window is not yet loaded, so startup's own session fetch is not repeated.
    // Only the first qualifying subscription triggers a re-fetch.
    if (isWindowLoaded() && !mqttSubscribed && initData.conversationId != null) {
      startMqttReconnectionFlow()
    }

    mqttSubscribed = true
  }

  // Null ids leave earlier values in place. ChatCoreData is created on first use so that sessionId
  // has somewhere to go.
  fun handleSession(session: CallbackSession) {
    session.conversationId?.let {
      ChatCoreState.setConversationId(it)
      initData.conversationId = it
    }

    session.sessionId?.let {
      if (ChatCoreState.chatCoreData == null) {
        ChatCoreState.chatCoreData = ChatCoreData()
      }

      ChatCoreState.chatCoreData?.sessionId = it
    }

    val conversationUserMqttConfig = session.conversationUserPubsubInfo.toMqttTopicConfig()
    // If the config is missing, the previous conversation-user config stays in initData and only a
    // tracking event is sent.
    if (conversationUserMqttConfig != null) {
      initData.conversationUserMqttConfig = conversationUserMqttConfig
    } else {
      AnalyticsTracker.trackEvent(
        "MISSING_ESSENTIAL_DATA",
        mapOf("type" to "session_conversation_user_config")
      )
    }

    // Posted last, so observers see ChatCoreState and initData already updated.
    sessionLiveData.postValue(session)
  }

  fun requestCallAgain() {
    // Same order as cancelCallbackRequest: loading first, then the session is handled and the
    // response posted.
    retryResponse.postValue(ChatCoreBaseResponse.loading())
    viewModelScope.launch(Dispatchers.IO + RequestCallAgainErrorHandler()) {
      val response = repository.requestCallAgain()

      response.body?.session?.let {
        handleSession(it)
      }

      retryResponse.postValue(response)
    }
  }

  private class RequestCallAgainErrorHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      logUrlError(
        getUrl("user/users/callback/requestCallAgain"),
        exception,
        eventName = "retry_callback_request"
      )
    }
  }

  // Passes no payload token and the restart action. A null response is still posted, as (null,
  // type).
  fun retryCallbackRequest(restartCallbackType: RestartCallbackType) {
    restartResponse.postValue(ChatCoreBaseResponse.loading<StartCallbackSessionResponse?>() to restartCallbackType)
    viewModelScope.launch(Dispatchers.IO + RetryCallbackErrorHandler()) {
      val response =
        repository.callGetOrCreateCallbackSession(null, SupportedActionTypes.restart)

      response?.body?.session?.let {
        handleSession(it)
      }

      restartResponse.postValue(response to restartCallbackType)
    }
  }

  private class RetryCallbackErrorHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      logUrlError(
        getUrl("user/users/callback/closeRequest"),
        exception,
        eventName = "retry_callback_request"
      )
    }
  }

  fun applyPubSubConfig(response: PubSubConfigResponse?) {
    // A null response or a null conversion returns early and keeps the previous config. Otherwise
    // both fields are replaced together.
    val (mqttConfig, userConfig) = response?.toMqttAuthAndTopicConfig() ?: return
    initData.apply {
      mqttAuthData = mqttConfig
      userMqttConfig = userConfig
    }
  }

  fun startMqttReconnection() {
    // Does nothing while connected. Otherwise it resets the retry count, clears the stored auth
    // and user config, and disconnects before fetching again.
    if (ChatCoreState.isMqttConnected()) {
      return
    }

    mqttRetryCount = 0
    initData.mqttAuthData = null
    initData.userMqttConfig = null
    MqttClientHolder.disconnect()

    viewModelScope.launch(Dispatchers.IO + PubSubErrorHandler()) {
      val res = repository.callGetPubSubConfig()

      if (res?.status == ChatCoreApiStatus.SUCCESS) {
        applyPubSubConfig(res.body)

        // The connect call is switched to the Main dispatcher.
        launch(Dispatchers.Main) {
          connectMqtt(subscriber, initData.mqttAuthData, initData.mqttTopicList())
        }
      } else if (res?.status == ChatCoreApiStatus.LOGOUT_USER_ERROR) {
        errorCodeEvent.postValue(1)
      }
    }
  }

  private class PubSubErrorHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      logUrlError(
        getUrl("user/pubsubconfig"),
        exception,
        eventName = "mqtt_reconnection_flow"
      )
    }
  }

  // Unsubscribes the same listener added in init, then ends the repository session.
  override fun onCleared() {
    EventBus.unsubscribe(MqttEvents.MqttClientConnected, eventListener)
    repository.onSessionEnd()

    super.onCleared()
  }

  class CallbackActivityVMFactory(
    var repository: CallbackActivityRepo,
    val subscriber: MqttSubscriber
  ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not checked: this always builds a CallbackActivityVM and casts it to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return CallbackActivityVM(repository, subscriber) as T
    }
  }

  private class CancelRequestErrorHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      logUrlError(
        getUrl("user/users/callback/closeRequest"),
        exception,
        eventName = "cancel_callback_request"
      )
    }
  }

  private class StartupErrorHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Only logs. startInitialFlow posts nothing to startupErrorCode when it ends here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      logError(exception, eventName = "callback_initial_startup_flow")
    }
  }

  private class ReconnectionFlowErrorHandler(
    private val vm: CallbackActivityVM
  ) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      // Shows the retry banner, matching the failure branch in startMqttReconnectionFlow, because
      // a throw skips that branch.
      vm.errorBanner.setRetryBannerVisible(200, true)
      logError(exception, eventName = "mqtt_reconnection_flow")
    }
  }
}

// Joins the endpoint path onto the API base url; an empty base url leaves the path as it is.
private fun getUrl(url: String, prefix: String = ApiConstants.baseUrl): String {
  // For example, base "api" and "user/pubsubconfig" give "api/user/pubsubconfig". No slashes are
  // trimmed before joining.
  return if (prefix != "") arrayOf(prefix, url).joinToString("/") else url
}
