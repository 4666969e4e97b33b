/*
 * Supplies the RecyclerView view holder for CrystalSnippetDataType6 items. Each created view
 * shares the renderer's interaction, optional audio-player actions and lifecycle owner, and it is
 * wrapped in a BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type6

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions

/**
 * animationDuration is not stored; it is only forwarded to BaseViewRenderer along with the data
 * class.
 */
class CrystalSnippetViewRenderer(    val interaction: CrystalSnippetInteraction,
                                     val instructionsInteraction: AudioPlayerActions?,
                                     val lifecycleOwner: LifecycleOwner?,
                                     animationDuration: Int = 1
):BaseViewRenderer<CrystalSnippetDataType6>(
    CrystalSnippetDataType6::class.java,
    animationDuration
) {
    /**
     * Runs once per holder RecyclerView needs, so each call builds a fresh view.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Null audio actions or lifecycle owner are passed on unchanged.
        val view = CrystalSnippetType6View(
            parent.context, interaction = interaction,
            audioPlayerVM = instructionsInteraction, lifecycleOwner = lifecycleOwner
        ).apply {
            // The view is built in code, so it gets layout params here: full row width, height
            // from content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The same view instance fills both constructor arguments.
        return BaseTypedViewRenderer(
            view,
            view
        )
    }

}
