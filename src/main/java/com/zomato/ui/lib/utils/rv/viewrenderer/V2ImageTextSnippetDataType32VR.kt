/*
 * Renders type-32 image-text snippets in a V2ImageTextSnippetType32View that fills the parent's
 * width, wraps its height and gets the optional interaction listener. On a partial rebind it runs
 * the base rebind first. It then passes each payload that is itself a V2ImageTextSnippetDataType32
 * to the view's setData, so fresh data reaches an existing holder without creating a new view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetInteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetType32View

class V2ImageTextSnippetDataType32VR(
    private val interactionListener: V2ImageTextSnippetInteractionListener? = null
) : BaseRebindableVR<V2ImageTextSnippetDataType32>(
    V2ImageTextSnippetDataType32::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType32> {
        val view = V2ImageTextSnippetType32View(parent.context, interaction = interactionListener).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: V2ImageTextSnippetDataType32,
        viewHolder: BaseTypedViewRenderer<V2ImageTextSnippetDataType32>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)

        // Payloads of other types are skipped. When several data payloads arrive, setData runs for
        // each in list order, so the last one is applied last.
        payloads.forEach { payload ->
            (payload as? V2ImageTextSnippetDataType32)?.let {
                (viewHolder?.itemView as? V2ImageTextSnippetType32View)?.setData(
                    it
                )
            }
        }
    }

}
