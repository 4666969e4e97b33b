/*
 * Connects GiftCardTransactionView to the RecyclerView renderer framework for TransactionItemData
 * items. Each createViewHolder call builds a fresh view that shares this renderer's interaction.
 * The view is passed twice to BaseTypedViewRenderer, once as the view and once as its data holder.
 */
package com.zomato.ui.lib.organisms.snippets.giftcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ItemViewRenderer
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData

class GiftCardTransactionViewRenderer(
    val interaction: GiftCardTransactionView.GiftCardTransactionInteraction
) : ItemViewRenderer<TransactionItemData>(TransactionItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = GiftCardTransactionView(
            context = parent.context,
            interaction = interaction
        )
        return BaseTypedViewRenderer(view, view)
    }
}
