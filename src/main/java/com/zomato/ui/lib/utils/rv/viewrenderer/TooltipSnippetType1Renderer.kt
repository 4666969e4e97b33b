/*
 * Creates view holders for type-1 tooltip snippets. Each is a new TooltipSnippetType1View that
 * reports clicks to the renderer's listener and serves as both the item view and the bound view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1View

/**
 * hashcode defaults to 1 and is passed unchanged to the base renderer.
 */
class TooltipSnippetType1Renderer(
    val interaction: TooltipSnippetType1View.TooltipSnippetType1ClickListener,
    hashcode: Int = 1
) : BaseViewRenderer<TooltipSnippetType1Data>(TooltipSnippetType1Data::class.java, hashcode) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // No layout params are set here, unlike the form renderers.
    val bannerView = TooltipSnippetType1View(parent.context, clickListener = interaction)
    return BaseTypedViewRenderer(bannerView, bannerView)
  }
}
