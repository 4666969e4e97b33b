/*
 * Renders audio message bubbles in a RecyclerView. createViewHolder builds an AudioBubbleSnippet
 * that gets the hosting fragment, a MenuTabCallbacks provider, an optional interaction listener
 * and a view model from the ChatSdkAudioPlayerViewModel factory. Later changes arrive as Payload
 * objects through rebindView. After the base rebind, it applies each payload to the snippet in
 * list order, replacing the data, clearing the buffering state or pausing playback.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.rv.viewholders.SnippetViewHolder
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.ui.atomiclib.utils.MenuTabCallbacks

class AudioBubbleVR(
    val vmLifecycleOwner: Fragment,
    val dataProvider : MenuTabCallbacks?,
    val interactionListener: AudioBubbleSnippet.AudioBubbleInteraction? = null
) :
    BaseBubbleRenderer<AudioBubbleData>(AudioBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<AudioBubbleData> {
        // The view model comes from the factory's create call, not from a ViewModelProvider, and
        // is requested once for each created view holder.
        val viewModel =
            ChatSdkAudioPlayerViewModel.ViewModelFactory(true)
                .create(ChatSdkAudioPlayerViewModel::class.java)
        val view = AudioBubbleSnippet(parent.context, viewModel = viewModel, fragment = vmLifecycleOwner, dataProvider = dataProvider, interactionListener = interactionListener)
        // The snippet serves both as the holder's view and, through the cast, as its data holder.
        return SnippetViewHolder(view, view as DataHolder<AudioBubbleData>)
    }

    /**
     * These partial-update payloads are read only by rebindView below.
     */
    sealed class Payload {
        class UpdatePayload(val updatedBubbleData: AudioBubbleDataInterface, val playing: Boolean) : Payload()
        object PausePayload : Payload()
        class PlayedPayload(val playedAudioData: AudioBubbleDataInterface) : Payload()

        class DataPayload(val updatedBubbleData: AudioBubbleDataInterface) : Payload()
    }

    override fun rebindView(item: AudioBubbleData, holder: SnippetViewHolder<AudioBubbleData>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // A holder whose view is not an AudioBubbleSnippet gets only the base rebind.
        val snippet = holder?.view as? AudioBubbleSnippet ?: return
        payloads.forEach { payload ->
            when(payload) {
                is Payload.UpdatePayload -> snippet.updateAudioData(payload.updatedBubbleData, payload.playing)

                is Payload.PausePayload -> snippet.playerController?.setBufferingState(false)

                is Payload.PlayedPayload -> {
                    // The comparison uses equals, so a payload that carries this bubble's own
                    // audio data leaves it playing, while any other played audio pauses this one.
                    if (payload.playedAudioData != snippet.audioData) {
                        snippet.playerController?.pause()
                    }
                }
                is Payload.DataPayload -> {
                    snippet.setData(payload.updatedBubbleData)
                }
            }
        }
    }
}
