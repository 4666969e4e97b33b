/*
 * Renders SnippetConfigSeparatorType items as GenericSeparatorView rows. The view is both the item
 * view and the data holder, and no binding logic is added here beyond what the base renderer does.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.snippets.GenericSeparatorView

class GenericSeparatorVR : BaseViewRenderer<SnippetConfigSeparatorType>(
    SnippetConfigSeparatorType::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = GenericSeparatorView(parent.context)
        return BaseTypedViewRenderer(itemView = view, dataHolder = view)
    }
}
