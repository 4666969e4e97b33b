/*
 * Plugs the rail into a UniversalAdapter by registering for InfoRailType14Data and building a
 * ZInfoRailType14 for each new view holder, passing along its listener and the nested renderer
 * list.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type14

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ZInfoRailType14VR(
    val listener: ZInfoRailType14.ZInfoRailType14Listener? = null,
    type: Int = 1,
    val list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? = null
) : BaseViewRenderer<InfoRailType14Data>(InfoRailType14Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each holder gets its own rail view, and therefore its own inner adapter, built over the
        // one shared renderer list.
        val type14 =
            ZInfoRailType14(parent.context, null, 0, listener, list).apply {
                // Full width with content height, so the nested list's length sets the card
                // height.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        return BaseTypedViewRenderer(type14, type14)
    }
}
