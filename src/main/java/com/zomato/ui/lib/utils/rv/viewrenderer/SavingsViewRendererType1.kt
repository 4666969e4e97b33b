/*
 * Renders ZSavingSnippetDataType1 items as ZSavingSnippetView rows with an optional
 * SavingSnippetInteraction. Each created view is sized to the parent's full width and to its own
 * content height. It also tells the base renderer which child view, looked up by id, counts as the
 * click target.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetView

/**
 * A null snippetConfig yields views with no interaction.
 */
class SavingsViewRendererType1(
    private val snippetConfig: ZSavingSnippetView.SavingSnippetInteraction? = null
) : BaseViewRenderer<ZSavingSnippetDataType1>(ZSavingSnippetDataType1::class.java) {
    override fun createViewHolder(parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = ZSavingSnippetView(parent.context, interaction = snippetConfig)
            .apply {
                // Width MATCH_PARENT fills the RecyclerView's row; height WRAP_CONTENT lets the
                // row grow with the snippet's content.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * A null containerView gives null; if bottomContainerButton is not found in the hierarchy,
     * findViewById also returns null.
     */
    override fun getClickView(containerView: View?): View? = containerView?.findViewById(R.id.bottomContainerButton)
}
