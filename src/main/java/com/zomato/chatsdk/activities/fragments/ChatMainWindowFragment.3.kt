package com.zomato.chatsdk.activities.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zomato.chatsdk.activities.ActionInputBottomSheetType1Data
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.curator.CuratorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    MqttSubscriber,
    ChatHeaderViewHolder.HeaderInteraction,
    ChatInputSheetCallback {

    var viewModel: ChatSDKMainActivityVM? = null
    var actionListener: MediaClickListener? = null

    lateinit var topInfoBanner: TopInfoBannerSnippet
    lateinit var chatWindow: ChatWindow
    lateinit var errorStateBanner: ErrorStateBannerView
    lateinit var errorStateBannerProgressBar: ProgressBar
    lateinit var linearLayout: LinearLayout
    lateinit var iconFontTextView: ZIconFontTextView
    lateinit var feedbackRateView: FeedbackRateView
    var errorStateBannerVisible: Boolean = false
    var errorStateBannerProgressVisible: Boolean = false

    var issueStatusType: CreateIssueStatusType? = null
    var fileUploadContent: FileUploadActionContent? = null

    fun setTopInfoBannerVisibility(show: Boolean) {
        // isInputEnabled holds the last requested banner state, so it is read before being
        // overwritten to detect a change.
        val previouslyShowing = isInputEnabled

        // The event fires only on a transition; repeated calls with the same value are not
        // tracked.
        if (previouslyShowing != show) {
            AnalyticsTracker.trackEvent(
                if (show) "TOP_INFO_BANNER_VISIBLE" else "TOP_INFO_BANNER_GONE",
                mapOf(
                    "banner_id" to "${topInfoBanner.bannerData?.id}",
                    "message" to "${topInfoBanner.bannerData?.message?.text}",
                    "backgroundColor" to "${topInfoBanner.bannerData?.backgroundColor?.type}"
                )
            )
        }

        // The requested state is stored even when the banner is forced hidden below.
        isInputEnabled = show
        topInfoBanner.visibility = if (show) View.VISIBLE else View.GONE

        // While disconnected, the banner stays hidden whatever was requested.
        if (viewModel?.isConnected() != true) {
            topInfoBanner.visibility = View.GONE
        }
    }

    fun getLastZiaChatBubble(): ZiaBaseChatBubbleData? {
        var lastBotBubble: ZiaBaseChatBubbleData? = null
        // Outside bot status this always returns null, even if the window holds a Zia message.
        if (issueStatusType == CreateIssueStatusType.bot) {
            lastBotBubble = chatWindow.lastZiaMessage
        }

        return lastBotBubble
    }

    lateinit var inputSnippet: MessageInputSnippet
    var isInputEnabled = false

    override fun onChatFormHidden() {
        // This skips fragment transactions once the fragment is detached or the activity is
        // finishing or destroyed.
        if (isAdded) {
            activity?.let { context ->
                if (!context.isFinishing && !context.isDestroyed) {
                    val fragment = childFragmentManager.findFragmentByTag("ChatFormFragment")
                    fragment?.let {
                        childFragmentManager.beginTransaction()
                            .remove(it)
                            .commit()
                    }
                    // The unread marker is cleared first so the scroll goes to the newest message.
                    chatWindow.unreadStartPosition = null
                    chatWindow.scrollToLatest(ScrollType.BETTER_SMOOTH)
                }
            }
        }

    }

    val ImageVideoMaxSelectableValue: Int
        get() {
            // In bot status the limit comes from the upload action and falls back to 1 when
            // absent. Otherwise the global config applies.
            return if (issueStatusType == CreateIssueStatusType.bot) {
                fileUploadContent?.maxUploadCount ?: 1
            } else {
                ChatSdkConfig.imageVideoMaxSelectable
            }
        }

    fun isBubbleActionable(bubbleData: BaseBubbleData): Boolean {
        return when {
            // Expiry is checked first, so an expired bubble is never actionable, whoever owns it.
            bubbleData.isExpired == true -> false
            bubbleData.owner.ownerType == OwnerType.ZIA_SENDER -> {
                // Zia bubbles accept actions only during bot status.
                if (issueStatusType != CreateIssueStatusType.bot) {
                    false
                } else {
                    when {
                        bubbleData.ziaBaseMetaData?.ttl?.let { it > System.currentTimeMillis() } == true -> false
                        // Only actionable while its parent is still the latest Zia message
                        chatWindow.lastZiaMessage.let { it == null || it.internalMessageId != bubbleData.ziaBaseMetaData?.associatedParentInternalMessageId } -> false
                        else -> true
                    }
                }
            }
            // A sender bubble is actionable only while the input box is shown.
            bubbleData.owner.ownerType == OwnerType.SENDER -> {
                inputSnippet.visibility == View.VISIBLE
            }
            else -> true
        }
    }

    fun showBottomSheet(bottomSheetData: BottomSheetDataTypeV1) {
        actionListener?.showActionInputBottomSheet(
            ActionInputBottomSheetType1Data(
                title = bottomSheetData.title,
                subtitle = bottomSheetData.subtitle,
                listData = CuratorUtils.buildItemList(null, bottomSheetData.listData, 0),
                buttonList = bottomSheetData.buttons?.let { list ->
                    val newList = arrayListOf<ActionableButton>()
                    // Entries missing either the button or its action are dropped. A null button
                    // list stays null rather than becoming empty.
                    list.forEach {
                        val button = it.button
                        val action = it.buttonAction
                        if (button != null && action != null) {
                            newList.add(ActionableButton(button, action))
                        }
                    }
                    newList
                },
                submitAction = bottomSheetData.submitAction
            )
        )
    }

    fun setErrorStateBannerVisibility(show: Boolean) {
        // The requested flag is kept even when disconnection forces the view hidden.
        errorStateBannerVisible = show
        errorStateBanner.visibility = if (show) View.VISIBLE else View.GONE

        if (viewModel?.isConnected() != true) {
            errorStateBanner.visibility = View.GONE
        }
    }

    fun setErrorStateBannerProgressVisibility(show: Boolean) {
        // The requested flag is kept even when disconnection forces the view hidden.
        errorStateBannerProgressVisible = show
        errorStateBannerProgressBar.visibility = if (show) View.VISIBLE else View.GONE

        if (viewModel?.isConnected() != true) {
            errorStateBannerProgressBar.visibility = View.GONE
        }
    }

    companion object

}
