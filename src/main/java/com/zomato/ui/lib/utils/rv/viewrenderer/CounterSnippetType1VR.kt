/*
 * Renders CounterSnippetDataType1 rows with a CounterSnippet that carries the renderer's
 * interaction. Callers can push new data through a DataPayload without a full bind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1

class CounterSnippetType1VR(
    val interaction: CounterSnippet.Interaction? = null
) : BaseViewRenderer<CounterSnippetDataType1>(CounterSnippetDataType1::class.java) {

    /**
     * Payloads this renderer recognises. DataPayload carries the replacement data for the row.
     */
    sealed class Payload {
        class DataPayload(val data: CounterSnippetDataType1) : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<CounterSnippetDataType1> {
        val view = CounterSnippet(parent.context)
        view.interaction = interaction
        return BaseTypedViewRenderer(itemView = view, dataHolder = view)
    }

    override fun rebindView(
        item: CounterSnippetDataType1,
        holder: BaseTypedViewRenderer<CounterSnippetDataType1>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Only the first payload is inspected, and any later payloads in the list are ignored.
        val payload = ListUtils2.getItemAt(0, payloads)
        if (payload is Payload.DataPayload) {
            val counterSnippet = holder?.dataHolder as? CounterSnippet
            // Stores the new data on the view as well as drawing it with bindData. A holder whose
            // dataHolder is not a CounterSnippet is left unchanged.
            counterSnippet?.mData = payload.data
            counterSnippet?.bindData(payload.data)
        }
    }
}
