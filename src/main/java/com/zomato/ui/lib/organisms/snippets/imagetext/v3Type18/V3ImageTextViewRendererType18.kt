/*
 * Connects V3ImageTextSnippetDataType18 items to their view. Each new holder gets a fresh
 * V3ImageTextSnippetType18, which is passed as both the item view and the DataHolder that takes
 * the data. The priority defaults to 1 and is handed to the base renderer.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class V3ImageTextViewRendererType18(priority: Int = 1) :
    BaseViewRenderer<V3ImageTextSnippetDataType18>(V3ImageTextSnippetDataType18::class.java, priority) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = V3ImageTextSnippetType18(parent.context)
    return BaseTypedViewRenderer<V3ImageTextSnippetDataType18>(view, view)
  }
}
