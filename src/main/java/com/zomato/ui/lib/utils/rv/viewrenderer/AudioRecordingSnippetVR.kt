/*
 * Creates list rows for DeliveryInstructionsV2Data. Each row is a DeliveryInstructionsV2View given
 * the recording and player view models, the lifecycle owner and three listeners, all held by the
 * renderer. Every view made by one renderer receives these same objects, so whatever the view
 * models hold is shared by all of its rows. The two view models are required, while the owner and
 * the listeners may be null.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsV2View

/**
 * Renders DeliveryInstructionsV2Data (instructions with the audio recording pill) in a
 * DeliveryInstructionsV2View wired to the recording/player view models and listeners.
 */
class AudioRecordingSnippetVR(
    val audioRecordingViewModel: AudioRecordCallback,
    val audioPlayerViewModel: AudioPlayerActions,
    val lifecycleOwner: LifecycleOwner?,
    val audioInteraction: AudioInteractionCallback?,
    val interaction: DeliveryInstructionsV2View.Interaction?,
    val pillListener: AudioPillCallback?
) : BaseViewRenderer<DeliveryInstructionsV2Data>(DeliveryInstructionsV2Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view's parameter names differ from the renderer's: lifecycleOwner is passed as
        // owner, and pillListener is passed as lifecycleBinder.
        val view = DeliveryInstructionsV2View(
            parent.context,
            audioPlayerViewModel = audioPlayerViewModel,
            audioRecordingViewModel = audioRecordingViewModel,
            audioInteraction = audioInteraction,
            interaction = interaction,
            owner = lifecycleOwner,
            lifecycleBinder = pillListener
        ).apply {
            // The view spans the full width and wraps its content in height; the params are set
            // here because the view is created without a parent.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(view, view)
    }
}
