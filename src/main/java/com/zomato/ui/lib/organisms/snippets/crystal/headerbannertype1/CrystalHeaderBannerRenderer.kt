/*
 * Adds the banner to a RecyclerView. The renderer handles CrystalHeaderBannerDataType1 items, and
 * each holder gets a new snippet view that shares the one listener.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class CrystalHeaderBannerRenderer(
    private val interaction: CrystalHeaderBannerListener,
    viewType: Int = 1
) : BaseRebindableVR<CrystalHeaderBannerDataType1?>(CrystalHeaderBannerDataType1::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val type1 = CrystalHeaderBannerSnippetType1(
            parent.context,
            interaction = interaction
        ).apply {
            // The view fills the parent's width, and its content sets its height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The snippet view is passed as both arguments because it is the item view and also the
        // DataHolder for the bound item.
        return BaseTypedViewRenderer(type1, type1)
    }
}
