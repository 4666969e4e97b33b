package com.zomato.chatsdk.chatuikit.snippets

// Forwards the current audio message to the interaction whenever the observed flag changes.
internal class AudioBubbleSetupObserver(
    private val snippet: com.zomato.chatsdk.chatuikit.snippets.AudioBubble
) : (Boolean?) -> Unit {
    /**
     * The observed value is ignored. Nothing is reported until the bubble has audioBubbleDI, or
     * when no interaction is set.
     */
    override fun invoke(t: Boolean?) {
        val abDI = snippet.audioData ?: return
        snippet.interaction?.onDownloadRequested(abDI.internalMessageId, abDI.path, abDI.key)
    }
}
