/*
 * Builds RecyclerView view holders for CrystalSnippetDataType5 items. Each call creates a fresh
 * CrystalSnippetType5View that spans the parent's width and wraps its content height, and hands it
 * the renderer's one CrystalSnippetInteraction, so every snippet it creates shares the same
 * receiver.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetVH

class CrystalSnippetViewRenderer(val interaction: CrystalSnippetInteraction) :
    BaseSnippetViewRenderer<CrystalSnippetDataType5>(CrystalSnippetDataType5::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val snippet = CrystalSnippetType5View(context, interaction = interaction).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        return SnippetVH(snippet, snippet)
    }

}
