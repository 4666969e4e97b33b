/*
 * Builds RecyclerView holders for V3ImageTextSnippetDataType50 items. Each holder wraps a new
 * V3ImageTextSnippetView that receives this renderer's interaction, gets an item width from a
 * per-screen count and a minimum height, and goes through ShimmerInflateLayout.inflateDefault
 * before it is returned.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type50

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.getDimenPixelSize
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth

// count is accepted for callers but not used by this renderer
class V3ImageTextRendererType50(val interaction: V3ImageTextSnippetView.V3ImageTextInteraction? = null,
                                count: Int = 1)
	: BaseViewRenderer<V3ImageTextSnippetDataType50>(
		V3ImageTextSnippetDataType50::class.java) {
	
	override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		var viewHolder =
				V3ImageTextSnippetView(
						context = parent.context,
						interaction = interaction
				)
		// The per-screen count comes from a dimension resource, so the item width follows that
		// count and viewWidth, not the snippet's content.
		viewHolder.setItemsPerScreenWidth(R.dimen.items_per_screen_image_text_v3_type_50, viewWidth)
		viewHolder.minimumHeight = getDimenPixelSize(R.dimen.size_200, parent.context)
		ShimmerInflateLayout.inflateDefault(viewHolder)
		// The same snippet view is passed twice because it is both the item View and the
		// DataHolder for this data type.
		return TypedViewHolder(viewHolder, viewHolder)
	}
}
