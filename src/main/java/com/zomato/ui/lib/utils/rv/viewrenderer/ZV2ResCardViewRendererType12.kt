/*
 * Creates type 12 restaurant card views for a RecyclerView, passing an optional interaction that
 * defaults to null. It extends the plain BaseViewRenderer rather than the rebindable one, so all
 * binding comes from that base.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12

class ZV2ResCardViewRendererType12(
  val interaction: ZV2ResCardType12.Interaction? = null,
) : BaseViewRenderer<ZV2ResCardData12>(ZV2ResCardData12::class.java) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // Each card fills the list width and wraps its content height.
    val layout =
        ZV2ResCardType12(
                ctx = parent.context,
                interaction = interaction,
            )
            .apply { layoutParams =
            ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
            ) }
    return BaseTypedViewRenderer(layout, layout)
  }
}
