/*
 * Creates RecyclerView holders for InfoRailType7Data items by building an InfoRailType7View from
 * the parent's context and the optional interaction, then wrapping that single view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7Data
import com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7Interaction
import com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7View

class InfoRailSnippetType7VR(
    private val interaction: InfoRailType7Interaction? = null,
    uniqueId: Int = 1
) : BaseViewRenderer<InfoRailType7Data>(
    InfoRailType7Data::class.java,
    uniqueId
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder  {
        val view = InfoRailType7View(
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
