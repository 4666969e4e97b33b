/*
 * Wraps the type 40 image-text snippet in a full-width view so that trivia coupon data and its
 * click interaction can be handed straight to it.
 */
package com.zomato.gamification.trivia.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zomato.gamification.trivia.models.TriviaCouponSnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetType40Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40

/**
 * Draws a trivia coupon with the type 40 image-text snippet; clicks go to the interaction set
 * through [setInteraction].
 */
class TriviaCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<TriviaCouponSnippetType1Data?> {

    private val snippet = ZV2ImageTextSnippetType40(context)

    init {
        addView(snippet, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setInteraction(interaction: V2ImageTextSnippetType40Interaction?) {
        // Replaces any earlier interaction; null leaves the snippet with none.
        snippet.interaction = interaction
    }

    override fun setData(data: TriviaCouponSnippetType1Data?) {
        // Passes the data through unchanged, including null; this view keeps no copy of it.
        snippet.setData(data)
    }
}
