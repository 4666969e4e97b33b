/*
 * Turns InfoRailSnippetDataType1 into a RecyclerView row. Each new view holder gets its own
 * InfoRailSnippetType1View, which receives the interaction through a WeakReference. That same view
 * serves as both item view and data holder in BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import java.lang.ref.WeakReference

class InfoRailSnippetViewRenderer(
    private val interaction: InfoRailInteraction,
    horizontalD: Int = 1
) : BaseViewRenderer<InfoRailSnippetDataType1>
(InfoRailSnippetDataType1::class.java, horizontalD) {


    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val type1View = InfoRailSnippetType1View(parent.context, interaction = WeakReference(interaction))
        return BaseTypedViewRenderer(type1View, type1View)
    }

}
