/*
 * Builds the bottom strip from a ViewSwitcher, its two child views and a SwitchAnimData. The
 * strip's animation is handed to a lazily created ViewSwitcherAnimHandler. bindData filters the
 * card's items, wraps them in a ViewSwitcherAnimContainer, saves it on the content and sends it to
 * that handler. bindView fills one child view with a title, icon and optional left image.
 * updateBackground moves the switcher color from the last applied value to the new one. The
 * position, progress, tracker and listener hooks do nothing here.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AnimationComponent
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SwitchAnimData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimHandler
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.molecules.ViewSwitcherAnimHandler
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardContent

/**
 * This class handles creating, updating, and managing the animations of Bottom Strips of Res Cards,
 * i.e., views inside the view switcher.
 *
 * It used a view switcher behind.
 */
class ViewSwitcherResBottomContainerVHImpl(
    val viewSwitcher: ViewSwitcher?,
    val views: Pair<View, View>,
    val switchAnimData: SwitchAnimData
) : ResBottomContainerContract<ResBottomContainer, ResCardContent> {

    /**
     * Created on first access, for example the first getAnimHandler or animateContainer call. It
     * is given the switcher, the two children and this container.
     */
    val switchAnimHandler: ViewSwitcherAnimHandler<ResBottomContainer> by lazy {
        ViewSwitcherAnimHandler(switchAnimData, viewSwitcher, views, this)
    }

    /**
     * Last color applied to the switcher. It is null until updateBackground first succeeds and
     * decides whether the next change is animated.
     */
    private var switcherBgColor: Int? = null

    /**
     * Finds the switcher and first_view/second_view, slides items in from the bottom and out at
     * the top over 500 ms each with overshoot, and passes 3300L as the third SwitchAnimData value.
     */
    constructor(view: View) : this(
        view.findViewById(R.id.view_switcher),
        Pair(view.findViewById(R.id.first_view), view.findViewById(R.id.second_view)),
        SwitchAnimData(
            AnimationComponent(R.anim.slide_in_bottom, 500, OvershootInterpolator()),
            AnimationComponent(R.anim.slide_out_top, 500, OvershootInterpolator()),
            3300L
        )
    )

    /**
     * Single view binder for the bottom part strip of the ResCard.
     */
    override fun bindView(view: View?, bottomData: ResBottomContainer?, viewSwitcher: ViewGroup) {
        // Both the data and the target view must be non-null; otherwise the view and the whole
        // switcher are hidden.
        bottomData?.takeIf { view != null }?.let { res ->
            if(view != null) {
                view.findViewById<ZTextView>(R.id.bottom_container_title)?.apply {
                    // A missing title color is written back onto the item as teal 500, so the item
                    // keeps that color on later binds.
                    res.titleData?.color = res.titleData?.color ?: ColorData("teal", "500")
                    ViewUtils.setTextData(this, ZTextData.create(12, res.titleData))
                }
                ViewUtils.setIconData(view.findViewById<ZIconFontTextView>(R.id.bottom_container_icon), res.iconData)
                val leftImage = view.findViewById<ZRoundedImageView>(R.id.bottom_container_image)
                leftImage?.apply {
                    // Height is fixed by the dimension and width is height times aspect ratio. For
                    // example, a 40px height with ratio 1.5 gives 60px by 40px; a missing ratio
                    // gives a square. The new params are LinearLayout ones.
                    val w = context.resources.getDimensionPixelOffset(R.dimen.v2_res_card_left_image_height)
                    val aspectRatio = res.imageData?.aspectRatio ?: 1f
                    layoutParams = LinearLayout.LayoutParams(
                        ((w * aspectRatio).toInt()),
                        context.resources.getDimensionPixelOffset(R.dimen.v2_res_card_left_image_height)
                    )
                }
                // The image shows only with a non-empty URL and then gets a sushi_spacing_macro
                // end margin. Otherwise its layout config is reset and it is removed from layout.
                if(!res.imageData?.url.isNullOrEmpty()) {
                    leftImage?.visibility = View.VISIBLE
                    leftImage?.let { ViewUtils.setImageData(it, res.imageData, 1f) }
                    ViewUtils.setLayoutConfig(leftImage, LayoutConfigData(marginEnd = R.dimen.sushi_spacing_macro))
                } else {
                    leftImage?.let { ViewUtils.setLayoutConfig(it, LayoutConfigData()) }
                    leftImage?.visibility = View.GONE
                }
            }
        } ?: run {
            // The switcher itself is hidden as well, so a strip without data takes no space.
            view?.visibility = View.GONE
            viewSwitcher.visibility = View.GONE
        }
    }
    /**
     * This method, getViewRenderer and getAnimationController all return the same lazy handler.
     */
    override fun getAnimHandler(): AnimHandler<ResBottomContainer> = switchAnimHandler
    override fun animateContainer(data: ViewSwitcherAnimContainer<ResBottomContainer>) {
        AnimatableContainer.AnimContainerHelper.animate(this, data)
    }
    override fun getViewRenderer(): ViewRenderer = switchAnimHandler
    override fun getAnimationController(): AnimationPauserListener = switchAnimHandler

    /**
     * data must be non-null, since the !! throws otherwise; a missing bgColor falls back to teal
     * 100.
     */
    override fun updateBackground(viewSwitcher: ViewSwitcher, data: ResBottomContainer?) {
        viewSwitcher.context.run {
            val bg = ViewUtils.getColor(this,
                data!!.bgColor ?: ColorData("teal", "100")
            )
            // If getColor yields null, nothing changes, not even the stored color.
            bg?.toInt()?.let { nBg ->
                if(switcherBgColor != nBg && switcherBgColor != null) {
                    // Animates over 500 ms with ARGB interpolation only when an earlier color
                    // exists and differs. The first call, or the same color again, is set
                    // directly.
                    val backgroundColorAnimator: ValueAnimator = ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        switcherBgColor, nBg
                    )
                    backgroundColorAnimator.duration = 500
                    backgroundColorAnimator.addUpdateListener { animator ->
                        viewSwitcher.setBackgroundColor(animator.animatedValue as Int)
                    }
                    backgroundColorAnimator.start()
                } else {
                    viewSwitcher.setBackgroundColor(nBg)
                }
                // Saved after either branch, so the next call compares against this color.
                switcherBgColor = nBg
            }
        }
    }

    /**
     * Null content is ignored here, unlike bindView, which hides the views. The same filter drops
     * items lacking both image and title.
     */
    override fun bindData(bottomData: ResCardContent?) {
        bottomData?.let { data ->
            val list = data.bottomImageSubtitle
                ?.toMutableList()?.filter { !(it.imageData == null && it.titleData == null) }
                ?.toList()
            val animDataHolder = data as? HasBaseAnimData
            // Reuses the pauser set from the previously saved container, otherwise defaults to
            // animation_pauser_completely_visible. Unlike the circular version, no
            // shouldDisableAnimation is passed.
            val animContainer = ViewSwitcherAnimContainer(
                list ?: emptyList(),
                isAnimationRunning = false,
                animationPauserSet = (animDataHolder?.baseAnimData?.animationPauserSet
                    ?: mutableSetOf("animation_pauser_completely_visible"))
            )
            // Saved on the content before animating, so the next bindData carries the pauser set
            // forward.
            animDataHolder?.baseAnimData = animContainer
            animateContainer(animContainer)
        }
    }

    /**
     * This implementation ignores position listeners, progress, tracking and externally set
     * positions.
     */
    override fun setSwitcherPositionListener(listener: SwitcherPositionListener?) {}
    override fun setProgress(progress: Float) {}
    override fun setTracker(tracker: ClickTrackable?) {
    }
    override fun setCurrentPosition(position: Int) {
    }
}
