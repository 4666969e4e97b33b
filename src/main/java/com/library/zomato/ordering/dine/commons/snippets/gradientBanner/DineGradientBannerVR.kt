/*
 * Builds RecyclerView view holders for gradient-banner items. Each holder wraps a new
 * ZDineGradientBannerView that carries this renderer's interaction, at full width with its height
 * taken from its content. The class of ZDineGradientBannerData is passed to BaseViewRenderer.
 */
package com.library.zomato.ordering.dine.commons.snippets.gradientBanner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class DineGradientBannerVR(val interaction: ZDineGradientBannerView.Interaction? = null) : BaseViewRenderer<ZDineGradientBannerData>(ZDineGradientBannerData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZDineGradientBannerView(context = parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TypedViewHolder<ZDineGradientBannerData, ZDineGradientBannerView>(view)
    }
}
