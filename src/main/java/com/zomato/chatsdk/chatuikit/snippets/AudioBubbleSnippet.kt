package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.snippets.interaction.AudioPlayerController
import com.zomato.ui.atomiclib.utils.MenuTabCallbacks

/**
 * The audio message bubble of the chat window and its previews: an [AudioBubble] driven by the
 * player [viewModel], observed for the life of [fragment] (or [lifecycleOwner]).
 */
class AudioBubbleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    viewModel: AudioPlayerController? = null,
    fragment: Fragment? = null,
    lifecycleOwner: Fragment? = null,
    val dataProvider: MenuTabCallbacks? = null,
    interactionListener: AudioBubbleInteraction? = null,
) : AudioBubble(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
    viewModel,
    fragment ?: lifecycleOwner,
    null,
    interactionListener
) {

    interface AudioBubbleInteraction : AudioBubble.AudioBubbleInteraction

    val playerController: AudioPlayerController?
        get() = interactionListener

    val audioPlayerController: AudioPlayerController?
        get() = interactionListener

    /**
     * Binds the audio again after it changed (for example once downloaded); [playing] starts it
     * right away.
     */
    fun updateAudioData(data: AudioBubbleDataInterface, playing: Boolean) {
        bindAudioData(data as? BaseBubbleData, playing)
    }
}
