/*
 * Records an animator's lifecycle in the snippet data's currentAnimationState: 3 on start, 2 on
 * end, 0 on cancel, and nothing while no data is bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.animation.Animator

class AnimationStateListener(
    private val snippet: ZV3ImageTextSnippetType24
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Android follows a cancel with onAnimationEnd, so this 0 is soon replaced by 2.
     */
    override fun onAnimationCancel(animation: Animator) {
        snippet.snippetData?.currentAnimationState = 0
    }

    override fun onAnimationEnd(animation: Animator) {
        snippet.snippetData?.currentAnimationState = 2
    }

    override fun onAnimationStart(animation: Animator) {
        snippet.snippetData?.currentAnimationState = 3
    }
}
