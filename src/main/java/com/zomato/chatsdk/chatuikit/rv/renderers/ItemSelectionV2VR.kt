/*
 * Renders item-selection rows as an ItemSelectionV2View built with the optional listener. That
 * same view is passed as both holder arguments. rebindView handles a count payload by writing the
 * new count straight into the view's stepper.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.chatsdk.chatuikit.snippets.ItemSelectionV2View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class ItemSelectionV2VR(
    private val config: ItemSelectionV2View.ItemSelectionListener? = null
) : TypedViewRenderer<ItemSelectionV2Data
    >(ItemSelectionV2Data::class.java) {

    sealed class Payload {
        class CountPayload(val count: Int) : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ItemSelectionV2Data> {
        val view = ItemSelectionV2View(parent.context, config)
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: ItemSelectionV2Data,
        holder: BaseTypedViewRenderer<ItemSelectionV2Data>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // Only CountPayload is handled. If the holder's view is not an ItemSelectionV2View or has
        // no stepper, the count is dropped.
        payloads.forEach { payload ->
            when (payload) {
                is Payload.CountPayload -> {
                    val view = holder?.itemView as? ItemSelectionV2View
                    view?.let {
                        val count = payload.count
                        it.stepper?.count = count
                    }
                }
            }
        }

    }
}
