package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultiLineTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2

/**
 * Renders MultilineTextSnippetDataType2 items with a MultiLineTextSnippetType2. Worked out: that
 * text data had a view and no renderer; the pairing with this name is a guess. viewType is the
 * width share (2 inside a horizontal list). [interaction] reaches the view when it is a
 * MultiLineTextSnippetType2Interaction.
 */
class TextViewRendererType2(
    private val interaction: Any? = null,
    viewType: Int = 1
) : BaseViewRenderer<MultilineTextSnippetDataType2>(MultilineTextSnippetDataType2::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = MultiLineTextSnippetType2(
            parent.context,
            interaction = interaction as? MultiLineTextSnippetType2.MultiLineTextSnippetType2Interaction
        )
        return BaseTypedViewHolder<MultilineTextSnippetDataType2>(view, view)
    }
}
