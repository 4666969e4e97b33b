/*
 * Builds the audio instructions view for each holder, handing it the recording and player view
 * models, an optional lifecycle owner and three optional callbacks, all held by the renderer.
 * Every holder made by one renderer shares these same view model and callback objects, so state
 * kept in them is common to all its rows. There is no bind or rebind override here; binding is
 * left to the base class and the view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v4.AudioInstructionsV4View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionActionListener
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data

/**
 * Renders InstructionsV4Data (audio instruction pill plus checkbox pills) with an
 * AudioInstructionsV4View wired to the given recording/player view models and listeners.
 */
class InstructionsViewRenderer(
    val audioRecordingViewModel: AudioRecordCallback,
    val audioPlayerViewModel: AudioPlayerActions,
    val lifecycleOwner: LifecycleOwner?,
    val audioInteraction: AudioInteractionCallback?,
    val interaction: InstructionActionListener?,
    val pillListener: AudioPillCallback?
) : BaseViewRenderer<InstructionsV4Data>(InstructionsV4Data::class.java) {

    /**
     * The two view models are required and non-null; lifecycleOwner and the three callbacks may be
     * null and are passed on unchanged, so the view gets null wherever the page gave none.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = AudioInstructionsV4View(
            parent.context,
            audioPlayerViewModel = audioPlayerViewModel,
            audioRecordingViewModel = audioRecordingViewModel,
            audioInteraction = audioInteraction,
            interaction = interaction,
            owner = lifecycleOwner,
            pillListener = pillListener
        ).apply {
            // Plain LayoutParams with match-parent width and wrap-content height: full list width,
            // height taken from content; unlike the image-text renderers, no margin-aware params
            // are used.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(view, view)
    }
}
