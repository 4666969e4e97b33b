/*
 * Creates RecyclerView holders for InfoRailType5Data items by building an InfoRailType5View from
 * the parent's context and the optional interaction, then wrapping that single view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Interaction
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5View

class InfoRailSnippetType5VR(
    private val interaction: InfoRailType5Interaction? = null,
    uniqueId: Int = 1
) : BaseViewRenderer<InfoRailType5Data>(
    InfoRailType5Data::class.java,
    uniqueId
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder  {
        val view = InfoRailType5View(
            context = parent.context,
            interaction = interaction
        )
        // The same view instance fills both constructor arguments, and a null interaction reaches
        // the view unchanged because the parameter defaults to null.
        return BaseTypedViewRenderer(
            view,
            view
        )
    }
}
