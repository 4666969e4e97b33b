/*
 * Binds ZInfoRailType13Data to a new ZInfoRailType13 for each view holder, passing along the
 * renderers its inner adapter uses.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type13

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ZInfoRailType13VR(private val renderers: List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>>? = null):
    TypedViewRenderer<ZInfoRailType13Data>(ZInfoRailType13Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Null renderers give a rail with no adapter, which then shows nothing.
        return BaseTypedViewRenderer<ZInfoRailType13>(ZInfoRailType13(parent.context, null, 0, renderers))
    }
}
