/*
 * Renders text snippet type 13 items by creating the view with an optional interaction, leaving
 * binding and payload rebinding to the rebindable base class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Interaction
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13View

class TextSnippetType13VR(private val interaction: TextSnippetType13Interaction?) :
    BaseRebindableVR<TextSnippetType13Data>(TextSnippetType13Data::class.java) {
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // Layout params are set when the view is created so that each row spans the list's width and
    // grows to its content's height; the same view is then passed as both holder arguments.
    val view = TextSnippetType13View(context = parent.context, interaction = interaction).apply {
      this.layoutParams =
        ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    return BaseTypedViewRenderer<TextSnippetType13Data>(view, view)
  }
}
