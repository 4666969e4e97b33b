/*
 * Renders payment pending rows by creating one PaymentPendingSnippetView per holder and wrapping
 * it in a TypedViewHolder; all cards share the renderer's interaction.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

/**
 * Renders payment pending cards; the interaction is passed to every card.
 */
class ZDinePaymentPendingVR(val interaction: PaymentPendingSnippetView.Interaction? = null) :
    BaseViewRenderer<ZDinePaymentPendingSnippetData>(ZDinePaymentPendingSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PaymentPendingSnippetView(context = parent.context, interaction = interaction)
        // Built in code, the view has no layout params of its own; these make the card span the
        // list's width and take its content's height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TypedViewHolder<ZDinePaymentPendingSnippetData, PaymentPendingSnippetView>(view)
    }
}
