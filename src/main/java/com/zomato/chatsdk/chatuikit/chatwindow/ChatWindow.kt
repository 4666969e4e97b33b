package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.tabbed.home.SwipeTouchListener
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/**
 * The list of a conversation, newest message at the bottom. It keeps its rows in [items] and
 * shows them through [universalAdapter]; bubbles are found by their message id or internal id.
 */
class ChatWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Callbacks of the window and its bubbles.
     */
    interface ChatWindowInteraction {
        fun onBubbleSwipedToReply(bubbleData: BaseBubbleData)

        fun onBubbleRetry(bubbleData: BaseBubbleData)

        fun onBubbleBottomButtonClicked(chatBubble: BaseBubbleData)

        fun markMessageAsRead(internalMessageId: String)

        fun chatWindowReachedTop()

        fun chatWindowScrolled()

        fun chatWindowScrolledUp(isScrolling: Boolean)

        fun chatWindowNewMessageArrived(newMessageCount: Int)

        fun isMessageInfoEnabled(): Boolean

        fun isReplyEnabled(): Boolean
    }

    /**
     * State of a bubble swipe: swipeBack is set on the event that ends the gesture, and a swipe
     * replies or retries once it passes 60% of maxSwipeDistance (px).
     */
    open class SwipeToReplyCallback(val chatWindow: ChatWindow, val maxSwipeDistance: Float) : ItemTouchHelper.Callback() {
        var swipeBack: Boolean = false

        // Only bubbles move, and only when the host allows replies.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (chatWindow.interaction?.isReplyEnabled() == true &&
                chatWindow.universalAdapter?.getItemOrNull(viewHolder.adapterPosition) is BaseBubbleData
            ) makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) else 0

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        // A released bubble springs back instead of being swiped away.
        override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            if (swipeBack) {
                swipeBack = false
                return 0
            }
            return super.convertToAbsoluteDirection(flags, layoutDirection)
        }

        // The drag is capped at maxSwipeDistance; the touch listener acts on release.
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                recyclerView.setOnTouchListener(SwipeTouchListener(this, 1, viewHolder, chatWindow))
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX.coerceIn(-maxSwipeDistance, maxSwipeDistance), dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Lets bubbles be swiped: right to reply, left to retry (80 dp at most).
     */
    fun setupSwipeToReply() {
        ItemTouchHelper(SwipeToReplyCallback(this, 80 * resources.displayMetrics.density)).attachToRecyclerView(this)
    }

    /**
     * Bubbles are the same row when their message ids match; other rows only when they are the
     * same object.
     */
    inner class ChatWindowDiffCallback : UniversalDiffCallback<UniversalRvData>() {
        override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean =
            if (oldItem is BaseBubbleData && newItem is BaseBubbleData) oldItem.messageId == newItem.messageId else oldItem === newItem

        override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean = oldItem == newItem
    }

    companion object {
        /**
         * Below this many rows the window never asks to show the jump-to-latest control.
         */
        const val defaultBubbleCount = 20

        private const val BOTTOM_PADDING_DP = 16

        /**
         * Appends the messages, and scrolls to them when [animate] is set.
         */
        @JvmStatic
        fun insertBubbles(chatWindow: ChatWindow, messages: List<*>, animate: Boolean) {
            chatWindow.items.addAll(messages.filterIsInstance<UniversalRvData>())
            chatWindow.refresh()
            if (animate) chatWindow.scrollToLatest(ScrollType.SMOOTH)
        }
    }

    val items = ArrayList<UniversalRvData>()

    var universalAdapter: UniversalAdapter? = null
        set(value) {
            field = value
            adapter = value
        }

    val helperAdapter: UniversalAdapter?
        get() = universalAdapter

    val chatAdapter: UniversalAdapter?
        get() = universalAdapter

    var interaction: ChatWindowInteraction? = null

    /**
     * Sum of the vertical scroll made while the user drags, used to keep the position when the
     * keyboard changes the window height.
     */
    val requestCounter = AtomicInteger(0)

    var receiverUnreadCount: Int = 0
    var stickToBottom: Boolean = true
    var unreadStartPosition: Int? = null
    var isActive: Boolean = true

    /**
     * Rows from the end within which the window counts as at the bottom.
     */
    val loadMoreThreshold: Int = 2

    /**
     * Adds room under the last row when the input box is hidden.
     */
    var bottomPadding: Boolean = false
        set(value) {
            field = value
            setPadding(paddingLeft, paddingTop, paddingRight, if (value) (BOTTOM_PADDING_DP * resources.displayMetrics.density).toInt() else 0)
        }

    val isAtBottom: Boolean
        get() = !canScrollVertically(1)

    val paginationLoaderVisibility: Boolean
        get() = items.firstOrNull() is ChatWindowPaginationLoaderData

    /**
     * The text bubbles whose sending failed, oldest first.
     */
    val failedMessages: List<TextBubbleData>
        get() = items.filterIsInstance<TextBubbleData>().filter { it.deliveryStatus == DeliveryStatus.FAILED }

    /**
     * The newest bot message.
     */
    val lastZiaMessage: ZiaBaseChatBubbleDataInterface?
        get() = items.lastOrNull { it is ZiaBaseChatBubbleDataInterface } as? ZiaBaseChatBubbleDataInterface

    val lastZiaMessageQuestionId: String?
        get() = lastZiaMessage?.internalMessageId

    /**
     * The internal id of the newest bot message that the other side sent.
     */
    val lastZiaMessageReceivedQuestionId: String?
        get() = items.filterIsInstance<ZiaBaseChatBubbleDataInterface>()
            .lastOrNull { it.owner.ownerType == com.zomato.chatsdk.chatuikit.data.OwnerType.RECEIVER }?.internalMessageId

    init {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        addOnScrollListener(ChatScrollListener(this))
        addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    private fun refresh() {
        universalAdapter?.updateItems(ArrayList(items))
    }

    fun findBubbleByMessageId(messageId: String?): Pair<Int, BaseBubbleData>? {
        messageId ?: return null
        items.forEachIndexed { index, item ->
            if (item is BaseBubbleData && item.messageId == messageId) return index to item
        }
        return null
    }

    fun findBubbleByInternalMessageId(internalMessageId: String?): Pair<Int, BaseBubbleData>? {
        internalMessageId ?: return null
        items.forEachIndexed { index, item ->
            if (item is BaseBubbleData && item.internalMessageId == internalMessageId) return index to item
        }
        return null
    }

    /**
     * The bot answers given to the bot message with this internal id.
     */
    fun getBubblesByParentMessageId(parentInternalMessageId: String?): List<BaseBubbleData>? {
        parentInternalMessageId ?: return null
        return items.filterIsInstance<BaseBubbleData>()
            .filter { it.ziaBaseMetaData?.associatedParentInternalMessageId == parentInternalMessageId }
    }

    fun updateDeliveryStatusByMessageId(messageId: String?, status: DeliveryStatus, color: ColorData?) {
        findBubbleByMessageId(messageId)?.let { updateDeliveryStatus(it, status) }
    }

    fun updateDeliveryStatusByInternalId(internalMessageId: String?, status: DeliveryStatus, color: ColorData?) {
        findBubbleByInternalMessageId(internalMessageId)?.let { updateDeliveryStatus(it, status) }
    }

    private fun updateDeliveryStatus(found: Pair<Int, BaseBubbleData>, status: DeliveryStatus) {
        found.second.deliveryStatus = status
        universalAdapter?.notifyItemChanged(found.first, com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent.UPDATE_DELIVERY_STATUS)
    }

    /**
     * Merges a newer copy of a message into the bubble shown for it.
     */
    fun updateMessageBody(messageId: String, data: ChatCollectionData?) {
        data ?: return
        findBubbleByMessageId(messageId)?.let { (index, bubble) ->
            bubble.updateMessageBody(data)
            universalAdapter?.notifyItemChanged(index, com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY)
        }
    }

    /**
     * Replaces the bubble shown for a message with a newer copy.
     */
    fun updateMessageBody2(messageId: String, data: ChatCollectionData?) {
        data ?: return
        findBubbleByMessageId(messageId)?.let { (index, _) ->
            items[index] = data
            refresh()
        }
    }

    fun scrollToLatest(scrollType: ScrollType) {
        val last = (universalAdapter?.itemCount ?: items.size) - 1
        if (last < 0) return
        when (scrollType) {
            ScrollType.NONE -> scrollToPosition(last)
            ScrollType.SMOOTH, ScrollType.BETTER_SMOOTH -> smoothScrollToPosition(last)
        }
    }

    fun scrollToBottom(scrollType: ScrollType) = scrollToLatest(scrollType)

    /**
     * Loads the image at [url] off the main thread and sets it as the window background.
     */
    fun loadBackgroundImage(scope: LifecycleCoroutineScope, url: String) {
        scope.launch {
            val drawable = withContext(Dispatchers.IO) {
                try {
                    URL(url).openStream().use { BitmapDrawable(resources, it) }
                } catch (e: Exception) {
                    null
                }
            }
            drawable?.let { background = it }
        }
    }
}
