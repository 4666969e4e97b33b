/*
 * Builds rows for V2TitleSubtitleSnippetDataType84 items. It creates a
 * V2TitleSubtitleSnippetType84View with the optional listener and wraps it in
 * BaseTypedViewRenderer, using the same view as item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetType84View

/**
 * The listener type is nested in V2TitleSubtitleSnippetView, which is not imported here, so it is
 * written fully qualified. It is the type the type-84 view's listener parameter accepts.
 */
class V2TitleSubtitleSnippetType84VR(
    val interaction: com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetView.V2TitleSubtitleSnippetInteractionListener? = null
) : BaseViewRenderer<V2TitleSubtitleSnippetDataType84>(V2TitleSubtitleSnippetDataType84::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2TitleSubtitleSnippetType84View(
            context = parent.context,
            listener = interaction
        )
        return BaseTypedViewRenderer(view, view)
    }
}
