/*
 * Turns RiderTipSnippetData rows into RiderTipSnippetView holders. Every view built here shares
 * the renderer's one interaction, and the same view is passed as both arguments to
 * BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData

/**
 * Each holder wraps a new rider tip snippet view, stretched to the parent's width.
 */
class RiderTipRenderer(val interaction: IBaseCommonSnippetInteractionProvider?) :
    BaseViewRenderer<RiderTipSnippetData>(RiderTipSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = RiderTipSnippetView(parent.context, interaction = interaction)
        // The view is built without a parent, so its layout params are set here; without them it
        // would not take the list's full width.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
