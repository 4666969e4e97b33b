/*
 * Creates CreditsStripView holders for CreditsStripData items in a RecyclerView and gives the same
 * listener to every view it builds. Each new view is passed as both constructor arguments of
 * BaseTypedViewRenderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class CreditsStripViewRenderer(
    val listener: CreditsCheckboxListener?,
    spanCount: Int = 1
) : BaseViewRenderer<CreditsStripData>(
    CreditsStripData::class.java,
    spanCount,
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CreditsStripView(parent.context, listener)
        return BaseTypedViewRenderer(view, view)
    }

}
