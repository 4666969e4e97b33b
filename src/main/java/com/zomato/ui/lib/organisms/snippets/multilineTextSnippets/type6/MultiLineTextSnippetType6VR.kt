/*
 * Creates the view holder for MultiLineTextSnippetDataType6 items in a RecyclerView.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class MultiLineTextSnippetType6VR(layoutConfigData: Int = 1) :
  BaseRebindableVR<MultiLineTextSnippetDataType6>(
    MultiLineTextSnippetDataType6::class.java,
    layoutConfigData,
  ) {
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // The snippet fills the parent's width and wraps its height, and it is passed twice to
    // BaseTypedViewRenderer: once as the item view and once as the holder that receives data.
    val multiLineTextSnippetType6 = MultiLineTextSnippetType6(parent.context)
    multiLineTextSnippetType6.layoutParams =
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
      )
    return BaseTypedViewRenderer(multiLineTextSnippetType6, multiLineTextSnippetType6)
  }
}
