/*
 * Runs one of two deferred list updates picked by type, casting the three Any fields to what that
 * branch needs, so callers must pass them in that branch's order. Type 0 takes a view holder, its
 * RecyclerView and a UniversalAdapter, and sends the holder's row a ScrollBy payload. Any other
 * type takes new chat items, a bubble's data and a ChatWindow, and rebinds that bubble's tail and
 * margin.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import kotlin.math.roundToInt

class HomeBindRunnable(
    private val index: Int,
    private val type: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val holder = first as RecyclerView.ViewHolder
                val rv = second as RecyclerView
                val adapter = third as UniversalAdapter
                // bindingAdapterPosition is negative once the holder is no longer bound, and then
                // no payload is sent.
                val holderPosition = holder.bindingAdapterPosition
                if (holderPosition >= 0) {
                    val isListAttachedToWindow = rv.isAttachedToWindow
                    // A detached list, or one with no children, gets no scroll payload.
                    if (isListAttachedToWindow && rv.childCount != 0) {
                        // index 10 gives 9.0, so 9; index 5 gives 4.5, which roundToInt rounds up
                        // to 5.
                        val deltaX: Int = (index * 0.9f).roundToInt()
                        adapter.notifyItemChanged(
                            holderPosition,
                            HorizontalListVR.HorizontalVRPayload.ScrollBy(deltaX, 180)
                        )
                    }
                }
            }
            else -> {
                val list = first as List<UniversalRvData>
                val data = second as ChatWindowData
                val chatWindow = third as ChatWindow
                val hasMultipleMessages = list.size > 1
                // The last collection item of the new messages decides the bubble's tail
                val collectionData = list.lastOrNull { it is ChatCollectionData } as? ChatCollectionData
                if (collectionData != null) {
                    val bubbleData = data as? BaseBubbleData
                    if (bubbleData != null) {
                        bubbleData.isLastMessageInWindow = false
                        // Several new messages always close the collection; a single one closes it
                        // only when its owner differs from the collection's owner.
                        bubbleData.isLastMessageInCollection =
                            hasMultipleMessages || bubbleData.owner != collectionData.owner
                        // Here index is the bubble's adapter position; with no chatAdapter nothing
                        // is rebound.
                        chatWindow.chatAdapter?.notifyItemChanged(
                            index,
                            BaseBubbleRebindEvent.UPDATE_TAIL_AND_MARGIN
                        )
                    }
                }
            }
        }
    }
}
