/*
 * Runs one of four deferred view changes chosen by mode, casting target to the type that mode
 * expects: the gold button slide, an EDV frame slide, the crystal picture-in-picture switch, or a
 * payment snippet expand. GoldFabController posts mode 0 after a delay, and the secondary
 * constructor fixes mode 2 for a CrystalFragmentV2. A target whose type does not match its mode
 * throws ClassCastException when run.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.EdvSlideAnimatorListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.crystal.view.CrystalFragmentV2
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetHelper

/**
 * Shared runnable; [mode] picks the work: 0 slides the gold FAB, 1 slides an EDV frame,
 * 2 toggles the crystal picture-in-picture views, anything else expands a payment snippet.
 */
class ViewToggleRunnable(val target: Any, val mode: Int, val show: Boolean) : Runnable {
    /**
     * Lets a fragment caller get mode 2 without passing it.
     */
    constructor(fragment: CrystalFragmentV2, show: Boolean) : this(fragment, 2, show)

    override fun run() {
        when (mode) {
            0 -> {
                val target = target as GoldFabController
                val show = show
                // The hidden offset is the button width less twice the page side spacing. For
                // example, a 200 px button with 16 px spacing slides 168 px right. fabButton!!
                // throws if the layout had no gold_fab_button.
                val hiddenTranslationX = target.fabButton!!.width.toFloat() - ResourceUtils.getDimen(R.dimen.sushi_spacing_page_side) * 2
                // Translation and alpha move together over the controller's delayMillis, and
                // FabVisibilityListener then sets the final visibility and clears pendingAction.
                target.itemView.animate()
                        .translationX(if (show) 0f else hiddenTranslationX)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(target.delayMillis)
                        .alpha(if (show) 1f else 0f)
                        .setListener(GoldFabController.FabVisibilityListener(target, show))
                        .start()
                return
            }
            1 -> {
                val target = target as FrameLayout
                val show = show
                // Slides the frame off by its own width when hiding and back to 0 when showing,
                // keeping alpha at 1. A ViewPropertyAnimator begins on its own on the next frame.
                target.animate()
                        .translationX(if (show) 0f else target.width.toFloat())
                        .alpha(1f)
                        .setDuration(300)
                        .setListener(EdvSlideAnimatorListener(target, show))
                return
            }
            2 -> {
                val target = target as CrystalFragmentV2
                val isStarting = show
                // Entering picture-in-picture hides the header and footer, and leaving restores
                // them. Each view is null-checked because the fragment's fields are nullable.
                if (isStarting) {
                    val headerView = target.headerView
                    if (headerView != null) { headerView.setVisibility(INVISIBLE) }
                    val footerView = target.footerView
                    if (footerView != null) { footerView.setVisibility(INVISIBLE) }
                } else {
                    val headerView = target.headerView
                    if (headerView != null) { headerView.setVisibility(VISIBLE) }
                    val footerView = target.footerView
                    if (footerView != null) { footerView.setVisibility(VISIBLE) }
                }
                val pipView = target.pipView
                // The pip view and its close button show only while in PiP and are GONE otherwise,
                // so they take no layout space.
                if (pipView != null) { pipView.setVisibility(if (isStarting) VISIBLE else GONE) }
                val pipCloseView = target.pipCloseView
                if (pipCloseView != null) { pipCloseView.setVisibility(if (isStarting) VISIBLE else GONE) }
                val initModel = target.initModel
                if (initModel != null) { initModel.setShimmerVisible(isStarting) }
                // On entry the player and action views are removed and the map is shown. On exit
                // the controls are restored, and the model is told CANCELLED if cancelledFlag is
                // set, otherwise CLOSED.
                if (isStarting) {
                    val playerView = target.playerView
                    if (playerView != null) { playerView.setVisibility(GONE) }
                    val actionView = target.actionView
                    if (actionView != null) { actionView.setVisibility(GONE) }
                    val initModel2 = target.initModel
                    if (initModel2 != null) { initModel2.setMapVisible(true) }
                    val initModel3 = target.initModel
                    if (initModel3 != null) { initModel3.onPipStateChanged(CrystalActivityV2.PIPState.VISIBLE) }
                } else {
                    target.updateControlsVisibility(true)
                    val initModel4 = target.initModel
                    if (initModel4 != null) { initModel4.onPipStateChanged(if (target.cancelledFlag) CrystalActivityV2.PIPState.CANCELLED else CrystalActivityV2.PIPState.CLOSED) }
                }
                // Runs last in both branches, after every visibility and state change above.
                target.refreshViews()
                return
            }
            else -> {
                val target = target as PaymentSnippetType5View
                val show = show
                // Expands or collapses the snippet with NO_POSITION. updateHolder is then called
                // with the same data and the holder, top container and triangle views.
                PaymentSnippetHelper.toggleExpanded(target.data, show, PaymentSnippetType5View.NO_POSITION, target.topContainer, target.expandedContainer)
                PaymentSnippetHelper.updateHolder(target, target.data, target.holderContainer, target.topContainer, target.triangle)
                return
            }
        }
    }
}
