package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType2View

/**
 * Renderer for TipsSnippetType2View cells (the gift card amount pills). Every view reports to the
 * same interaction.
 */
class TipsSnippetViewRendererType2(
    private val interaction: TipsSnippetType2View.Interaction? = null
) : BaseRebindableVR<TipsSnippetDataType2>(TipsSnippetDataType2::class.java) {

    /**
     * Rebind payload sent when a tip is picked: text is the picked amount's text and cartTitle the
     * assistive title for that amount. Both are applied in place, without a full rebind.
     */
    data class UpdatePayload(
        val text: String?,
        val cartTitle: String?
    )

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TipsSnippetDataType2> {
        val view = TipsSnippetType2View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: TipsSnippetDataType2,
        viewHolder: BaseTypedViewRenderer<TipsSnippetDataType2>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        payloads.forEach {
            if (it is UpdatePayload) {
                (viewHolder?.itemView as? TipsSnippetType2View)?.updateSelection(it.text, it.cartTitle)
            }
        }
    }
}
