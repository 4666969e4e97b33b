/*
 * Renders a footer row for items implementing FooterData, and leaves building the view holder to
 * the footer provider that the adapter hands in.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR

class UniversalFooterViewRenderer(val provider: UniversalAdapter.FooterProvider)
	: BaseRebindableVR<UniversalFooterViewRenderer.FooterData>(FooterData::class.java) {

	override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		// The provider receives only the parent's context, not the parent view itself.
		return provider.createFooterRenderer(parent.context)
	}

	interface FooterData : UniversalRvData
}
