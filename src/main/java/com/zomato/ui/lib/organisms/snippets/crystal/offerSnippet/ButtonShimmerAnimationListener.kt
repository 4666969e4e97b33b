/*
 * Plays a button shimmer only until the snippet's limit of runs is reached, and records each
 * finished run on the snippet, its interaction and its data.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import android.view.View
import android.view.animation.Animation

class ButtonShimmerAnimationListener(val snippet: CrystalOfferSnippetView, val buttonView: View): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // Once the limit is reached, the shimmer is stopped as it starts instead of being shown.
        if (snippet.buttonShimmerPlayedCount >= snippet.buttonShimmerMaxPlayCount) {
            snippet.stopShimmer(buttonView)
        } else {
            buttonView.visibility = View.VISIBLE
        }
    }
    override fun onAnimationEnd(animation: Animation?) {
        // The count goes up before it is reported, so the interaction gets the total including
        // this run.
        snippet.buttonShimmerPlayedCount += 1
        snippet.stopShimmer(buttonView)
        snippet.interaction?.onButtonShimmerAnimationPlayed(snippet.buttonShimmerPlayedCount)
        snippet.snippetData?.isButtonShimmerPlayed = true
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
