/*
 * Renderer that creates a PrintIntroductionView for each PrintIntroductionData item and gives
 * every view the same interaction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TabItemsHolder

class PrintIntroductionRenderer(
    private val interaction: PrintIntroductionView.Interaction,
    spanCount: Int = 1
) : TabItemsHolder<PrintIntroductionData>(PrintIntroductionData::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PrintIntroductionView(parent.context, interaction = interaction)
        // The same view is passed in both arguments, because it is the row's root and also
        // implements DataHolder.
        return BaseTypedViewRenderer(view, view)
    }
}
