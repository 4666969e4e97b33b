package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

/**
 * Renders InteractiveSnippetDataType1 items with an InteractiveSnippetType1, like
 * InteractiveSnippetViewRendererType1 but for pages without a lifecycle owner (the view gets
 * none). Worked out from the name and the generic listing page's use; [interaction] reaches the
 * view when it is an InteractiveSnippetType1.Interaction.
 */
class InteractiveSnippetVR(
    private val interaction: Any? = null,
    viewType: Int = 1
) : BaseViewRenderer<InteractiveSnippetDataType1>(InteractiveSnippetDataType1::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = InteractiveSnippetType1(ctx = parent.context, interaction = interaction as? InteractiveSnippetType1.Interaction)
        return BaseTypedViewHolder<InteractiveSnippetDataType1>(view, view)
    }
}
