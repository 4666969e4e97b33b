/*
 * Listens to the success page's start animation. On start, it applies the start config to the
 * page's views. On end, it hides the start view and begins the end stage. Cancel and repeat events
 * are ignored.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.animation.Animator
import android.view.View
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig

internal class PageAnimationListener(
    private val page: GenericSuccessPage,
    private val config: GenericSuccessPageUIConfig?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        GenericSuccessPage.applyUiConfig(page, config)
    }

    override fun onAnimationEnd(animation: Animator) {
        page.startAnimationView?.visibility = View.GONE
        page.playEndAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
