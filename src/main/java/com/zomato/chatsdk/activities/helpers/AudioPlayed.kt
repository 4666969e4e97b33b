/*
 * Runs against the chat fragment to mark an audio bubble as played, sending a partial-update
 * payload to rows in the chat list instead of rebinding them fully.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.rv.renderers.AudioBubbleVR

internal class AudioPlayed(private val audioData: AudioBubbleDataInterface) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        val audioBubbleData = audioData
        mainFragment.chatWindow.apply {
            val childCount = childCount
            // Only attached child views are scanned, so off-screen rows get no payload here, and
            // each visible audio row receives the same played data.
            for (i in 0 until childCount) {
                val position = getChildAdapterPosition(getChildAt(i))
                // getItemOrNull covers positions with no item, such as the no-position value
                // returned for a view that is being removed.
                val rvData = helperAdapter?.getItemOrNull(position)
                if (rvData is AudioBubbleDataInterface) {
                    helperAdapter?.notifyItemChanged(position, AudioBubbleVR.Payload.PlayedPayload(playedAudioData = audioBubbleData))
                }
            }
        }
    }
}
