/*
 * Runs the circular-view bottom strip of a res card by wrapping a CircularViewSwitcherViewImpl and
 * forwarding binding, tracking, position and listener calls to it. bindData turns card content
 * into a ViewSwitcherAnimContainer and stores that container back on content that implements
 * HasBaseAnimData. It then hands the container to the inner view's animation handler. The
 * renderer, pause controller and anim handler returned here are all that same inner handler.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.DurationData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimHandler
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardBottomAnimConfig
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardContent

class CircularResBottomContainerImpl(
    val circularViewsSwitcher: LinearLayout?,
    val separator: View?,
    animDuration: DurationData
) : ResBottomContainerContract<ResBottomContainer, ResCardContent>,
    AnimatableContainer<ResBottomContainer> {

    val circularViewSwitcherImpl: CircularViewSwitcherViewImpl
    /**
     * Looks up the switcher and separator1 inside containerView and uses a fixed DurationData of
     * 3300L.
     */
    constructor(containerView: View): this(
        containerView.findViewById(R.id.circular_views_switcher),
        containerView.findViewById(R.id.separator1),
        DurationData(3300L)
    )

    init {
        // No CurrentSwitcherPositionListener is passed here (the last argument is null). A
        // SwitcherPositionListener can only be attached later through setSwitcherPositionListener.
        circularViewSwitcherImpl = CircularViewSwitcherViewImpl(
            circularViewsSwitcher,
            separator,
            animDuration,
            null
        )
    }


    override fun bindView(view: View?, bottomData: ResBottomContainer?, viewSwitcher: ViewGroup) {
        circularViewSwitcherImpl.bindView(view, bottomData, viewSwitcher)
    }

    override fun setSwitcherPositionListener(listener: SwitcherPositionListener?) {
        circularViewSwitcherImpl.listener  = listener
    }

    override fun setProgress(progress: Float) {
        // The progress value is stored unchanged as the inner view's spacing.
        circularViewSwitcherImpl.spacing = progress
    }

    override fun animateContainer(data: ViewSwitcherAnimContainer<ResBottomContainer>) {
        // Passes the inner view rather than this object, so the data reaches the inner view's own
        // anim handler.
        AnimatableContainer.AnimContainerHelper.animate(circularViewSwitcherImpl, data)
    }
    override fun getViewRenderer(): ViewRenderer = circularViewSwitcherImpl.getAnimHandler()
    override fun getAnimationController(): AnimationPauserListener = circularViewSwitcherImpl.getAnimHandler()

    /**
     * This strip applies no background.
     */
    override fun updateBackground(viewSwitcher: ViewSwitcher, data: ResBottomContainer?) {}

    override fun bindData(bottomData: ResCardContent?) {
        bottomData?.let { data ->
            val list = data.bottomImageSubtitle
                ?.toMutableList()?.filter { !(it.imageData == null && it.titleData == null) }
                ?.toList()
            // Reads the container saved by the previous bind, so its pauser set carries over
            // across rebinds.
            val animData = ((data as? HasBaseAnimData)?.baseAnimData)
            // Because elvis binds tighter than &&, animation is disabled only when the content's
            // flag is true and more than one item remains. For example, flag true with a single
            // item gives false. Without a saved pauser set, the default set holds
            // animation_pauser_completely_visible.
            val animContainer = ViewSwitcherAnimContainer(
                list ?: emptyList(),
                isAnimationRunning = false,
                animationPauserSet = (animData?.animationPauserSet ?: mutableSetOf("animation_pauser_completely_visible")),
                shouldDisableAnimation = (data as? ResCardBottomAnimConfig)?.shouldDisableBottomResAnim ?: false && (list?.size ?: 0) > 1
            )
            (data as? HasBaseAnimData)?.let { it.baseAnimData = animContainer }
            // The container is written back onto the content before animating, so the next
            // bindData finds this pauser set.
            animateContainer(animContainer)
        } ?: run {
            // Null content keeps the separator's space (INVISIBLE) but takes the switcher out of
            // layout (GONE).
            separator?.visibility = View.INVISIBLE
            circularViewsSwitcher?.visibility = View.GONE
        }
    }


    override fun setTracker(tracker: ClickTrackable?) {
        circularViewSwitcherImpl.setTracker(tracker)
    }

    override fun setCurrentPosition(position: Int) {
        circularViewSwitcherImpl.setCurrentPosition(position)
    }

    override fun getAnimHandler(): AnimHandler<ResBottomContainer> {
        return circularViewSwitcherImpl.getAnimHandler()
    }
}
