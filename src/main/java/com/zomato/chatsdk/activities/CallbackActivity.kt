/*
 * Runs the callback-request screen. It reads a conversation id or a payload map from the launching
 * intent, builds a view model over a chat API service, and then renders whatever callback session
 * the view model or MQTT messages supply. Data flows one way: the view model posts sessions,
 * errors, banners and API states through LiveData observed in onCreate, and each handler binds
 * views and records a visibility flag per section. The flags are kept apart from the views because
 * some views stay hidden until the view model reports the window as loaded, and updateAllViews
 * then re-applies every stored flag. Each place that sets a result code goes through
 * finishWithResult, which disconnects the shared MQTT client first.
 */
package com.zomato.chatsdk.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.zomato.android.zcommons.dialogs.ClickActionListener
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity
import com.zomato.chatsdk.baseClasses.RetryLayoutInteraction
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.ActionButton
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.UnreadMessageMqttData
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView
import com.zomato.chatsdk.chatuikit.molecules.data.AgentDetailsViewData
import com.zomato.chatsdk.chatuikit.molecules.data.CircularTimerViewData
import com.zomato.chatsdk.chatuikit.molecules.data.MessageCountData
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerData
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.curator.ErrorStateCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.CallbackActivityRepo
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.loadImageData
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Subscribes to MQTT and serves as the interaction target for the timer, agent details, retry
 * layout and error banner listeners wired in onCreate. Callbacks from those views and from the
 * broker all arrive here, and most are forwarded to viewModel.
 */
class CallbackActivity : BaseChatSDKActivity(), MqttSubscriber, CallbackScreenInteraction {

    var topDetails: TopInfoBannerSnippet? = null
    var timerView: CircularTimerView? = null
    var topImage: ZRoundedImageView? = null
    var statusMessage: ZTextView? = null
    var retryLayout: ChatSDKNoContentView? = null
    var agentDetailsView: AgentDetailsView? = null
    var restartCallbackText: ZTextView? = null
    var restartCallbackLink: ZTextView? = null
    var restartCallbackContainer: FrameLayout? = null
    var restartCallbackFlowLayout: FlowLayout? = null
    var footerButtonView: ZButton? = null
    /**
     * Holds the requested state of the error banner. The banner view can still be hidden while
     * this is true, because setErrorBannerVisible forces it off until the window has loaded.
     */
    private var errorBannerVisible = false
    /**
     * The status code of the last failed startup request, as the view model posts it.
     */
    var chatSdkNetworkErrorCode: Int? = null
    /**
     * Keeps the last footer button bound from a session, so setFooterLoading can restore the
     * button text from it once loading ends.
     */
    var footerButtonData: ActionButton? = null
    var footerSeparator: ZSeparator? = null
    var errorStateBanner: ErrorStateBannerView? = null
    var callbackStatusEndText: TextData? = null
    var cancelPopup: AlertData? = null
    var callbackResolvedPopup: AlertData? = null

    /**
     * Stays null when the activity was already finishing during onCreate. In that case every
     * observer registration and forwarded call below does nothing, because each goes through a
     * safe call.
     */
    var viewModel: CallbackActivityVM? = null
    var footerButtonProgressBar: ProgressBar? = null

    /**
     * These flags hold each section's requested visibility as last set by a handler.
     * updateAllViews replays them, so they must change only through the matching set...Visible
     * method.
     */
    private var topDetailsVisible: Boolean = false
    private var timerVisible: Boolean = false
    private var topImageVisible: Boolean = false
    private var statusMessageVisible: Boolean = false
    private var agentDetailsVisible: Boolean = false
    private var restartCtaVisible: Boolean = false
    var footerButtonVisible: Boolean = false

    override fun onMqttTopics(topic: Array<String>) {
        // The topic list from the MQTT layer is handed to the view model as the signal that
        // messaging has connected.
        viewModel?.onMessagingConnected(topic)
    }

    override fun getConversationId(): String? {
        return viewModel?.initData?.conversationId
    }

    override fun isCallbackActive(): Boolean {
        // Returns false when no view model exists, as well as before the window has loaded.
        return viewModel?.isWindowLoaded() == true
    }

    override fun restartCallback() {
        // Passes null for both payload and conversation id, unlike the first call in onCreate,
        // which passes the values read from the intent.
        viewModel?.startInitialFlow(null, null)
    }

    override fun onMqttMessage(topicName: String?, payload: String?) {
        // The payload is parsed as JSON into MqttMessageData. If the parse yields null, the type
        // is null too, so the message falls into the else branch and is tracked as unsupported.
        val cafeResponse = ChatCoreHelpers.fromJson(MqttMessageData::class.java, payload)

        AnalyticsTracker.trackEvent(
            eventType = "CALLBACK_MQTT_MSG_RECEIVED",
            eventName = cafeResponse?.type
        )

        // Types in the first two branches are tracked on arrival but change nothing on this
        // screen; only the three callback-specific types are acted on.
        when (cafeResponse?.type) {
            "message", "blueTickMessages", "typingEvents", "session", "actions", "updateMessage" -> {
            }
            "event" -> {
            }
            "callbackSession" -> {
                // The data field is checked with a safe cast, so a message whose data is not the
                // expected class is dropped silently instead of throwing.
                val sessionData = cafeResponse.data as? CallbackSession
                if (sessionData != null) {
                    viewModel?.handleSession(sessionData)
                }
            }
            "callbackAgainButton" -> {
                val buttonData = cafeResponse.data as? ButtonData
                if (buttonData != null) {
                    agentDetailsView?.setRightButtonData(buttonData)
                }
            }
            "callbackUnreadMessage" -> {
                val unreadMsgData = cafeResponse.data as? UnreadMessageMqttData
                if (unreadMsgData != null) {
                    agentDetailsView?.updateButtonsAndCount(
                        data = unreadMsgData.leftActionButton,
                        messageCountData = unreadMsgData.messageCount?.count?.toInt()?.let {
                            MessageCountData(
                                count = it,
                                color = unreadMsgData.messageCount?.color,
                                bgColor = unreadMsgData.messageCount?.bgColor
                            )
                        }
                    )
                }
            }
            else -> {
                // Covers both unknown type strings and a missing type, for example a payload that
                // failed to parse.
                AnalyticsTracker.trackEvent(
                    eventType = "UNSUPPORTED_MQTT_EVENT",
                    eventName = cafeResponse?.type
                )
            }
        }
    }

    fun finishWithResult(errorCode: Int) {
        // Disconnects the shared MQTT client before finishing. The code passed in becomes the
        // activity's result code: 4 when the intent carries nothing to load, 1 on logout,
        // otherwise whatever the view model posts on errorCodeEvent.
        MqttClientHolder.disconnect()

        val intent = Intent()
        this.setResult(errorCode, intent)
        this.finish()
    }

    /**
     * Runs when the view model reports the window loaded. It hides the retry layout and replays
     * every stored flag, which is what lets the footer separator and error banner appear after
     * being forced off earlier.
     */
    fun updateAllViews() {
        retryLayout?.visibility = View.GONE
        setHeaderVisible(headerVisible)

        setTopDetailsVisible(topDetailsVisible)
        setTimerVisible(timerVisible)
        setTopImageVisible(topImageVisible)
        setStatusMessageVisible(statusMessageVisible)
        setAgentDetailsVisible(agentDetailsVisible)
        setRestartCtaVisible(restartCtaVisible)
        setFooterButtonVisible(null, footerButtonVisible)
        setErrorBannerVisible(errorBannerVisible)
    }

    override fun onViewAttached(position: Any?, view: WeakReference<View?>) {

    }

    fun setAgentDetailsVisible(visible: Boolean) {
        // The stored flag is assigned only after this call, so the helper receives the new value
        // and the previous one together. Swapping the two lines would pass the same value twice;
        // every sibling setter below follows the same order.
        updateVisibilityWithTracking(
            visible,
            agentDetailsVisible,
            agentDetailsView,
            "CALLBACK_AGENT_DETAILS_VISIBLE",
            "CALLBACK_AGENT_DETAILS_GONE"
        )
        agentDetailsVisible = visible
    }

    fun setStatusText(
        text: TextData?,
    ) {
        // Passes View.GONE as the visibility to use when the bound text is empty, independently of
        // the statusMessageVisible flag.
        statusMessage?.bindTextData(
            ZTextData.create(
                type = 35,
                textData = text,
                defaultColorRes = R.color.sushi_black
            ),
            View.GONE
        )
        // The line limit is set after binding, so it applies to whatever text was just bound.
        statusMessage?.maxLines = 2
    }

    fun setStatusMessageVisible(visible: Boolean) {
        updateVisibilityWithTracking(
            visible,
            statusMessageVisible,
            statusMessage,
            "CALLBACK_STATUS_MESSAGE_VISIBLE",
            "CALLBACK_STATUS_MESSAGE_GONE"
        )
        statusMessageVisible = visible
    }

    fun setFooterButtonVisible(data: HashMap<String, String>?, visible: Boolean) {
        // The extra map is forwarded to the tracking helper. handleSessionUi passes the footer
        // action type under var1, while updateAllViews passes null.
        updateVisibilityWithTracking(
            visible,
            footerButtonVisible,
            footerButtonView,
            "CALLBACK_FOOTER_BUTTON_VISIBLE",
            "CALLBACK_FOOTER_BUTTON_GONE",
            data
        )

        footerButtonVisible = visible
        // The separator follows the requested footer visibility but is forced off until the window
        // has loaded. For example, a footer shown by a session before load leaves
        // footerButtonVisible true and the separator hidden until updateAllViews runs.
        footerSeparator?.isVisible = visible
        if (viewModel?.isWindowLoaded() != true) {
            footerSeparator?.isVisible = false
        }
    }

    fun setRestartCtaVisible(visible: Boolean) {
        updateVisibilityWithTracking(
            visible,
            restartCtaVisible,
            restartCallbackContainer,
            "CALLBACK_RESTART_CTA_VISIBLE",
            "CALLBACK_RESTART_CTA_GONE"
        )
        restartCtaVisible = visible
    }

    fun setTimerVisible(visible: Boolean) {
        updateVisibilityWithTracking(
            visible,
            timerVisible,
            timerView,
            "CALLBACK_TIMER_VISIBLE",
            "CALLBACK_TIMER_GONE"
        )
        timerVisible = visible
    }

    fun setTopDetailsVisible(visible: Boolean) {
        updateVisibilityWithTracking(
            visible,
            topDetailsVisible,
            topDetails,
            "CALLBACK_TOP_DETAILS_VISIBLE",
            "CALLBACK_TOP_DETAILS_GONE"
        )
        topDetailsVisible = visible
    }

    fun setTopImageVisible(visible: Boolean) {
        updateVisibilityWithTracking(
            visible,
            topImageVisible,
            topImage,
            "CALLBACK_TOP_IMAGE_VISIBLE",
            "CALLBACK_TOP_IMAGE_GONE"
        )
        topImageVisible = visible
    }

    fun setErrorBannerVisible(visible: Boolean) {
        // Follows the same pattern as the footer separator: the flag records the request, and the
        // view is forced hidden while the window is not loaded. A banner posted during loading
        // therefore appears only when updateAllViews replays the flag.
        errorBannerVisible = visible
        errorStateBanner?.isVisible = visible
        if (viewModel?.isWindowLoaded() != true) {
            errorStateBanner?.isVisible = false
        }
    }

    override fun onBackPressed() {
        // The base handler runs first, then the keyboard is hidden and the back press is tracked.
        // handleCancelResponse also calls this on success to leave the screen.
        super.onBackPressed()

        ChatViewHelper.hideKeyboard(this, this)

        AnalyticsTracker.trackEvent(
            eventType = "CALLBACK_ON_BACK_PRESSED"
        )
    }

    override fun getScreenName(): String {
        return "callback_screen"
    }

    override fun isHeaderRequired(): Boolean = true

    /**
     * The retry screen's button starts the callback flow again.
     */
    override fun onRetry() {
        restartCallback()
    }

    override fun hideViews() {
        // Hides every section view directly without touching the stored flags, so a later
        // updateAllViews can restore the previous state.
        super.hideViews()

        topDetails?.isVisible = false
        timerView?.isVisible = false
        topImage?.isVisible = false
        statusMessage?.isVisible = false
        agentDetailsView?.isVisible = false
        restartCallbackContainer?.isVisible = false
        footerButtonView?.isVisible = false
        footerSeparator?.isVisible = false
        errorStateBanner?.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_callback)

        toolbar = findViewById(R.id.appbar_layout_tool_bar)
        appBarLayout = findViewById(R.id.appBarLayout)

        topDetails = findViewById(R.id.top_details)
        footerButtonView = findViewById(R.id.footer_button)
        agentDetailsView = findViewById(R.id.agent_details)
        timerView = findViewById(R.id.callback_timer_view)
        topImage = findViewById(R.id.top_image)
        statusMessage = findViewById(R.id.status_message)
        restartCallbackText = findViewById(R.id.restart_callback_text)
        restartCallbackLink = findViewById(R.id.restart_callback_link)
        restartCallbackContainer = findViewById(R.id.restart_callback_container)
        restartCallbackFlowLayout = findViewById(R.id.restart_callback_flow_layout)
        retryLayout = findViewById(R.id.retry_layout)
        errorStateBanner = findViewById(R.id.error_state_banner)

        footerButtonProgressBar = findViewById(R.id.footer_button_progress_bar)
        footerSeparator = findViewById(R.id.footer_separator)

        // Either extra is enough to proceed: a non-empty conversation id, or a non-empty map built
        // from the payload extra.
        val conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        val payload: Serializable? = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS")
        ApiConstants.prefix = ""

        /**
         * check callback with conversation id or payload is set by client
         */
        val finalPayload = ChatCoreHelpers.buildPayloadMap(payload as? HashMap<String, String>)
        // For example, an intent with no conversation id and a payload that yields an empty map
        // gives hasPayload false, and the screen finishes with code 4.
        val hasPayload = (!conversationId.isNullOrEmpty() || finalPayload.isNotEmpty())
        if (!hasPayload) {
            // finish() makes isFinishing true, so the check below yields a null activity. No view
            // model is created, and the remaining setup runs only as no-ops through safe calls.
            finishWithResult(4)
        }

        /**
         * Track the opening source only when there is something to load
         */
        if (hasPayload) {
            // The payload is recorded through toString, so a null payload with a valid
            // conversation id is logged as the text "null".
            AnalyticsTracker.trackEvent(
                eventType = "OPENED_CALLBACK_SOURCE",
                eventName = payload.toString(),
                id = intent.getStringExtra("EXTRA_OPENED_SOURCE")
            )
        }

        // Guards view model creation against an activity that is already finishing or destroyed.
        val activity: Activity? = if (isFinishing || isDestroyed) {
            null
        } else {
            this
        }

        activity?.let {
            val retrofit =
                RetrofitHelper.createService(ChatCoreApiService::class.java, "CHAT")
            val repo = CallbackActivityRepo(retrofit)
            val factory = CallbackActivityVM.CallbackActivityVMFactory(repo, this)
            viewModel =
                ViewModelProvider(viewModelStore, factory)[CallbackActivityVM::class.java]
        }

        // Observers are registered before startInitialFlow runs, and LiveData delivers its latest
        // value to a new observer.
        viewModel?.startupErrorCode?.observe(this) {
            chatSdkNetworkErrorCode = it
        }

        viewModel?.windowLoadedLiveData?.observe(this) {
            // Loading the window ends the loader and replays all stored section flags.
            setLoaderVisible(false)
            updateAllViews()
        }

        // Any error code posted by the view model closes the screen with that code.
        viewModel?.errorCodeEvent?.observe(this) {
            finishWithResult(it)
        }

        viewModel?.sessionLiveData?.observe(this) {
            handleSessionUi(it)
        }

        viewModel?.cancelResponse?.observe(this) {
            handleCancelResponse(it)
        }

        viewModel?.disconnectedLiveData?.observe(this) {
            // The posted value is the disconnection state: true adds the connectivity banner, and
            // false removes it.
            updateConnectivityBanner(this@CallbackActivity, it)
        }

        // A null banner hides the banner view. A non-null one is bound first and then shown,
        // subject to the window-loaded check.
        viewModel?.errorBanner?.bannerLiveData?.observe(this) {
            errorStateBanner?.setData(it)
            setErrorBannerVisible(it != null)
        }

        viewModel?.restartResponse?.observe(this) {
            handleRestartResponse(it)
        }

        viewModel?.retryResponse?.observe(this) {
            handleRetryResponse(it)
        }

        retryLayout?.setInteraction(RetryLayoutInteraction(this@CallbackActivity))

        // Every section starts hidden until a session or the window-loaded event sets its flag.
        hideViews()

        timerView?.setInteraction(CallbackTimerListener(this@CallbackActivity))
        agentDetailsView?.setInteraction(CallbackAgentDetailsListener(this@CallbackActivity))
        restartCallbackFlowLayout?.setGravity(Gravity.CENTER_HORIZONTAL)
        errorStateBanner?.setInteraction(ErrorBannerRetryListener(this@CallbackActivity))

        footerButtonView?.setOnClickListener(ClickActionListener(this@CallbackActivity, 11))
        restartCallbackLink?.setOnClickListener(ClickDispatcher(this@CallbackActivity, 27))

        // Runs last so that all observers and view listeners exist before the first state is
        // posted.
        viewModel?.startInitialFlow(payload, conversationId)
    }

    /**
     * Each session redraws the whole screen. Every block either binds data and shows its section,
     * or hides the section when the session omits that field, so a section missing from a later
     * session disappears.
     */
    private fun handleSessionUi(session: CallbackSession) {
        AnalyticsTracker.trackEvent(
            eventType = "CALLBACK_STATUS",
            eventName = session.callbackStatus
        )

        session.headerData?.let {
            setHeaderData(it)
            setHeaderVisible(true)
        } ?: setHeaderVisible(false)

        session.topBanner?.let { topBanner ->
            topDetails?.setData(
                topBanner.title?.let { title ->
                    TopInfoBannerData(
                        topBanner.id,
                        title,
                        topBanner.image,
                        topBanner.icon,
                        topBanner.backgroundColor
                    )
                }
            )
            setTopDetailsVisible(true)
        } ?: setTopDetailsVisible(false)

        session.timerData?.let { timerData ->
            timerView?.setData(
                CircularTimerViewData(
                    timerData.middleHeaderText,
                    timerData.middleTimeText,
                    timerData.totalTime ?: 0,
                    timerData.remainingTime ?: 0,
                    timerData.trackColor,
                    timerData.indicatorColor,
                    timerData.bgColor,
                    timerData.endTrackColor,
                    timerData.endBgColor
                )
            )
            setTimerVisible(true)
        } ?: setTimerVisible(false)

        // This value is replaced on every session, including with null.
        callbackStatusEndText = session.callbackStatusEndText

        session.callbackStatusText?.let {
            setStatusText(it)
            setStatusMessageVisible(true)
        } ?: setStatusMessageVisible(false)

        session.agentDetailsData?.let { agentDetailsData ->
            agentDetailsView?.setData(
                AgentDetailsViewData(
                    agentDetailsData.agentImage,
                    agentDetailsData.agentName,
                    agentDetailsData.subtitle,
                    agentDetailsData.leftActionButton,
                    agentDetailsData.rightActionButton,
                    agentDetailsData.subtitleLottieUrl,
                    agentDetailsData.messageCount?.count?.let { count ->
                        MessageCountData(
                            count.toInt(),
                            agentDetailsData.messageCount?.color,
                            agentDetailsData.messageCount?.bgColor
                        )
                    }
                )
            )
            setAgentDetailsVisible(true)
        } ?: setAgentDetailsVisible(false)

        session.callbackResolvedCta?.let { callbackResolvedCta ->
            restartCallbackText?.bindTextData(
                ZTextData.create(
                    type = 23,
                    textData = callbackResolvedCta.message,
                    defaultColorRes = R.color.sushi_grey_800
                ),
                visibilityIfEmpty = View.GONE
            )
            restartCallbackLink?.bindTextData(
                ZTextData.create(
                    type = 23,
                    textData = callbackResolvedCta.link,
                    defaultColorRes = R.color.sushi_green_500
                ),
                visibilityIfEmpty = View.GONE
            )
            setRestartCtaVisible(true)
        } ?: setRestartCtaVisible(false)

        session.footerButton?.let { footerButton ->
            footerButtonView?.bindButtonData(
                footerButton.button?.apply {
                    type = type ?: "outline"
                    size = size ?: "large"
                }
            )
            footerButtonView?.setButtonColor(
                ChatUiKitInitHelper.resolveColor(footerButton.button?.color)
                    ?: ChatUiKitInitHelper.getColor(R.color.sushi_green_500)
            )
            footerButtonData = footerButton
            setFooterButtonVisible(
                hashMapOf("var1" to footerButton.buttonAction?.type.toString()),
                true
            )
        } ?: setFooterButtonVisible(null, false)

        session.topImage?.let {
            topImage?.loadImageData(it)
            setTopImageVisible(true)
        } ?: setTopImageVisible(false)

        // Both popups are refreshed from every session, so a session without them clears the
        // stored values.
        cancelPopup = session.cancelPopup
        callbackResolvedPopup = session.callbackResolvedPopup
    }

    /**
     * Cancel requests use the dialog loader. Success dismisses it and leaves the screen via
     * onBackPressed, and an error shows a toast and keeps the user here. A logged-out user exits
     * with code 1, and other statuses are ignored.
     */
    private fun handleCancelResponse(response: ChatCoreBaseResponse<StartCallbackSessionResponse?>) {
        when (response.status) {
            ChatCoreApiStatus.LOADING -> {
                with(ChatSDKDialogFragment) { showLoading() }
            }
            ChatCoreApiStatus.SUCCESS -> {
                with(ChatSDKDialogFragment) { dismiss() }
                onBackPressed()
            }
            ChatCoreApiStatus.ERROR -> {
                val productMessage =
                    response.errorResponse?.backendErrorResponse?.errorObject?.productMessage
                        ?: ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
                ChatViewHelper.showToast(this, productMessage)
                with(ChatSDKDialogFragment) { hideLoading() }
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                finishWithResult(1)
            }
            else -> {
            }
        }
    }

    /**
     * The second value picks the loading indicator: RETRY shows the spinner inside the footer
     * button, and any other type uses the dialog loader. Both indicators are cleared on success or
     * error.
     */
    private fun handleRestartResponse(
        pair: Pair<ChatCoreBaseResponse<StartCallbackSessionResponse?>?, CallbackActivityVM.RestartCallbackType>
    ) {
        when (pair.first?.status) {
            ChatCoreApiStatus.LOADING -> {
                if (pair.second == CallbackActivityVM.RestartCallbackType.RETRY) {
                    setFooterLoading(this, true)
                } else {
                    with(ChatSDKDialogFragment) { showLoading() }
                }
            }
            ChatCoreApiStatus.SUCCESS -> {
                if (pair.second == CallbackActivityVM.RestartCallbackType.RETRY) {
                    setFooterLoading(this, false)
                } else {
                    with(ChatSDKDialogFragment) { dismiss() }
                }
            }
            ChatCoreApiStatus.ERROR -> {
                if (pair.second == CallbackActivityVM.RestartCallbackType.RETRY) {
                    setFooterLoading(this, false)
                } else {
                    with(ChatSDKDialogFragment) { hideLoading() }
                }
                // The error text prefers the backend's product message and falls back to a generic
                // retry string from resources.
                val productMessage =
                    pair.first?.errorResponse?.backendErrorResponse?.errorObject?.productMessage
                        ?: ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
                ChatViewHelper.showToast(this, productMessage)
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                finishWithResult(1)
            }
            else -> {
            }
        }
    }

    /**
     * Handled like cancel, except that success only dismisses the loader and the user stays on the
     * screen.
     */
    private fun handleRetryResponse(response: ChatCoreBaseResponse<StartCallbackSessionResponse?>) {
        when (response.status) {
            ChatCoreApiStatus.LOADING -> {
                with(ChatSDKDialogFragment) { showLoading() }
            }
            ChatCoreApiStatus.SUCCESS -> {
                with(ChatSDKDialogFragment) { dismiss() }
            }
            ChatCoreApiStatus.ERROR -> {
                val productMessage =
                    response.errorResponse?.backendErrorResponse?.errorObject?.productMessage
                        ?: ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
                ChatViewHelper.showToast(this, productMessage)
                with(ChatSDKDialogFragment) { hideLoading() }
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                finishWithResult(1)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Presence is published as absent before the base teardown runs.
        ChatCoreState.publishPresence(false)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Each time the screen returns to the foreground, this conversation is registered as the
        // current one and presence is published.
        val id = viewModel?.initData?.conversationId

        ChatCoreState.setConversationId(id)
        ChatCoreState.publishPresence(true)

        // Cleared here and set again in onStop, so between onStop and the next onResume the view
        // model sees the session as closed.
        viewModel?.isSessionClosed = false

        viewModel?.let {
            // Applies only after the window has loaded: if MQTT is not subscribed at resume, the
            // view model is told that messaging is disconnected.
            if (it.isWindowLoaded() == true) {
                if (!it.mqttSubscribed) {
                    it.onMessagingDisconnected()
                }
            }
        }
    }

    override fun onStop() {
        viewModel?.let {
            it.isSessionClosed = true
            it.isWindowLoaded()
        }

        super.onStop()
    }

    override fun onTimerTick(time: Long) {

    }

    companion object {
        @JvmStatic
        fun setFooterLoading(activity: CallbackActivity, isLoading: Boolean) {
            activity.footerButtonProgressBar?.isVisible = isLoading
            activity.footerButtonView?.text = if (isLoading) "" else activity.footerButtonData?.button?.text
            activity.footerButtonView?.isClickable = !isLoading
        }

        @JvmStatic
        fun updateConnectivityBanner(activity: CallbackActivity, noInternet: Boolean) {

            // Read before any change, so the event check at the end compares the state before this
            // call with the new state.
            val previousBanner = activity.viewModel?.errorBanner?.banners?.get(100)

            var networkConnectivity = false

            // Device connectivity defaults to false, and any failure reading the system service is
            // logged instead of thrown.
            try {
                val connectivityManager =
                    ChatSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetworkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
                networkConnectivity = activeNetworkInfo?.isConnected == true
            } catch (ex: Exception) {
                AnalyticsTracker.logException(ex, true)
            }
            if(activity.viewModel != null) {
                activity.viewModel?.errorBanner?.let {
                    // When noInternet is true, a banner is added, built from the device
                    // connectivity flag and both texts. When false, the entry at key 100 is
                    // removed, the same key read above.
                    if (noInternet) {
                        it.addBanner(
                            ErrorStateCurator.createErrorStateBanner(
                                networkConnectivity,
                                false,
                                noInternetBannerText = TextData(
                                    ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_no_internet_banner_text_callback),
                                    color = ChatColorUtils.getBannerTextColor()
                                ),
                                mqttBannerText = TextData(
                                    ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_no_mqtt_banner_text_callback),
                                    color = ChatColorUtils.getBannerTextColor()
                                )
                            )
                        )
                    } else {
                        it.removeBanner(100)
                    }
                }
            }

            // When the view model reports a disconnect but the device network is connected, MQTT
            // reconnection is requested.
            if (noInternet && networkConnectivity) {
                activity.viewModel?.startMqttReconnection()
            }

            // An event is sent only when banner presence changes. No previous banner with
            // noInternet true sends VISIBLE, and a previous banner with noInternet false sends
            // GONE; matching states send nothing.
            if ((previousBanner != null) != noInternet) {
                AnalyticsTracker.sendEvent(
                    AnalyticsTracker.newEventBuilder().apply {
                        eventType = if (noInternet) {
                            "CALLBACK_CONNECTIVITY_BANNER_VISIBLE"
                        } else {
                            "CALLBACK_CONNECTIVITY_BANNER_GONE"
                        }
                        // The device connectivity result is recorded as text in the eighth
                        // metadata argument.
                        metadata = ChatJumboEventMetadata(
                            null, null, null, null, null, null, null,
                            networkConnectivity.toString()
                        ).toPayloadMap(null)
                    }
                )
            }
        }
    }
}
