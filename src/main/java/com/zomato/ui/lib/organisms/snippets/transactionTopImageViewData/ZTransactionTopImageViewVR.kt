/*
 * Plugs TransactionTopImageView into the typed recycler renderers: it creates a new view for each
 * holder, leaves full binding to the base class, and handles VisibilityPayload entries by showing
 * or hiding only the button row.
 */
package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import android.view.View
import android.view.ViewGroup

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZTransactionTopImageViewVR(interaction: TransactionTopImageViewInteraction? = null) :
    BaseViewRenderer<ZTransactionTopImageViewData>(ZTransactionTopImageViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZTransactionTopImageViewData> {
        val view = TransactionTopImageView(parent.context)
        // The same view is passed for both arguments because it is both the item view and the
        // DataHolder that receives data.
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: ZTransactionTopImageViewData,
        holder: BaseTypedViewRenderer<ZTransactionTopImageViewData>?,
        payloads: MutableList<Any>,
    ) {
        // Base binding runs first, and the payloads then adjust the result.
        super.rebindView(item, holder, payloads)
        // Payloads are applied in order, so when several visibility payloads arrive, the last one
        // decides.
        for (payload in payloads) {
            if (payload is Payload.VisibilityPayload) {
                holder?.itemView.let { view ->
                    val topImageView = view as? TransactionTopImageView
                    payload.visible?.let { visibility ->
                        if (visibility) {
                            topImageView?.buttonContainer?.visibility = View.VISIBLE
                        } else {
                            topImageView?.buttonContainer?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Sealed, so the only payloads are the subclasses declared here.
     */
    sealed class Payload {
        class VisibilityPayload(val visible: Boolean) : Payload()
    }

}
