/*
 * Renders one page of the type-5 pager as a white rounded card with an image or Lottie animation,
 * a title, four subtitles and a right-hand info panel. setData stores the item, fills the texts,
 * styles the panel from bgColor2 and borderColor2, then loads the image or animation. Animation
 * progress is tracked in the bound item's AnimationData. The end listener marks it finished, and
 * onAttachedToWindow starts it only while it is still unplayed. Detaching cancels playback and
 * drops the listeners.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemView

class ViewPagerSnippetType5ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseViewPagerItemView<ViewPagerSnippetType5ItemData>(context, attrs, defStyleAttr) {
    private val imageView: ZRoundedImageView
    private val lottieAnimationView: ZLottieAnimationView
    private val rightInfoContainer: LinearLayout
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val subtitle3View: ZTextView
    private val subtitle4View: ZTextView

    /**
     * Holds the last non-null item given to setData. It is null until the first bind and is kept
     * when a later call passes null.
     */
    private var itemData: ViewPagerSnippetType5ItemData? = null
    /**
     * Resolved through itemData on every read, so it always refers to the item bound now.
     */
    private val animationData: AnimationData?
        get() = itemData?.imageData?.animationData

    /**
     * Lottie progress used when animate is false: 1 shows the final frame.
     */
    private val defaultProgress = 1f
    private var cornerRadius: Float = 0f
    private var borderStrokeWidth: Int = 0

    /**
     * A single shared instance. Because every play path calls removeAllAnimatorListeners before
     * addAnimatorListener, at most one copy is attached.
     */
    private val animationListener = AnimationEndListener()

    /**
     * Inner class so that onAnimationEnd reads animationData from the item bound when the
     * animation ends.
     */
    private inner class AnimationEndListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Mark the animation as finished so it is not replayed on re-attach
            animationData?.currentState = AnimationData.STATE_FINISHED
        }
    }

    init {
        val containerView = LayoutInflater.from(context).inflate(
            R.layout.item_viewpager_type5,
            this,
            false
        )
        // The view is inflated with attachToRoot false and added only at the end of init; lookups
        // therefore go through containerView.
        imageView = containerView.findViewById(com.appsflyer.R.id.image)
        lottieAnimationView = containerView.findViewById(R.id.lottieAnimationView)
        rightInfoContainer = containerView.findViewById(R.id.rightInfoContainer)
        subtitleView = containerView.findViewById(R.id.subtitle)
        subtitle2View = containerView.findViewById(R.id.subtitle2)
        subtitle3View = containerView.findViewById(R.id.subtitle3)
        subtitle4View = containerView.findViewById(R.id.subtitle4)
        titleView = containerView.findViewById(com.appsflyer.R.id.title)
        // Whole-pixel dimensions for the info panel. The card itself uses corner_radius_base
        // below.
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
        borderStrokeWidth = resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
        val whiteColor = resources.getColor(R.color.sushi_white)
        ViewUtils2.setRoundedCornerBackground(
            resources.getDimensionPixelOffset(R.dimen.corner_radius_base),
            whiteColor,
            containerView,
        )
        // Added only after the views are looked up and the background is set, so the card enters
        // the hierarchy fully prepared.
        addView(containerView)
    }

    /**
     * Animation data takes priority over a static image. With animationData the Lottie view is
     * configured; otherwise the image loads through ViewUtils2 with a transparent placeholder.
     */
    private fun setImageData(imageData: ImageData?) {
        val animData = imageData?.animationData
        if (animData != null) {
            // lottie animation implementation
            lottieAnimationView.removeAllAnimatorListeners()
            lottieAnimationView.cancelAnimation()
            with(animData) {
                // A null repeat plays endlessly unless repeatCount is given; repeat false plays
                // once, with repeatCount set to 0.
                val numberOfRepeat = if (repeat != false) {
                    // For example, repeat null with repeatCount 2 gives 2, and repeat true with no
                    // repeatCount gives -1.
                    repeatCount ?: -1
                } else 0

                lottieAnimationView.repeatCount = numberOfRepeat
                lottieAnimationView.repeatMode = ValueAnimator.RESTART

                // A bundled asset name wins. url is used only when imageName is null, and if both
                // are null no new composition is set.
                imageName?.let {
                    lottieAnimationView.setAnimation(it)
                } ?: url?.let {
                    lottieAnimationView.setAnimationFromUrl(it)
                }

                // A null animate counts as true. Only an explicit false skips playback and shows
                // defaultProgress instead.
                if (animate != false) {
                    lottieAnimationView.removeAllAnimatorListeners()
                    // The listener is attached before play so that STATE_FINISHED is recorded when
                    // this run ends.
                    lottieAnimationView.addAnimatorListener(animationListener)
                    lottieAnimationView.playAnimation()
                } else {
                    lottieAnimationView.progress =  defaultProgress
                }
            }
            lottieAnimationView.visibility = View.VISIBLE
        } else {
            // Stops any animation left from an earlier bind before the static image loads.
            lottieAnimationView.removeAllAnimatorListeners()
            lottieAnimationView.cancelAnimation()
            ViewUtils2.loadImage(
                imageView,
                ZImageData.create(imageData, placeholderColor = R.color.color_transparent),
                null,
            )
        }
    }

    /**
     * If bgColor2 does not resolve, the panel background is removed. Otherwise the stroke uses
     * borderColor2, or the fill colour when that is missing, so the border blends in.
     */
    private fun setRightInfoContainerBg(itemData: ViewPagerSnippetType5ItemData) {
        val bgColor = ViewUtils2.getColor(context, itemData.bgColor2)

        if (bgColor == null) {
            rightInfoContainer.background = null
            return
        }

        ViewUtils2.setRoundedBackgroundWithStroke(
            baseView = rightInfoContainer,
            backgroundColor = bgColor,
            cornerRadius = cornerRadius,
            strokeColor = ViewUtils2.getColor(context, itemData.borderColor2) ?: bgColor,
            strokeWidth = borderStrokeWidth,
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only STATE_NOT_PLAYED restarts on attach; the end listener sets STATE_FINISHED, so a
        // finished animation does not play again.
        if (animationData?.currentState == AnimationData.STATE_NOT_PLAYED) {
            lottieAnimationView.removeAllAnimatorListeners()
            lottieAnimationView.addAnimatorListener(animationListener)
            lottieAnimationView.playAnimation()
        }
    }

    /**
     * Listeners are removed before cancelling, so the cancel never reaches the end listener and
     * the state is not set to finished. An interrupted animation can therefore start again on the
     * next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lottieAnimationView.removeAllAnimatorListeners()
        lottieAnimationView.cancelAnimation()
    }

    /**
     * A null item is ignored and the previous content stays on screen. Each text goes through
     * ZTextData.create with its type number. The first subtitle falls back to sushi_grey_700 as
     * its default colour.
     */
    override fun setData(itemData: ViewPagerSnippetType5ItemData?) {
        if (itemData == null) return
        // Stored before setImageData so that animationData, the end listener and
        // onAttachedToWindow all refer to this item.
        this.itemData = itemData
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(
                23,
                itemData.titleData
            )
        )
        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.create(
                13,
                itemData.subtitleData,
                defaultColor = R.color.sushi_grey_700
            )
        )
        ViewUtils2.setTextData(
            subtitle2View,
            ZTextData.create(
                39,
                itemData.subtitle2Data
            )
        )
        ViewUtils2.setTextData(
            subtitle3View,
            ZTextData.create(
                32,
                itemData.subtitle3Data
            )
        )
        ViewUtils2.setTextData(
            subtitle4View,
            ZTextData.create(
                13,
                itemData.subtitle4Data
            )
        )

        // The panel is styled before the image or animation loads.
        setRightInfoContainerBg(itemData)

        setImageData(itemData.imageData)
    }
}
