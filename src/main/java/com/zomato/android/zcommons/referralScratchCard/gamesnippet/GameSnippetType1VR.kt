/*
 * Recycler view renderer for GameSnippetType1Data items: each new holder wraps a
 * GameSnippetType1View built from the parent's context, with the optional action listener handed
 * in as its interaction.
 */
package com.zomato.android.zcommons.referralScratchCard.gamesnippet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.GameSnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class GameSnippetType1VR(
    val listener: GameSnippetType1View.ActionListener? = null
) : BaseViewRenderer<GameSnippetType1Data>(GameSnippetType1Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // A null listener is passed through as a null interaction.
        val view = GameSnippetType1View(parent.context, interaction = listener)
        return BaseTypedViewRenderer<GameSnippetType1Data>(view,view)
    }
}
