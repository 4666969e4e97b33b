/*
 * Renders the cart savings snippet. A full bind hands the whole SavingsDataItem to the holder's
 * setData. A partial rebind reacts only to LoadingPayload, updating the loading flag and right
 * button without rebinding everything.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.library.zomato.ordering.menucart.rv.viewholders.SavingsViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.LoadingPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class SavingsSnippetVR(
    val interactionListener: SavingsViewHolder.SavingsActionListener? = null
) : ViewRenderer<SavingsDataItem, SavingsViewHolder>(SavingsDataItem::class.java) {


    override fun createViewHolder(parent: ViewGroup): SavingsViewHolder {
        return SavingsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_cart_savings_snippet, parent, false),
            interactionListener
        )
    }

    override fun bindView(item: SavingsDataItem, holder: SavingsViewHolder?) {
        super.bindView(item, holder)
        holder?.setData(item)
    }

    override fun rebindView(item: SavingsDataItem, holder: SavingsViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // Payloads are handled in order and anything that is not a LoadingPayload is ignored. With
        // several loading payloads, the last one's isLoading is what remains.
        payloads.forEach { payload ->
            if (payload is LoadingPayload) {
                // The flag is written onto the data the holder already holds. If savingsData is
                // null, nothing is written, but updateRightButton still runs on a non-null holder.
                holder?.savingsData?.isLoading = payload.isLoading
                holder?.updateRightButton()
            }
        }
    }
}
