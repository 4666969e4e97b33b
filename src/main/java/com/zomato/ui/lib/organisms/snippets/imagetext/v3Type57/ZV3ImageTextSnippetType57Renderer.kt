/*
 * Creates one ZV3ImageTextSnippetType57 view per holder and, on rebinds that carry payloads,
 * routes each payload to the matching update method on that view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZV3ImageTextSnippetType57Renderer(
    private val interaction: ZV3ImageTextSnippetType57Interaction,
    spanCount: Int = 2
) : BaseViewRenderer<ZV3ImageTextSnippetDataType57>(ZV3ImageTextSnippetDataType57::class.java, spanCount)  {


    /**
     * The same view acts as both the holder's item view and its binding target. Its width is set
     * from the items-per-screen dimen and viewWidth before it is returned.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewHolder<ZV3ImageTextSnippetDataType57> {
        val context = parent.context
        val view = ZV3ImageTextSnippetType57(context, interaction = interaction).apply {
            setItemsPerScreenWidth(R.dimen.items_per_screen_v3_image_text_snippet_type_33, viewWidth)
        }
        return BaseTypedViewHolder(view, view)
    }

    override fun rebindView(
        item: ZV3ImageTextSnippetDataType57,
        holder: BaseTypedViewRenderer<ZV3ImageTextSnippetDataType57>?,
        payloads: MutableList<Any>
    ) {
        // The base handling runs first, then each payload in list order. Payloads of any other
        // type are ignored, and if the item view is not this snippet type, the safe cast yields
        // null and the payload is skipped.
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            when (it) {
                is QuantityPayload -> {
                    // Only the payload's type matters here, because updateQuantity takes no
                    // argument.
                    holder?.itemView
                        ?.let { it as? ZV3ImageTextSnippetType57 }?.updateQuantity()
                }
                is MaxQuantityPayload -> {
                    // For example, MaxQuantityPayload(source, 5) leads to updateMaxQuantity(5).
                    holder?.itemView
                        ?.let { it as? ZV3ImageTextSnippetType57 }?.updateMaxQuantity(it.maxQuantity)
                }
                is CompletelyVisiblePayload ->
                    holder?.itemView
                        ?.let { it as? ZV3ImageTextSnippetType57 }?.onScrollVisibilityListener(it)
            }
        }
    }
}
