package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetType1View

/**
 * Renders MultilineTextSnippetDataType1 items with a MultilineTextSnippetType1View. Worked out:
 * that text data had a view and no renderer; the pairing with this name is a guess.
 * [interaction] reaches the view when it is a MultilineTextSnippetType1View.Interaction.
 */
class TextViewRendererType1(
    private val interaction: Any? = null,
    viewType: Int = 1
) : BaseViewRenderer<MultilineTextSnippetDataType1>(MultilineTextSnippetDataType1::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = MultilineTextSnippetType1View(parent.context, null, 0, 0, interaction as? MultilineTextSnippetType1View.Interaction)
        return BaseTypedViewHolder<MultilineTextSnippetDataType1>(view, view)
    }
}
