/*
 * Builds RecyclerView holders for AttachmentIconData items: each holder wraps a new
 * AttachmentIconView that receives this renderer's interaction, and that one view instance is
 * passed as both arguments of BaseTypedViewRenderer.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

/**
 * Every view this renderer creates shares this single interaction instance.
 */
class AttachmentIconVR(val interaction: AttachmentIconView.AttachmentIconInteraction) : TypedViewRenderer<AttachmentIconData>(AttachmentIconData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = AttachmentIconView(parent.context, null, 0, 0, interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
