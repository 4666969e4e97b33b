/*
 * Draws an accordion header row and styles it as an expanded or collapsed card. setData stores the
 * item first and then binds the left image, the three texts and the rotated right icon. It then
 * calls applyExpansion and sets the visibility of the shimmer and the left image. applyExpansion,
 * animateLeftImage and both click listeners read the stored data field, so they reflect whatever
 * setData last received. Padding changes run either instantly or through startAnimator, while the
 * left-image fade animator is kept in a field that is cancelled before each new fade and on
 * detach.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type7

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * When interaction is null, taps on the row or the icon do nothing.
 */
class AccordionSnippetType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<AccordionSnippetDataType7> {

    var data: AccordionSnippetDataType7? = null
        private set
    /**
     * Holds only the left-image fade started by animateLeftImage; the padding animators are not
     * stored here.
     */
    private var animator: ObjectAnimator? = null

    private val grey600Color = ContextCompat.getColor(context, R.color.sushi_grey_600)
    private val transparentColor = ContextCompat.getColor(context, R.color.color_transparent)
    private val grey050Color = ContextCompat.getColor(context, R.color.sushi_grey_050)
    private val whiteColor = ContextCompat.getColor(context, R.color.sushi_white)
    private val grey200Color = ContextCompat.getColor(context, R.color.sushi_grey_200)
    /**
     * Unlike the pixel sizes below, this is a float dimension because it is passed as a corner
     * radius.
     */
    private val extraSpacing = resources.getDimension(R.dimen.sushi_spacing_extra)
    private val pointFiveSpacing = resources.getDimensionPixelSize(R.dimen.dimen_point_five)
    private val macroSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val femtoSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val baseSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val twentySpacing = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_20)
    private val animationDuration = 200L
    /**
     * One instance is reused for every delayed transition on the container.
     */
    private val transitionSet = TransitionSet()
        .addTransition(ChangeBounds())
        .setInterpolator(FastOutSlowInInterpolator())
    
    private var container: ConstraintLayout? = null
    private var title: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var rightTitle: ZTextView? = null
    var rightIcon: ZIconFontTextView? = null
    private var leftContainer: FrameLayout? = null
    private var leftImage: ZRoundedImageView? = null
    private var shimmerView: ShimmerView? = null
    private var extraPaddingView: View? = null
    
    init {
        View.inflate(context, R.layout.layout_accordion_snippet_type_7, this)

        container = findViewById(R.id.container)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        rightTitle = findViewById(R.id.right_title)
        rightIcon = findViewById(R.id.right_icon)
        leftContainer = findViewById(R.id.left_container)
        leftImage = findViewById(R.id.left_image)
        shimmerView = findViewById(R.id.shimmer_container)
        extraPaddingView = findViewById(R.id.extra_padding)

        // Turning off clipping lets the shadowed container draw outside this view's padding and
        // bounds.
        clipToPadding = false
        clipChildren = false
        container?.let { 
            ViewUtils2.setShadowColors(
                view=it,
                ambientColor = ContextCompat.getColor(context, R.color.sushi_grey_400),
                spotColor = ContextCompat.getColor(context, R.color.sushi_grey_400)
            )
        }
        // The lambda reads data at tap time, so a later setData takes effect without registering
        // the listener again.
        setOnClickListener {
            data?.let { interaction?.handleAccordionSnippetType7Tap(it) }
        }
    }

    /**
     * Cancels the animator, sets its duration and easing, then on each frame sets the left padding
     * to the animated value, the top and right padding to zero and the bottom padding to
     * endPadding.
     */
    fun startAnimator(animator: ValueAnimator, endPadding: Int) {
        animator.cancel()
        animator.duration = animationDuration
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener {
            // The cast to Int holds because callers build the animator with ValueAnimator.ofInt.
            setPadding(it.animatedValue as Int, zeroValue, zeroValue, endPadding)
        }
        animator.start()
    }

    fun applyExpansion(animation: Boolean) {
        // A null data or a null expanded flag takes the collapsed branch.
        if (data?.expanded == true) {
            container?.let {
                ViewUtils2.setBackgroundWithStrokeDefaults(
                    view = it,
                    solidColor = transparentColor,
                    cornerRadius = extraSpacing,
                    strokeColor = transparentColor,
                    strokeWidth = pointFiveSpacing
                )
            }

          if(animation) {
              // On expand, the left padding moves from twentySpacing to macroSpacing and the
              // bottom padding becomes baseSpacing*2. The instant branch below instead sets
              // baseSpacing and femtoSpacing on the sides.
              val animator = ValueAnimator.ofInt(twentySpacing, macroSpacing)
              startAnimator(animator, baseSpacing*2)
          } else {
              setPadding(baseSpacing, femtoSpacing, baseSpacing, femtoSpacing)
          }

            // The container fill is transparent in this branch, so this grey050 background shows
            // through around the card.
            setBackgroundColor(grey050Color)
        } else {
            container?.let {
                ViewUtils2.setBackgroundWithStrokeDefaults(
                    view = it,
                    solidColor = whiteColor,
                    cornerRadius = extraSpacing,
                    strokeColor = grey200Color,
                    strokeWidth = pointFiveSpacing
                )
            }

           if(animation) {
               // On collapse, the left padding goes back from macroSpacing to twentySpacing and
               // the bottom padding becomes baseSpacing.
               val animator = ValueAnimator.ofInt(macroSpacing, twentySpacing)
               startAnimator(animator, baseSpacing)
           } else {
               setPadding(baseSpacing, femtoSpacing, baseSpacing, twentySpacing)
           }

            // When collapsed, the outer view is transparent and the white card with its grey200
            // stroke stands out.
            setBackgroundColor(transparentColor)
        }
    }

    // Hides the left image when expanding and shows it again when collapsing
    fun animateLeftImage(animation:Boolean){
        // Cancelling first stops two fades from running on the same container.
        animator?.cancel()
        animator = null
        // Without shouldToggleLeftImage nothing happens, and animator stays null.
        if(data?.headerData?.shouldToggleLeftImage == true) {
            leftContainer?.let {
                // A true argument means expanding, so the image fades out. Otherwise it fades in
                // with 300L, which setDuration(500L) below replaces when the view is attached.
                animator = when {
                    animation -> AnimatorUtil.fadeOut(it)
                    else -> AnimatorUtil.fadeIn(it, 300L)
                }

                when {
                    animation -> {
                        // Visibility changes right away, before any fade starts.
                        it.visibility = GONE
                        extraPaddingView?.visibility = GONE
                    }
                    else -> {
                        it.visibility = VISIBLE
                        extraPaddingView?.visibility = VISIBLE
                    }
                }

                // A detached view gets the visibility change with no fade, and the unstarted
                // animator stays stored until it is cancelled.
                if(isAttachedToWindow)
                    animator?.setDuration(500L)?.start()

                container?.let {
                    // Hands the container to TransitionManager with the shared ChangeBounds and
                    // FastOutSlowIn set.
                    TransitionManager.beginDelayedTransition(it, transitionSet)
                }

            }
        }
    }

    /**
     * Sets the left image's state instantly, with no animation.
     */
    fun setLeftImageVisibility(
        shouldShow: Boolean
    ) {
        when(shouldShow){
            true -> {
                leftContainer?.visibility = VISIBLE
                extraPaddingView?.visibility = VISIBLE
            }
            false -> {
                leftContainer?.visibility = GONE
                extraPaddingView?.visibility = GONE
            }
        }
        // Alpha is set to match because an earlier fade may have left the container at 0 or 1.
        leftContainer?.alpha = when(shouldShow) {
            true -> 1f
            false -> 0f
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running fade and drops the reference once the view leaves the window.
        animator?.cancel()
        animator = null
    }

    override fun setData(data: AccordionSnippetDataType7?) {
        // Stored first because applyExpansion and the later checks read this.data instead of the
        // parameter.
        this.data = data
        leftContainer?.let {
            // The image is loaded, rounded, bordered and shown only when its url is not null or
            // blank. The visibility set here can be changed again at the end of setData.
            if (!data?.headerData?.leftImage?.url.isNullOrBlank()) {
                leftImage?.let {
                    UiViewUtils.loadImageInto(
                        imageData = data?.headerData?.leftImage,
                        imageView = it,
                        sizeRes = R.dimen.size_36,
                        castImageAsDrawable = data?.castImageAsDrawable == true
                    )
                }
                leftImage?.setCornerRadius(resources.getDimension(R.dimen.sushi_spacing_macro))
                leftContainer?.let {
                    ViewUtils2.setBackgroundWithStrokeDefaults(
                        view = it,
                        solidColor = (ContextCompat.getColor(context, R.color.sushi_white)),
                        cornerRadius = resources.getDimension(R.dimen.corner_radius),
                        strokeColor = (ContextCompat.getColor(context, R.color.sushi_grey_200)),
                        strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    )
                }
                it.visibility = VISIBLE
            } else {
                it.visibility = GONE
            }
        }

        title?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                textView = it,
                data = ZTextData.create(
                    34,
                    data?.headerData?.titleData,
                    colorRes = R.color.sushi_grey_800
                )
            )
        }

        subtitle?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                textView = it,
                data = ZTextData.create(
                    22,
                    data?.headerData?.subtitleData,
                    colorRes = R.color.sushi_grey_700
                )
            )
        }
        rightTitle?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                textView = it,
                data = ZTextData.create(
                    32,
                    data?.headerData?.rightTitle,
                    colorRes = R.color.sushi_grey_400
                )
            )
        }

        val rightIconData = data?.headerData?.rightIcon
        if(rightIconData != null){
            // The same icon glyph points one way at 0 degrees when collapsed and is flipped 180
            // degrees when expanded.
            val direction = if(data?.expanded == true) {
                180
            } else {
                zeroValue
            }

            rightIcon?.rotation = (direction.toFloat())
            rightIcon?.visibility = VISIBLE
            rightIcon?.text = rightIconData.code
            rightIcon?.setTextColor(
                rightIcon?.context?.let {
                    ViewUtils2.resolveColorWithTransparency(
                        it,
                        rightIconData.color
                    )
                } ?: grey600Color
            )
            // Reads this.data at tap time, so it forwards the same item a row tap would.
            rightIcon?.setOnClickListener {
                this.data?.let { interaction?.handleAccordionSnippetType7Tap(it) }
            }
            // The pixel value of macroSpacing is passed as a float text size.
            rightIcon?.setTextSize(macroSpacing.toFloat())
        } else {
            rightIcon?.visibility = GONE
        }

        // Applies padding and background without animation, so rebinding does not replay the
        // expand motion.
        applyExpansion(false)

        // Show the shimmer in place of the subtitle while additional info is pending
        if(data?.shouldFetchAdditionalInfo == true &&
            data?.isAdditionalInfoFetched == false){
            shimmerView?.visibility = VISIBLE
            subtitle?.visibility = GONE
        } else {
            shimmerView?.visibility = GONE
            subtitle?.visibility = VISIBLE
        }

        // In toggle mode the image shows only when data exists and is not expanded. Example:
        // expanded true gives setLeftImageVisibility(false), which sets visibility to GONE and
        // alpha to 0.
        if(data?.headerData?.shouldToggleLeftImage == true ){
            setLeftImageVisibility(data != null && data?.expanded != true)
        } else {
            // Without toggling, the image shows whenever its url is not null or blank, which
            // matches the check near the top.
            setLeftImageVisibility(data?.headerData?.leftImage?.url.isNullOrBlank().not())
        }
    }

    /**
     * The row and the right icon both call this with the currently stored item.
     */
    interface Interaction {
        fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?)
    }

    companion object {
        /**
         * Used as the zero padding in startAnimator and as the collapsed icon rotation.
         */
        private const val zeroValue = 0
    }
}
