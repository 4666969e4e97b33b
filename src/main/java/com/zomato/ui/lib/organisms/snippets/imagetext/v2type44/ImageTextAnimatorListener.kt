/*
 * Connects an animator to a type-44 snippet so that resetViews runs each time an animation ends;
 * the start callback does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type44

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ImageTextAnimatorListener(val snippetType: ZV2ImageTextSnippetType44) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        snippetType.resetViews()
    }
}
