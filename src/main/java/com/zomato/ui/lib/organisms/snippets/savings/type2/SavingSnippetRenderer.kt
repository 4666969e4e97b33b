/*
 * Plugs the savings snippet into a RecyclerView adapter. The renderer is keyed on
 * SavingSnippetDataType2 and builds one ZSavingSnippetType2 per view holder, handing each the same
 * interaction so button clicks reach the host.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class SavingSnippetRenderer(
    private val interaction: ZSavingSnippetType2.SavingSnippetInteraction,
    actionType: Int = 1
) : BaseRebindableVR<SavingSnippetDataType2>(
    SavingSnippetDataType2::class.java,
    actionType
) {
    /**
     * Runs once per new holder; rebinding reuses the view and calls its setData.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snippetType2 = ZSavingSnippetType2(parent.context, interaction = interaction)
        // The same instance goes in both arguments because ZSavingSnippetType2 is both the view
        // and the DataHolder for this data type.
        return BaseTypedViewRenderer<SavingSnippetDataType2>(snippetType2, snippetType2)
    }
}
