/*
 * Renders ImageTextCheckBox3Data items as ZCheckBoxType3Snippet views, with the snippet acting as
 * both the row view and its data holder. The shared interaction is attached to each snippet when
 * it is created. Partial rebinds call the base rebind first, then act on EmptyState payloads by
 * toggling the checkbox.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet

class CheckBoxType3ViewRenderer(private val interaction: ZCheckBoxType3Snippet.Interaction?) :
    BaseViewRenderer<ImageTextCheckBox3Data>(ImageTextCheckBox3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextCheckBox3Data> {
        val snippet = ZCheckBoxType3Snippet(parent.context)
        snippet.interaction = interaction
        return BaseTypedViewRenderer(snippet, snippet)
    }

    override fun rebindView(
        item: ImageTextCheckBox3Data,
        holder: BaseTypedViewRenderer<ImageTextCheckBox3Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)

        for (payload in payloads) {
            // Only EmptyState payloads are handled, and each one flips the checkbox once, so two
            // of them in one batch leave it unchanged; any other payload type is ignored here.
            when (payload) {
                is ZCheckBoxType3Snippet.State2.EmptyState -> {
                    (holder?.itemView as? ZCheckBoxType3Snippet)?.checkBox?.toggle()
                }
            }
        }
    }
}
