/*
 * Lets a recycler view adapter build SnackbarSnippetType3 views for SnackbarSnippetDataType3 items
 * under the given view type, handing this renderer's optional listener to each view.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class SnackbarSnippetType3VR(
    val listener: SnackbarSnippetType3.SnackbarSnippetType3Listener? = null,
    viewType: Int = 1
) : ViewRenderer<SnackbarSnippetDataType3, BaseTypedViewRenderer<SnackbarSnippetDataType3>>(
    SnackbarSnippetDataType3::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<SnackbarSnippetDataType3> {
        // Each holder gets a new view, while all of them share the same listener, which may be
        // null.
        val view = SnackbarSnippetType3(parent.context, interaction = listener).apply {
            // Full width and height wrapped to content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return BaseTypedViewRenderer(view, view)
    }
}
