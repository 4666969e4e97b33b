package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.pro.common.snippets.assistedBuying.SnippetAnimatorUpdateListener

/**
 * When the running animation is cancelled, animates the snippet's views back to their resting state.
 */
class TransitionAnimationListener(val snippet: SnackbarSnippetType3) : Animator.AnimatorListener{

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    /**
     * Only a cancel starts this reset. Each animator starts from the view's current value, so the
     * views move back from wherever the cancelled animation left them.
     */
    override fun onAnimationCancel(animator: Animator) {
        // Fades subtitle1 out to 0. If subtitle1 is null, 1f is used as the start value.
        val toolbarObjAnimator = ObjectAnimator.ofFloat(
            snippet.subtitle1, View.ALPHA,
            snippet.subtitle1?.alpha ?: 1f,
            0f
        )
        // Fades the item container in to fully opaque.
        val bottomObjAnimator = ObjectAnimator.ofFloat(
            snippet.itemContainer, View.ALPHA,
            snippet.itemContainer?.alpha ?: 0f,
            1f
        )
        // Moves the snippet's height from its current measured height to animationStartHeight. For
        // example, it goes from 480 to 200 over the set's duration.
        val rootObjAnimator = ValueAnimator.ofInt(
            snippet.measuredHeight,
            snippet.animationStartHeight
        )
        rootObjAnimator.addUpdateListener(
            SnippetAnimatorUpdateListener(
                snippet,
                10
            )
        )
        // Brings image back to no offset and scale 1. If the view is null, the start scale
        // falls back to 1.7f.
        val centerImgTransX = ObjectAnimator.ofFloat(
            snippet.image, View.TRANSLATION_X,
            snippet.image?.translationX ?: 0f,
            0f
        )
        val centerImgTransY = ObjectAnimator.ofFloat(
            snippet.image, View.TRANSLATION_Y,
            snippet.image?.translationY ?: 0f,
            0f
        )
        val centerImgScaleX = ObjectAnimator.ofFloat(
            snippet.image, View.SCALE_X,
            snippet.image?.scaleX ?: 1.7f,
            1f
        )
        val centerImgScaleY = ObjectAnimator.ofFloat(
            snippet.image, View.SCALE_Y,
            snippet.image?.scaleY ?: 1.7f,
            1f
        )

        val couponTransX = ObjectAnimator.ofFloat(
            snippet.leftAnimationView, View.TRANSLATION_X,
            snippet.image?.translationX ?: 0f,
            0f
        )
        val couponTransY = ObjectAnimator.ofFloat(
            snippet.leftAnimationView, View.TRANSLATION_Y,
            snippet.image?.translationY ?: 0f,
            0f
        )
        val couponScaleX = ObjectAnimator.ofFloat(
            snippet.leftAnimationView, View.SCALE_X,
            snippet.leftAnimationView?.scaleX ?: 1.7f,
            1f
        )
        val couponScaleY = ObjectAnimator.ofFloat(
            snippet.leftAnimationView, View.SCALE_Y,
            snippet.leftAnimationView?.scaleY ?: 1.7f,
            1f
        )
        // The listener added below hides subtitle1 once this set ends.
        val set = AnimatorSet()
        // These 350 ms apply to every child, so all the animators finish together.
        set.duration = 350
        set.addListener(SubtitleAnimationListener(snippet, snippet))
        set.playTogether(
            toolbarObjAnimator,
            bottomObjAnimator,
            rootObjAnimator,
            centerImgTransX,
            centerImgTransY,
            couponTransX,
            couponTransY,
            centerImgScaleX,
            centerImgScaleY,
            couponScaleX,
            couponScaleY
        )
        set.start()
    }

    override fun onAnimationStart(animator: Animator) {

    }
}
