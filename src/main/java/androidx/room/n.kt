package androidx.room

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow

// Runs one of several captured actions, chosen by kind.
class n(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                // The bot message with this internal id is rebound with the new child visibility as
                // payload, so its holder shows or hides the options under it (GONE once answered).
                val chatWindow = first as ChatWindow
                val (index, _) = chatWindow.findBubbleByInternalMessageId(second as String?) ?: return
                chatWindow.universalAdapter?.notifyItemChanged(index, third)
            }
        }
    }
}
