/*
 * Builds RecyclerView holders for CancelOrderTimerData items. Each holder wraps a new
 * CancelOrderTimerView, and all of these views share the one interaction given to the renderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CancelOrderTimerRenderer(val interaction: CancelOrderTimerInteraction) : BaseViewRenderer<CancelOrderTimerData>(CancelOrderTimerData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = CancelOrderTimerView(context, interaction = interaction)
        // Fills the row's width and sizes the height to the content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(view)
    }
}
