package com.zomato.chatsdk.activities.fragments

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.activities.ActionInputBottomSheetType1Data
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.TextInputBottomSheetFragmentData
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.curator.addSeparator
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    MqttSubscriber,
    ChatHeaderViewHolder.HeaderInteraction,
    ChatInputSheetCallback {

    /**
     * Hides the chat views. The app bar is hidden and the progress bar shown while [isReserved] is true.
     * @param isReserved Boolean to update visibility of views in case we are reserving the chat.
     */
    fun updateChatVisibility(isReserved: Boolean) {
        appBarLayout.visibility = if (isReserved) View.GONE else View.VISIBLE
        chatWindow.visibility = View.GONE
        inputSnippet.visibility = View.GONE
        setProgressBarVisibility(if (isReserved) View.VISIBLE else View.GONE)

        feedbackLayout.visibility = View.GONE
        feedbackRateView.visibility = View.GONE
        restartChatBanner.visibility = View.GONE
        restartChatProgressBar.visibility = View.GONE
        errorStateBanner.visibility = View.GONE
        bottomActionBanner.visibility = View.GONE
        topInfoBanner.visibility = View.GONE
        closingBanner.visibility = View.GONE
        quickPills.visibility = View.GONE
        // expandableBanner may be null, unlike the other views hidden here.
        expandableBanner?.visibility = View.GONE
        chatFormLayout.visibility = View.GONE
    }

    var expandableBannerVisible = false

    fun setExpandableBannerVisible(visible: Boolean) {
        val analyticsMap = hashMapOf(
            "screen_name" to "chat_screen"
        )
        if (visible) {
            // Banner tracking metadata is attached only for the visible event.
            expandableBanner?.trackingMetaData?.let { analyticsMap.putAll(it) }
        }

        // Events fire only when the visibility changes, so repeated calls with the same value are
        // not tracked twice.
        if (expandableBannerVisible != visible) {
            if (visible)
                AnalyticsTracker.trackEvent(
                    eventName = "EXPANDABLE_BANNER_VISIBLE",
                    properties = analyticsMap
                )
            else
                AnalyticsTracker.trackEvent(
                    eventName = "EXPANDABLE_BANNER_GONE",
                    properties = analyticsMap
                )
        }

        expandableBannerVisible = visible
        expandableBanner?.visibility = if (visible) View.VISIBLE else View.GONE
        // The view model can keep the banner hidden even when visible is true;
        // expandableBannerVisible still records the requested value.
        if (viewModel?.shouldShowExpandableBanner() != true) {
            expandableBanner?.visibility = View.GONE
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun findPositionAndAddExpandedData(snippetId: String?) {
        // Does nothing when snippetId or viewModel is null, or when no entry exists for the id.
        snippetId?.let { viewModel?.let {
            val snippetRv = it.repository.expandCollapseDataMap[snippetId]
            var items: List<UniversalRvData>? = null

            // The stored layout flag, not the button, decides whether this call expands or
            // collapses; each branch flips that flag before changing the adapter.
            val isCurrentlyExpanded = snippetRv?.snippetResponseData?.layoutData?.isExpanded ?: false

            if (isCurrentlyExpanded.not()) {
                // expand case
                items = (snippetRv?.snippetResponseData?.snippetData as? SnippetItemListResponse)?.let { itemListSnippetType ->
                    val snippetData = snippetRv?.snippetResponseData
                    val itemSeparator = itemListSnippetType.itemSeparator

                    itemListSnippetType.itemList?.let { list ->
                        // check whether anything is left to expand
                        if (snippetData?.layoutData?.collapsedCount != null && snippetData?.layoutData?.collapsedCount!! < list.size) {
                            // set list expanded
                            snippetData?.layoutData?.isExpanded = true

                            // Example: collapsedCount 3 and eight items give items 3 to 7, five
                            // rows before separators are added.
                            var listToInsert: List<UniversalRvData> = list.subList(
                                snippetData?.layoutData?.collapsedCount ?: 0,
                                list.size
                            )

                            listToInsert = if (itemSeparator != null) {
                                // a separator goes before every inserted item
                                val listWithSeparators = ArrayList<UniversalRvData>()
                                // With a separator each inserted item becomes two rows, so five
                                // items insert ten rows, matching the count removed on collapse.
                                for (item in listToInsert) {
                                    addSeparator(listWithSeparators, itemSeparator)
                                    listWithSeparators.add(item)
                                }
                                listWithSeparators
                            } else {
                                listToInsert
                            }

                            listToInsert
                        } else {
                            null
                        }
                    }
                }

                // This leaves the outer let, which ends the function since nothing follows it.
                if (items == null)
                    return@let

                // The button is found by its snippet identifier; its isExpanded flag is changed in
                // place, and replaceItem below makes the adapter show the new state.
                val oldData = chatWindow.universalAdapter?.items?.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction.snippetIdentifier == snippetId
                }

                (oldData as? ZCollapsibleButtonRendererData)?.isExpanded = true

                oldData?.let { data ->
                    chatWindow.universalAdapter?.replaceItem(data)

                    val dataLocationToBeReplaced = chatWindow.universalAdapter?.items?.indexOf(data) ?: -1

                    var position = dataLocationToBeReplaced
                    // The extra rows go above the separator that precedes the button, so that
                    // separator stays directly above the button on both expand and collapse.
                    val separatorToBeUsed = chatWindow.universalAdapter?.getItemOrNull(position - 1) is SnippetConfigSeparatorType
                    // insert above the separator that precedes the button
                    if (separatorToBeUsed) {
                        position--
                    }

                    // don't handle out of bounds or edge cases
                    if (position < 0)
                        return@let

                    // insert the items here
                    chatWindow.universalAdapter?.insertItems(
                        position,
                        items
                    )

                    // Scrolling waits for layout so the inserted rows have positions to scroll to.
                    ViewUtils2.runAfterLayout(chatWindow) {
                        // bring the first inserted item into view
                        chatWindow.smoothScrollToPosition(if (separatorToBeUsed) position + 1 else position)
                    }
                }
            } else {
                // collapse case
                items = (snippetRv?.snippetResponseData?.snippetData as? SnippetItemListResponse)?.let { itemListSnippetType ->
                    val snippetData = snippetRv?.snippetResponseData
                    itemListSnippetType.itemList?.let { list ->
                        snippetData?.layoutData?.isExpanded = false

                        list.subList(
                            0,
                            snippetData?.layoutData?.collapsedCount?.takeIf {
                                it <= list.size
                            } ?: list.size
                        )
                    }
                }

                if (items == null)
                    return@let

                val adapter = chatWindow.universalAdapter
                // The last item that stays visible; everything after it up to the separator is
                // removed. Example: with collapsedCount 3 and eight items, this is list item 2; if
                // it sits at index 10 and the separator before the button is at 21, indices 11 to
                // 20 are removed (21 - 10 - 1 = 10 rows, five items each led by a separator).
                val positionStart = adapter?.items?.indexOf(items[items.size - 1]) ?: -1

                val oldData = adapter?.items?.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction.snippetIdentifier == snippetId
                }

                (oldData as? ZCollapsibleButtonRendererData)?.isExpanded = false

                oldData?.let {
                    // replace the collapsed data
                    chatWindow.universalAdapter?.replaceItem(it)

                    val dataLocationToBeReplaced = chatWindow.universalAdapter?.items?.indexOf(it) ?: -1

                    var separatorLocationToBePlayedWith = dataLocationToBeReplaced
                    // keep the separator that precedes the button
                    val separatorToBeUsed = chatWindow.universalAdapter?.getItemOrNull(separatorLocationToBePlayedWith - 1) is SnippetConfigSeparatorType
                    if (separatorToBeUsed) {
                        separatorLocationToBePlayedWith--
                    }

                    // don't handle out of bounds or edge cases
                    if (positionStart < 0 || separatorLocationToBePlayedWith < 0)
                        return@let

                    // Animations are off during the removal so the range disappears at once; the
                    // next layout pass installs a DefaultItemAnimator so later changes animate
                    // again.
                    chatWindow.itemAnimator = null
                    chatWindow.universalAdapter?.removeItemRange(
                        positionStart + 1, 
                        separatorLocationToBePlayedWith - positionStart - 1
                    )
                    // restore the item animator afterwards
                    ViewUtils2.runAfterLayout(chatWindow) { chatWindow.itemAnimator = DefaultItemAnimator() }
                }
            }
        }}
    }

    override fun onPermissionGranted() {

    }

    override fun onElapsedTimeUpdated(elapsedTime: Long) {

    }

    interface MediaClickListener : ActionCallback {
        fun sendReplyMessage(message: String, replyData: ReplyData?, parentChatId: Int?)

        fun onItemSelected(chatAction: ItemSelectionV2ChatAction, value: String?, identifier: String?)

        fun onPositionClicked(position: Int)

        fun onOptionSelected(position: Int?, st: String, id: String?)

        fun showFormInputSheet(data: FormBottomSheetData)

        fun showActionInputBottomSheet(data: ActionInputBottomSheetType1Data)

        fun showTextInputBottomSheet(data: TextInputBottomSheetFragmentData)

        @Suppress("unused")
        fun showImagePreview(
            source: ImagePreviewFragment.ImageSource,
            minImagesNeeded: Int,
            maxImagesAllowed: Int,
            filePath: ArrayList<String>,
            ctaText: String,
            replyData: ReplyData?,
            visibleMax: Int?,
            chooseType: ChatMediaChooseType,
            maxFileSize: Long,
            minFileSize: Long
        )

        fun sendWindowStateMessage(message: String, replyData: ReplyData?, chatWindowState: ChatWindowState?)

        fun showFormBottomSheet(data: FormBottomSheetData)

        fun showAudioInputBottomSheet(
            data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData,
            ctaText: String,
            replyData: ReplyData?,
            visibleMax: Int?
        )

        fun onDismissRequested()

        fun onBubbleRemoved(baseBubbleData: BaseBubbleData)

        fun onBubbleOffsetChanged(baseBubbleData: BaseBubbleData, offsetFromBottom: Float)

        fun onChatRestart()

    }

    companion object

    lateinit var quickPills: QuickPillsSnippet
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    lateinit var topInfoBanner: TopInfoBannerSnippet
    lateinit var closingBanner: LinearLayout
    var closingPrimaryButton: ZButton? = null

    var expandableBanner: ExpandableBanner? = null

    lateinit var chatFormLayout: LinearLayout
    lateinit var restartChatBanner: FrameLayout
    lateinit var restartChatProgressBar: ProgressBar
    lateinit var appBarLayout: AppBarLayout

    lateinit var errorStateBanner: ErrorStateBannerView
    lateinit var chatWindow: ChatWindow
    lateinit var inputSnippet: MessageInputSnippet

    lateinit var feedbackLayout: FrameLayout
    lateinit var feedbackRateView: FeedbackRateView
    var viewModel: ChatSDKMainActivityVM? = null

    var actionListener2: MediaClickListener? = null

    var bottomContainer: LinearLayout? = null

}
