/*
 * Creates holders for TransactionTabsData items from a TransactionTabsView wired to the given
 * interaction. No viewWidth is passed, so the base renderer's default applies.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsView

class TransactionTabsViewRenderer(
    val interaction: TransactionTabsView.TransactionTabsInteraction
) : BaseViewRenderer<TransactionTabsData>(TransactionTabsData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TransactionTabsView(
            parent.context,
            interaction = interaction,
        )
        // Width MATCH_PARENT makes the tabs span the list. Height WRAP_CONTENT lets the row grow
        // with its content. The params are set before the holder is returned, so they are in place
        // when RecyclerView first lays the view out.
        view.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        return BaseTypedViewRenderer(view, view)
    }
}
