/*
 * Renders AccordionSnippetDataType9 items. The viewType, 1 unless given, is forwarded to
 * BaseViewRenderer alongside the data class. Each holder wraps a new AccordionSnippetType9View,
 * passed as the only constructor argument.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type9.AccordionSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.accordion.type9.AccordionSnippetType9View

class AccordionSnippetVRType9(viewType: Int = 1) : BaseViewRenderer<AccordionSnippetDataType9>(
    AccordionSnippetDataType9::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<AccordionSnippetDataType9>(AccordionSnippetType9View(parent.context))
    }
}
