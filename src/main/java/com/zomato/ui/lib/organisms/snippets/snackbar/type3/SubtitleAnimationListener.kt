/*
 * Animator listener that clears the snippet's isAnimating flag as soon as an animation starts and
 * hides subtitle1 once it ends.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.animation.Animator
import android.view.View

class SubtitleAnimationListener(
    val snippet: SnackbarSnippetType3,
    activity: SnackbarSnippetType3?
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    /**
     * Also runs after a cancel, because a cancelled animator still ends.
     */
    override fun onAnimationEnd(animator: Animator) {
        snippet.subtitle1?.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
        snippet.isAnimating = false
    }
}
