/*
 * Renders accordion type 6 snippets in a RecyclerView and applies partial updates from payloads
 * instead of a full rebind. Each holder's item view is an accordion view built with the shared
 * interaction. rebindView lets the base class run first, then handles expansion and tag payloads
 * by updating both the data item and the view, so a later full bind sees the same state.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionInteraction
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType6View
import com.zomato.ui.lib.snippets.ZImageTagView

class AccordionSnippetType6VR(private val interaction: AccordionInteraction) :
    BaseRebindableVR<AccordionSnippetType6Data>(AccordionSnippetType6Data::class.java) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = AccordionType6View(ctx = parent.context, interaction = interaction)
    return BaseTypedViewRenderer<AccordionSnippetType6Data>(view, view)
  }

  override fun rebindView(
      item: AccordionSnippetType6Data,
      holder: BaseTypedViewRenderer<AccordionSnippetType6Data>?,
      payloads: MutableList<Any>
  ) {
    super.rebindView(item, holder, payloads)
    // Payloads are applied in list order, so a later expansion or tag payload overrides an earlier
    // one; payloads of any other type are ignored here.
    payloads.forEach {
      when (it) {
        is AccordionPayload.ExpansionPayload -> {
          val view = holder?.itemView as? AccordionType6View
          if (view != null) {
            // The item is updated before the view so that updateExpandedState reads the new flag.
            item.isExpanded = it.expanded
            view.updateExpandedState(item)
          }
        }
        is AccordionPayload.TagDataPayload -> {
          item.tagData = it.tagData
          holder?.itemView?.findViewById<ZImageTagView?>(R.id.tag_view)?.bindTag(it.tagData)
        }
      }
    }
  }
}
