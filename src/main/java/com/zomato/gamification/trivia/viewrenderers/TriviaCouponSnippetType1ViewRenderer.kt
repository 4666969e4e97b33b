/*
 * Builds list rows for TriviaCouponSnippetType1Data: each new holder wraps a freshly created
 * TriviaCouponView that already holds the renderer's interaction. Binding is left to
 * BaseViewRenderer, because only view creation is overridden here.
 */
package com.zomato.gamification.trivia.viewrenderers

import android.view.ViewGroup
import com.zomato.gamification.trivia.models.TriviaCouponSnippetType1Data
import com.zomato.gamification.trivia.views.TriviaCouponView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetType40Interaction

class TriviaCouponSnippetType1ViewRenderer(
    private val interaction: V2ImageTextSnippetType40Interaction,
    viewType: Int = 1
) : BaseViewRenderer<TriviaCouponSnippetType1Data>(TriviaCouponSnippetType1Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<*> {
        // Every coupon view this renderer creates shares the single interaction passed to the
        // constructor.
        val view = TriviaCouponView(parent.context).apply {
            setInteraction(interaction)
        }
        return BaseTypedViewRenderer(view, view)
    }
}
