/*
 * Supplies list holders for CartDeliveryInstructionData rows by building one
 * CartDeliveryInstructionView per holder and passing it the constructor's collaborators. No bind
 * step is overridden here, so binding follows BaseViewRenderer.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions

/**
 * Each holder wraps a new delivery instruction view sharing this renderer's interaction, audio
 * player and lifecycle owner.
 */
class CartDeliveryInstructionRenderer(
    val interaction: CartDeliveryInstructionInteraction?,
    val audioPlayerViewModel: AudioPlayerActions?,
    val lifecycleOwner: LifecycleOwner
) : BaseViewRenderer<CartDeliveryInstructionData>(CartDeliveryInstructionData::class.java) {

    /**
     * Each call makes a new view, so a lifecycle owner given here is held by every holder this
     * renderer creates.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CartDeliveryInstructionView(
            parent.context,
            interaction = interaction,
            audioPlayerViewModel = audioPlayerViewModel,
            lifecycleOwner = lifecycleOwner
        )
        // Full width makes each row span the parent list, while the height is whatever the view
        // measures for its own content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
