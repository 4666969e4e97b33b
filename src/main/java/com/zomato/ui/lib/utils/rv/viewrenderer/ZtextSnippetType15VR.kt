/*
 * Renders text snippet type 15 items from a view built with an optional interaction and a view
 * type that defaults to 1, leaving binding to the rebindable base.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View.TextSnippetType15Interaction

class ZtextSnippetType15VR(
  private val interaction: TextSnippetType15Interaction? = null,
  viewType: Int = 1,
) : BaseRebindableVR<TextSnippetType15Data>(TextSnippetType15Data::class.java, viewType) {
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view =
      TextSnippetType15View(context = parent.context, interaction = interaction).apply {
        // Uses ConstraintLayout params rather than plain ViewGroup ones, still with full width and
        // content height, set before the view is wrapped as both holder arguments.
        layoutParams =
          ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
      }

    return BaseTypedViewRenderer<TextSnippetType15Data>(view, view)
  }
}
