/*
 * Finishes an offer snippet's animation by hiding the view and then running an optional follow-up
 * action. Start, cancel and repeat callbacks do nothing.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.view.View
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView

class OfferSnippetAnimationListener(
    val view: CrystalOfferSnippetView,
    val endAction: Runnable?,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Nothing to do
    }

    override fun onAnimationEnd(animation: Animator) {
        // The view is set to GONE before endAction runs, so the action sees it already hidden and
        // out of layout.
        view.visibility = View.GONE
        endAction?.run()
    }

    override fun onAnimationCancel(animation: Animator) {
        // Nothing to do
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Nothing to do
    }
}
