/*
 * Renders CrystalSnippetDataType6 items in a RecyclerView, building each holder from a
 * CrystalSnippetType6View that is wired to the given listener. The priority value is passed to
 * BaseViewRenderer unchanged.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CrystalSnippetType6Renderer(
    val interaction: CrystalSnippetType6Listener,priority: Int = 1): BaseViewRenderer<CrystalSnippetDataType6>(CrystalSnippetDataType6::class.java, priority) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val snippet =
                CrystalSnippetType6View(parent.context, interaction = interaction)
            // The item spans the parent's full width and takes the height of its content.
            snippet.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            return BaseTypedViewRenderer(snippet,snippet)
        }
    }
