/*
 * Renderer that creates recycler view holders for instruction list data. It passes the same
 * interaction into every view it builds, so bottom button clicks reach that callback.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class InstructionListSnippetRenderer(
    private val interaction: InstructionListInteraction
) : BaseSnippetViewRenderer<InstructionListSnippetData>(InstructionListSnippetData::class.java) {


    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return InstructionListSnippetView(
            context = parent.context,
            interaction = interaction
        ).apply {
            // Full width, with height taken from content, so the snippet grows with its number of
            // rows.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.run {
            // The view is passed as both constructor arguments of the typed holder.
            BaseTypedViewRenderer(this, this)
        }
    }
}
