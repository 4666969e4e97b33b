/*
 * Creates and rebinds Type33 snippet views in a typed recycler list. Each holder wraps one
 * ZV3ImageTextSnippetType33 that serves as both the view and the bound view, sized from the
 * items-per-screen dimension and the renderer's view width. Partial rebinds run the base rebind
 * first, then apply payloads one by one: a quantity payload refreshes the quantity, and a
 * visibility payload goes to the snippet's scroll visibility handler.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.atomiclib.utils.setItemWidth

class ZV3ImageTextViewRendererType33(
    private val interaction: ZV3ImageTextType33Interaction,
    private val lifecycleObserver: ZLifecycleObserver? = null,
    viewTypeId: Int = 2
) : TypedViewRenderer<ZV3ImageTextSnippetDataType33>(
    ZV3ImageTextSnippetDataType33::class.java,
    viewTypeId
) {

    override fun createViewHolder(parent: ViewGroup): TypedViewHolder<ZV3ImageTextSnippetDataType33, ZV3ImageTextSnippetType33> =
        ZV3ImageTextSnippetType33(parent.context, interaction = interaction, lifecycleObserver = lifecycleObserver).also { view ->
            view.setItemWidth(R.dimen.items_per_screen_v3_image_text_snippet_type_33, getViewWidth())
        }.let { view -> TypedViewHolder(view, view) }

    override fun rebindView(
        item: ZV3ImageTextSnippetDataType33,
        holder: BaseTypedViewRenderer<ZV3ImageTextSnippetDataType33>?,
        payloads: MutableList<Any>
    ) {
        // An empty payload list leaves only the base rebind.
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            // Payloads of other types are ignored, and the safe casts skip any holder whose item
            // view is not a Type33 snippet.
            when (it) {
                is QuantityPayload -> {
                    (holder?.itemView as? ZV3ImageTextSnippetType33)?.updateQuantity()
                }

                is CompletelyVisiblePayload -> {
                    (holder?.itemView as? ZV3ImageTextSnippetType33)?.onScrollVisibilityListener(
                        it
                    )
                }
            }
        }
    }
}
