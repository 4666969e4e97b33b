/*
 * Builds, on each call, the view renderers for the gamification snippets as one mutable list. The
 * coupon renderer and the first timer renderer forward their clicks to the interaction given here;
 * the second timer renderer takes none.
 */
package com.zomato.gamification

import com.zomato.gamification.trivia.viewrenderers.TriviaCouponSnippetType1ViewRenderer
import com.zomato.gamification.trivia.viewrenderers.TriviaTimerSnippetType1ViewRenderer
import com.zomato.gamification.trivia.viewrenderers.TriviaTimerSnippetType2ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * The renderers of the gamification snippets, wired to [interaction].
 */
class GamificationVRList(private val interaction: GamificationSnippetInteractionInterface) {

    /**
     * A new list comes back on every call, so a caller can add its own renderers without changing
     * anyone else's list.
     */
    fun getVRList(): MutableList<BaseViewRenderer<*>> = mutableListOf(
        TriviaCouponSnippetType1ViewRenderer(interaction),
        TriviaTimerSnippetType1ViewRenderer(interaction),
        TriviaTimerSnippetType2ViewRenderer(),
    )
}
