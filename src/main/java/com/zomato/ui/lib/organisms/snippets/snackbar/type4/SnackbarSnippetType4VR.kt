/*
 * Binds SnackbarSnippetDataType4 items to a SnackbarSnippetType4View inside a RecyclerView and
 * passes the optional interaction listener to each view it creates.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * config may be null; type defaults to 1 and goes to the base class along with the data class.
 */
class SnackbarSnippetType4VR(
    @JvmField val config: SnackbarSnippetType4View.InteractionListener? = null,
    type: Int = 1
) : BaseViewRenderer<SnackbarSnippetDataType4>(
    SnackbarSnippetDataType4::class.java, type
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each holder gets a new view built from the parent's context.
        val snackbarSnippetType4View = SnackbarSnippetType4View(parent.context, interaction = config)
        snackbarSnippetType4View.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(
            snackbarSnippetType4View, snackbarSnippetType4View
        )
    }
}
