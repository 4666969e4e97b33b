/*
 * Creates type 9 restaurant card views for a RecyclerView with no interaction attached, so the
 * card gets only a context. Data binding and rebinding come from the rebindable base.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardType9View

class ZV2RestaurantCardViewRendererType9 :
    BaseRebindableVR<V2RestaurantCardDataType9>(V2RestaurantCardDataType9::class.java) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // Width matches the parent and height wraps the content, set before the view is wrapped in its
    // holder.
    val view =
        V2RestaurantCardType9View(ctx = parent.context).apply {
          layoutParams =
              ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT
              )
        }
    return BaseTypedViewRenderer<V2RestaurantCardDataType9>(view, view)
  }
}
