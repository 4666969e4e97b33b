/*
 * Builds holders for InfoRailType3RendererData items by creating an InfoRailType3View with the
 * parent's context and the optional listener. Unlike the other rail renderers here, it passes only
 * the data class to the base and no uniqueId.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View

class InfoRailType3ViewRenderer(
    private val listener : InfoRailType3View.InfoRailType3InteractionListener? = null
): BaseViewRenderer<InfoRailType3RendererData>(type = InfoRailType3RendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = InfoRailType3View(
            ctx = parent.context,
            interaction = listener
        )
        return BaseTypedViewRenderer(view,view)
    }
}
