package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.menucart.views.TouchFeedbackListener
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.activities.helpers.ChatScrollHelper
import com.zomato.chatsdk.activities.helpers.ChatWindowInteractionProvider
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatuikit.chatwindow.ChatScrollListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindowLayoutManager
import com.zomato.chatsdk.chatuikit.chatwindow.ItemProvider
import com.zomato.chatsdk.chatuikit.chatwindow.LayoutChangeListener
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.ChatWindowConfigurationProvider
import com.zomato.chatsdk.chatuikit.helpers.SnippetAdapterHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.renderers.AudioBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatLinkVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatMessageBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatPaginationLoaderRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatPillVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatPromptVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatSectionHeaderVR
import com.zomato.chatsdk.chatuikit.rv.renderers.DocBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.EmptySnippetVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.SeparatorMessageVR
import com.zomato.chatsdk.chatuikit.rv.renderers.TextBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.TypingBubbleVR
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.notification.SupportNotifications
import com.zomato.chatsdk.utils.ZChatFragmentLifecycleObserver
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZCollapsibleButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextViewRendererType30
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutViewRendererType5
import java.lang.ref.WeakReference

class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    MqttSubscriber,
    ChatHeaderViewHolder.HeaderInteraction,
    ChatInputSheetCallback {
  /**
   * All lateinit views below are valid only once onViewCreated has bound them. Touching them
   * earlier throws.
   */
  lateinit var chatWindow: ChatWindow
  lateinit var chatFormLayout: LinearLayout
  lateinit var retryLayout: ChatSDKNoContentView
  lateinit var pillsLayout: FlowLayout
  lateinit var progressBar: ProgressBar
  lateinit var inputSnippet: MessageInputSnippet
  lateinit var appBarLayout: AppBarLayout
  lateinit var restartChatText: ZTextView
  lateinit var restartChatLink: ZTextView
  lateinit var restartChatProgressBar: ProgressBar
  lateinit var newMessageTextView: ZTextView
  lateinit var chatFormHelper: ChatScrollHelper
  lateinit var appbarLayoutToolBar: Toolbar
  lateinit var newMessageLayout: LinearLayout
  lateinit var newMessageIcon: ZIconFontTextView
  lateinit var dropDownIconLayout: LinearLayout
  lateinit var quickPills: QuickPillsSnippet
  lateinit var feedbackLayout: FrameLayout
  lateinit var question: ZTextView
  lateinit var dropDownIcon: ZIconFontTextView
  lateinit var feedbackRateView: FeedbackRateView
  lateinit var errorStateBanner: ErrorStateBannerView
  lateinit var errorStateBannerProgressBar: ProgressBar
  lateinit var restartChatBanner: FrameLayout
  lateinit var closingBanner: LinearLayout
  lateinit var closingText: ZTextView
  lateinit var closingPrimaryButton: ZButton
  lateinit var closingSecondaryButton: ZButton
  lateinit var bottomActionBanner: BottomActionBannerSnippet
  lateinit var topInfoBanner: TopInfoBannerSnippet
  var topExpandableBanner: ExpandableBanner? = null
  lateinit var feedbackProgress: FrameLayout
  lateinit var feedbackSubmitProgressBar: ProgressBar
  /**
   * When null, session init, notification dismissal and header binding are skipped, and the app
   * bar is hidden.
   */
  var viewModel: ChatSDKMainActivityVM? = null
  var interactionProvider: ChatWindowInteractionProvider? = null

  /**
   * This is lazy because appbarLayoutToolBar is lateinit and only assigned in onViewCreated.
   * Reading value before that throws UninitializedPropertyAccessException.
   */
  val headerHolderLazy: Lazy<ChatHeaderViewHolder> = lazy {
    ChatHeaderViewHolder(appbarLayoutToolBar, this)
  }
  val lifecycleObserver: ZChatFragmentLifecycleObserver = ZChatFragmentLifecycleObserver()

  /**
   * Views are bound first, because session init, the header and the chat window setup all read
   * them.
   */
  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    appbarLayoutToolBar = view.findViewById(R.id.appbarlayout_tool_bar)
    appBarLayout = view.findViewById(R.id.appBarLayout)
    inputSnippet = view.findViewById(R.id.input_snippet)
    chatWindow = view.findViewById(R.id.chat_window)
    chatFormLayout = view.findViewById(R.id.chat_form)
    retryLayout = view.findViewById(R.id.retry_layout)
    progressBar = view.findViewById(R.id.progress_bar)
    errorStateBannerProgressBar = view.findViewById(R.id.error_state_banner_progress_bar)
    errorStateBanner = view.findViewById(R.id.error_state_banner)
    pillsLayout = view.findViewById(R.id.restart_chat_container)
    restartChatLink = view.findViewById(R.id.restart_chat_link)
    restartChatText = view.findViewById(R.id.restart_chat_text)
    restartChatProgressBar = view.findViewById(R.id.restart_chat_progress_bar)
    newMessageLayout = view.findViewById(R.id.new_message_layout)
    newMessageTextView = view.findViewById(R.id.new_message_text_view)
    newMessageIcon = view.findViewById(R.id.new_message_icon)
    dropDownIconLayout = view.findViewById(R.id.drop_down_icon_layout)
    dropDownIcon = view.findViewById(R.id.drop_down_icon)
    quickPills = view.findViewById(R.id.quick_pills)
    feedbackLayout = view.findViewById(R.id.feedbackLayout)
    feedbackRateView = view.findViewById(R.id.feedbackRateView)
    question = view.findViewById(R.id.question)
    restartChatBanner = view.findViewById(R.id.restart_chat_banner)
    closingBanner = view.findViewById(R.id.closing_banner)
    closingText = view.findViewById(R.id.closing_text)
    closingPrimaryButton = view.findViewById(R.id.closing_primary_button)
    closingSecondaryButton = view.findViewById(R.id.closing_secondary_button)
    val closingButtonsContainer: FlexboxLayout = view.findViewById(R.id.closing_buttons_container)
    bottomActionBanner = view.findViewById(R.id.bottom_action_banner)
    topInfoBanner = view.findViewById(R.id.topInfoBanner)
    topExpandableBanner = view.findViewById(R.id.top_expandable_banner)
    feedbackProgress = view.findViewById(R.id.feedback_progress)
    feedbackSubmitProgressBar = view.findViewById(R.id.feedback_submit_progress_bar)

    (arguments)?.let { bundle ->
      viewModel?.initSession(
          payloadArgs = bundle.getSerializable(ARG_PAYLOAD_API_VARS),
          conversationId = bundle.getString(ARG_CONVERSATION_ID),
          conversationContext = bundle.getString(ARG_CONVERSATION_CONTEXT),
          mqttAuthData = bundle.getSerializable(ARG_MQTT_AUTH_DATA) as? MqttAuthData,
          mqttTopicConfig = bundle.getSerializable(ARG_USER_MQTT_CONFIG) as? MqttTopicConfig,
      )
    }
    // This is created after initSession so that the helpers built from this fragment see an
    // initialised session.
    interactionProvider = ChatWindowInteractionProvider(this)
    chatFormHelper = ChatScrollHelper(chatFormLayout, this)
    // This reads initData, so it must stay after initSession. Otherwise the conversation's
    // notification would not be dismissed.
    viewModel?.initData?.conversationId?.let {
      SupportNotifications.dismissNotification(it)
    }
    // The app bar is hidden whenever this chain yields null. That covers a null viewModel, and
    // also a missing ARG_CONVERSATION or one that is not a ConversationResponse, because the inner
    // lets then return null.
    viewModel?.let {
      (arguments?.getSerializable(ARG_CONVERSATION) as? ConversationResponse)?.let { response ->
        // Header subtitle lists the participant names separated by commas
        var participantNames = ""
        // Names are joined with ", " and no separator goes after the last one, so [A, B, C] gives
        // "A, B, C". A null participants list leaves the subtitle empty.
        response.participants?.forEachIndexed { index, participant ->
          participantNames += participant.name
          if (index != response.participants?.lastIndex) participantNames += ", "
        }
        // The left icon carries a null clickAction, so it has no click action of its own.
        ChatHeaderType1Data(
            title = TextData(text = response.conversationName),
            subtitle = TextData(text = participantNames),
            image = response.imageUrl?.let { ImageData(imageUrl = it) },
            leftCtas =
                listOf(
                    ActionableIcon(
                        clickAction = null,
                        icon =
                            IconData(
                                iconCode = "e805",
                                bgColor =
                                    ColorData(
                                        color = "grey",
                                        shade = "600",
                                    )
                            ),
                    )
                ),
        )
      }?.let { data ->
        headerHolderLazy.value.bind(data)
      }
    } ?: run {
      appBarLayout.visibility = View.GONE
    }
    // This local copy lets the compiler smart-cast the mutable property to non-null. The whole
    // chat window setup is skipped if it is null.
    val interactionProvider = interactionProvider
    if (interactionProvider != null) {
      inputSnippet.setMessageInputSnippetInteraction(interactionProvider)
      val lifecycleObserver = this.lifecycleObserver
      chatWindow.apply {
        interaction = interactionProvider

        val rvList = ArrayList<BaseViewRenderer<*>>()
        rvList.add(ChatSectionHeaderVR())
        rvList.add(SeparatorMessageVR())
        rvList.add(ChatPaginationLoaderRenderer(interactionProvider))

        rvList.add(ChatPillVR(interactionProvider))
        rvList.add(ChatPromptVR(interactionProvider))
        rvList.add(EmptySnippetVR())

        rvList.add(TextBubbleRenderer(interactionProvider))
        rvList.add(ImageBubbleVR(interactionProvider))
        rvList.add(ChatMessageBubbleVR(interactionProvider))
        rvList.add(ChatLinkVR(interactionProvider))
        rvList.add(AudioBubbleVR(this@ChatMainWindowFragment, lifecycleObserver, interactionProvider))
        rvList.add(DocBubbleRenderer(interactionProvider))
        rvList.add(V3ImageTextViewRendererType30(interactionProvider))

        rvList.add(GenericSeparatorVR())
        rvList.add(ZCollapsibleButtonItemVR(interactionProvider))
        rvList.add(TagLayoutViewRendererType5(interactionProvider))
        rvList.add(
            TypingBubbleVR()
        ) // create Shell Object and put in Unversal adapter to dequeue in recycleView
        rvList.add(ImageTextSnippetRenderer(interactionProvider))
        rvList.add(GenericSnippetVR(interactionProvider))
        // This is fully qualified because a different EmptySnippetVR, from chatuikit, is already
        // imported and added above. Both renderers are registered.
        rvList.add(com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR())

        // universalAdapter must be set before the snippet helper, the item decorations and
        // diffCallback, since each of them reads it.
        universalAdapter = UniversalAdapter(rvList)
        setBottomPadding(false)
        layoutManager = ChatWindowLayoutManager(context, ItemProvider(this)).also { it.z = true }
        val snippetHelper = SnippetAdapterHelper(universalAdapter)
        addItemDecoration(
            BackgroundDecoration(
                snippetHelper,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                ChatUiKitInitHelper.instance.getColor(R.color.color_transparent),
                context,
            )
        )
        // If universalAdapter were null, SpacingItemDecoration would receive a null configuration
        // provider.
        addItemDecoration(
            SpacingItemDecoration(
                universalAdapter?.let {
                  ChatWindowConfigurationProvider(
                      spacingPx =
                          ChatUiKitInitHelper.instance.getDimensionPixelOffset2(
                              R.dimen.sushi_spacing_page_side
                          ),
                      adapter = it,
                  )
                }
            )
        )
        addOnLayoutChangeListener(LayoutChangeListener(this))
        addOnScrollListener(ChatScrollListener(this))
        // This is assigned before setAdapter, so the adapter is attached with the diff callback
        // already in place.
        universalAdapter?.diffCallback = this.ChatWindowDiffCallback()
        setAdapter(universalAdapter)
        setupSwipeToReply()
        setOnTouchListener(TouchFeedbackListener(this, 2))
      }
    }
    // The retry UI starts hidden. Later state changes decide when to show it.
    showRetryState(false, false)
    setRetryScreenVisible(false, false)
    retryLayout.setInteraction(NoContentRetryListener(this@ChatMainWindowFragment))
    // The loader is tinted from the theme. If there is no indeterminate drawable, nothing is
    // tinted.
    progressBar.apply {
      indeterminateDrawable?.colorFilter =
          ChatViewHelper.createColorFilter(ChatUiKitInitHelper.instance.getThemeId())
    }

    // This uses the same theme tint as the main loader, so both spinners match.
    errorStateBannerProgressBar.apply {
      indeterminateDrawable?.colorFilter =
          ChatViewHelper.createColorFilter(ChatUiKitInitHelper.instance.getThemeId())
    }

    restartChatLink.setOnClickListener { restartChat() }

    ChatViewHelper.applyDimensions(
        newMessageLayout,
        ChatColorUtils.getJumpRecentBgColor(),
        0,
        ChatColorUtils.getJumpRecentBorderColor(),
        10,
    )

    // Tapping the new-message pill scrolls the chat to the latest item.
    newMessageLayout.setOnClickListener { chatFormHelper.scrollToBottom(OnScrollCallback(this)) }

    ViewUtils2.bindIconData(
        newMessageIcon,
        IconData("E8FE"),
        0,
        ChatUiKitInitHelper.instance.resolveColor(ChatColorUtils.getJumpRecentTitleColor()),
        2,
    )

    ViewUtils2.setRoundedBackground(
        dropDownIconLayout,
        ChatColorUtils.getJumpRecentBgColor(),
        ChatUiKitInitHelper.instance.getDimension2(R.dimen.size_20),
        ChatUiKitInitHelper.instance.getDimensionPixelOffset2(R.dimen.corner_stroke_one),
        ChatColorUtils.getJumpRecentBorderColor(),
    )
    // The drop-down icon triggers the same restart as restartChatLink.
    dropDownIconLayout.setOnClickListener { restartChat() }

    dropDownIcon.apply {
      ViewUtils2.bindIconData(
          this,
          IconData("E8FE"),
          0,
          ChatUiKitInitHelper.instance.resolveColor(ChatColorUtils.getJumpRecentTitleColor()),
          2,
      )
    }
    errorStateBanner.setInteraction(
        ErrorBannerActionHandler(
            this@ChatMainWindowFragment,
        )
    )

    quickPills.setInteraction(
        QuickPillsActionHandler(
            this@ChatMainWindowFragment,
        )
    )
    // Each call moves the view to the top of its own parent. If they share a parent, the app bar
    // is called last and ends up drawn above the info banner.
    topInfoBanner.bringToFront()
    appBarLayout.bringToFront()
    // A null isChatActive, including when viewModel is null, counts as inactive, so
    // updateChatVisibility(true) runs.
    if (viewModel?.isChatActive != true) {
      updateChatVisibility(true)
    }

    // The observer is bound to the view lifecycle rather than the fragment's. AudioBubbleVR
    // already holds this same instance.
    lifecycleObserver.attachLifeCycle(lifecycle = viewLifecycleOwner.lifecycle)
  }
  /**
   * These keys must match the Bundle extras the caller sets. The ARG_ constants here are read in
   * onViewCreated.
   */
  companion object Companion {

    const val ARG_PAYLOAD_API_VARS = "ARG_PAYLOAD_API_VARS"
    const val ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID"
    const val ARG_CONVERSATION_CONTEXT = "ARG_CONVERSATION_CONTEXT"
    const val ARG_CONVERSATION = "ARG_CONVERSATION"
    const val ARG_MQTT_AUTH_DATA = "ARG_MQTT_AUTH_DATA"
    const val ARG_USER_MQTT_CONFIG = "ARG_USER_MQTT_CONFIG"
  }
}
