/*
 * Supplies the recycler view holders for RailItemsData rows, passing that type and the
 * items-per-screen count to ViewRendererBase. Each holder wraps a new ZInfoRailSnippetItemTypeI
 * that shares the renderer's weak interaction and parent-child references.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererBase
import java.lang.ref.WeakReference

class InfoRailViewRenderer(
    private val interaction: WeakReference<InfoRailInteraction>,
    itemsPerScreen: Int = 1,
    private val parentChildInteractor: WeakReference<ParentChildInteractor>?
) : ViewRendererBase(
    dataType = RailItemsData::class.java,
    itemsPerScreen = itemsPerScreen
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZInfoRailSnippetItemTypeI(
            context = parent.context,
            interaction = interaction,
            parentChildInteractor = parentChildInteractor
        ).apply {
            // The width is set once, when the holder is created, from the
            // items_per_screen_info_rail_item dimension and viewWidth, and is not set again on
            // each bind.
            ViewUtils2.setItemsPerScreenWidth(
                this,
                R.dimen.items_per_screen_info_rail_item,
                viewWidth
            )
        }
        return BaseTypedViewRenderer(view, view)
    }
}
