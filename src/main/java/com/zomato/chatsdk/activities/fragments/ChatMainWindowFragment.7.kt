package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.activities.helpers.ChatWindowInteractionProvider
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.db.MessagesDB
import com.zomato.chatsdk.repositories.shared.MessageStoreImpl
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout

class ChatMainWindowFragment : ImagePreviewBaseFragment(), MqttSubscriber, ChatHeaderViewHolder.HeaderInteraction, ChatInputSheetCallback {

    // view models
    var viewModel: ChatSDKMainActivityVM? = null

    var actionListener2: MediaClickListener? = null

    var interactionProvider: ChatWindowInteractionProvider? = null

    lateinit var appbarLayoutToolBar: Toolbar
    lateinit var appBarLayout: AppBarLayout
    lateinit var inputSnippet: MessageInputSnippet
    lateinit var chatWindow: ChatWindow
    var noContentView: ChatSDKNoContentView? = null
    var loadingProgressBar: ProgressBar? = null
    var errorStateBannerView: ErrorStateBannerView? = null

    // other views
    var pillsLayout: FlowLayout? = null

    
    // RestartChat
    var restartChatLink: ZTextView? = null
    var restartChatProgressBar: ProgressBar? = null
    var bottomContainer: LinearLayout? = null

    var newMessageTextView: ZTextView? = null
    var feedbackLayout: FrameLayout? = null
    lateinit var feedbackRateView: FeedbackRateView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null when the host does not implement MediaClickListener. The completion
        // callback is then skipped.
        if (context is MediaClickListener) {
            actionListener2 = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var repository: ChatSDKMainActivityRepo

        // setup view model
        activity?.let {
            // The view model is built only while the host activity is alive. Otherwise viewModel
            // stays null, and the purge and every observer registration below are skipped through
            // the safe calls.
            if (!it.isFinishing && !it.isDestroyed) {
                val zomatoMessageStore = MessageStoreImpl()
                val retrofitChatService: ChatApiService = RetrofitHelper.createRetrofitService(ChatApiService::class.java, "CHAT")
                val retrofitThridPartyClient: ChatApiService = RetrofitHelper.createThirdPartyClientService(ChatApiService::class.java)

                val db = MessagesDB.INSTANCE(it.applicationContext)
                // The database instance may be null. The repository then receives a null DAO.
                val failedMessageDao = db?.messageDao()

                repository = ChatSDKMainActivityRepo(zomatoMessageStore, retrofitChatService, retrofitThridPartyClient, failedMessageDao)

                val zomatoMessageMediator = MessageCurator(repository)
                // This is null when the argument is absent or is not a ConversationResponse.
                val bundledConversation = arguments?.getSerializable(ARG_CONVERSATION) as? ConversationResponse

                val viewModelFactory = ChatSDKMainActivityVM.ViewModelFactory(repository, zomatoMessageMediator, this, bundledConversation)
                // The provider is scoped to this fragment, so a recreated fragment gets the
                // existing view model back. The factory, with its new repository and bundled
                // conversation, is used only when no view model exists yet.
                viewModel = ViewModelProvider(this, viewModelFactory).get(ChatSDKMainActivityVM::class.java)
            }
        }

        // Expired failed messages are purged only on a fresh start, not when the fragment is
        // recreated from saved state. The cutoff is messageMaxLength hours before now, in
        // milliseconds. For example, 24 hours gives 24 * 60 * 60 * 1000 = 86,400,000 ms before the
        // current time.
        if(savedInstanceState == null) {
            // To remove all failed messages which are before the given time
            viewModel?.repository?.deleteExpiredFailedMessage(
                System.currentTimeMillis() - ChatSdkConfig.messageMaxLength * 60 * 60 * 1000
            )
        }


        // setup observers for view models
        viewModel?.ziaChildVisibility?.observe(this, SetupObservers1().createObserver())
        viewModel?.ziaSubmitLiveData?.observe(this, SetupObservers2().createObserver())
        viewModel?.requestActionLiveData?.observe(this, SetupObservers3().createObserver())
        viewModel?.sendMessageLiveData?.observe(this, SetupObservers4().createObserver())
        viewModel?.sendMultiMessageLiveData?.observe(this, SetupObservers5().createObserver())
        viewModel?.startSessionLiveData?.observe(this, SetupObservers6().createObserver())
        viewModel?.getMessageResponse?.observe(this, SetupObservers7().createObserver())
        viewModel?.connectionLiveData?.observe(this, SetupObservers8().createObserver())
        viewModel?.indexedRvData?.observe(this, SetupObservers9().createObserver())
        viewModel?.historyLiveData?.observe(this, SetupObservers10().createObserver())
        viewModel?.mediaUrlLiveData?.observe(this, SetupObservers11().createObserver())
        viewModel?.mediaMetaLiveData?.observe(this, SetupObservers12().createObserver())
        viewModel?.connectionStatusLiveData?.observe(this, SetupObservers13().createObserver())
        viewModel?.errorBannerVM?.errorBannerStateLiveData?.observe(this, SetupObservers14().createObserver())
        viewModel?.pubSubChannel?.observe(this, SetupObservers15().createObserver())
        viewModel?.actionsLiveData?.observe(this, SetupObservers16().createObserver())
        viewModel?.unreadCountLiveData?.observe(this, SetupObservers17().createObserver())
        viewModel?.typingLiveData?.observe(this, SetupObservers18().createObserver())
        viewModel?.chatSubscriptionHandler?.subscriptionLiveData?.observe(this, SetupObservers19().createObserver())
        viewModel?.uploadedFileLiveData?.observe(this, SetupObservers20().createObserver())
        viewModel?.badgeCountLiveData?.observe(this, SetupObservers21().createObserver())
        viewModel?.scrollToBottomLiveData?.observe(this, SetupObservers22().createObserver())
        viewModel?.csatLiveData?.observe(this, SetupObservers23().createObserver())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_chat_main, container, false)
        return view
    }

    fun openExpandedImage(actualImageView: View?, imageUrl: String, transitionName: String) {

        if (activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {

            val intent = Intent(activity, ExpandedImageActivity::class.java)
            intent.putExtra("image_path", imageUrl)
            intent.putExtra("transition_name", transitionName)

            val viewPairs = arrayListOf<Pair<View, String>?>()
            // The tapped view is paired under its own transitionName, which may be null.
            ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(actualImageView, actualImageView?.transitionName))

            // statusbar and navigation bar
            ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(activity?.findViewById<View>(android.R.id.navigationBarBackground), Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
            ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(activity?.findViewById<View>(android.R.id.statusBarBackground), Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))

            // input Window
            inputSnippet.takeIf { it.visibility == View.VISIBLE }?.let {
                // With no transition name set, the view id as a string is used as the
                // shared-element name.
                ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(it, inputSnippet.transitionName
                        ?: inputSnippet.id.toString()))
            }

            // action bar
            appBarLayout.takeIf { it.visibility == View.VISIBLE }?.let { appBarLayout ->
                appbarLayoutToolBar.takeIf { it.visibility == View.VISIBLE }?.let {
                    ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(appBarLayout, appBarLayout.transitionName
                            ?: appBarLayout.id.toString()))
                }
            }


            activity?.let {
                // The collected views become the shared elements of the scene transition into the
                // expanded image.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, *viewPairs.toTypedArray())
                it.startActivity(intent, options.toBundle())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for this request ends with a scroll to the latest message.
        if (requestCode == 699) {

           when (resultCode) {
               555 -> {
                   // The session is processed only when the extra is present and has the expected
                   // type.
                   val session = data?.getSerializableExtra("session") as? ChatSessionPubSubChannel
                   if (session != null) {
                       viewModel?.processSession(session)
                   }
               }

               1 -> {
                   actionListener2?.onCompleted()
               }
               else -> {
                   AnalyticsTracker.trackEvent(eventName = "CLOSED_CSAT")
                   feedbackRateView.showUnselectedIcons()
               }
           }
           chatWindow.scrollToLatest(ScrollType.NONE)
        }

    }

    override fun onDestroy() {
        // Clearing the provider's fragment reference and unsubscribing from the shared MQTT client
        // stop both from keeping this destroyed fragment reachable.
        interactionProvider?.fragmentRef?.clear()
        MqttClientHolder.client?.unsubscribe(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackEvent(eventName = "CHAT_WINDOW_RESUME")
        viewModel?.onAppStateChanged(isBackground = false)
        // The source tag is set here and cleared in onStop, so it holds the conversation id only
        // between resume and stop.
        ChatSdk.sourceTag= ChatCoreState.chatCoreData?.conversationId
        // viewLifecycleOwner is valid here because onCreateView always returns a view.
        viewModel?.refreshChat("fromBackground", viewLifecycleOwner)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.trackEvent(eventName = "CHAT_WINDOW_EXIT")
        viewModel?.onAppStateChanged(isBackground = true)
        ChatSdk.sourceTag = null
        // Polling stops at once only when the activity is finishing. Otherwise the stop is only
        // scheduled.
        viewModel?.scheduleStopPolling(shouldStopImmediately = activity?.isFinishing == true)
    }

    companion object {
        const val ARG_CONVERSATION = "ARG_CONVERSATION"
    }
}
