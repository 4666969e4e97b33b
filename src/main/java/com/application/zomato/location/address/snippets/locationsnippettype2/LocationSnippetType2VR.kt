/*
 * Binds LocationSnippetType2Data items to LocationSnippetType2View rows in a recycler view. Each
 * row gets the same optional listener. Full binds go through the base renderer. Rebinds with a
 * ModelMapUpdate payload patch the map and refresh the instructions and title without rebuilding
 * the row.
 */
package com.application.zomato.location.address.snippets.locationsnippettype2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.location.address.viewmodel.AddressFormUpdate.ModelMapUpdate
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class LocationSnippetType2VR(val interaction: LocationSnippetType2View.SnippetActionListener? = null) :
  BaseViewRenderer<LocationSnippetType2Data>(
    LocationSnippetType2Data::class.java,
  ) {

  override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<LocationSnippetType2Data> {
    // Every row gets the same listener, which may be null.
    val view = LocationSnippetType2View(context = parent.context, interaction = interaction)
    return BaseTypedViewRenderer(view, view)
  }

  override fun rebindView(
    item: LocationSnippetType2Data,
    viewHolder: BaseTypedViewRenderer<LocationSnippetType2Data>?,
    payloads: MutableList<Any>,
  ) {
    // The base rebind runs first, and the payload loop then adjusts the already-bound view.
    // Holders of another view type and other payload kinds are skipped.
    super.rebindView(item, viewHolder, payloads)
    (viewHolder?.itemView as? LocationSnippetType2View)?.run {
      payloads.forEach { payloadItem ->
        // A model map update replaces the snippet's map and redraws the dependent parts
        if (payloadItem is ModelMapUpdate) {
          // If snippetData is null, the new map is dropped, but both refreshes still run.
          snippetData?.modelMap = payloadItem.newMap
          updateInstructions()
          updateTitle()
        }
      }
    }
  }
}
