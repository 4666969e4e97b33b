/*
 * Shows a horizontal snippet with an image, a text tag over it, a title and two subtitles, bound
 * from V2ImageTextSnippetDataType44 in setData; taps are passed on through SnippetInteraction.
 * setData stores currentData first, and every helper after it reads its colours, tag and animation
 * settings from that object. Image animations are chosen by the type string of each
 * containerAnimation entry: the z- and y-axis bounces run once, while "wobble_with_y_axis_bounce"
 * runs a rotation shake with a lift-and-drop bounce and schedules itself again, counted by
 * animationRepeatCount. The colour switch shows fillAnimContainer and recolours the texts.
 * resetViews restores widths, colours and the tag, and sets shownViewBgAnimation so later binds
 * skip the switch.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type44

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ColorSwitchData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationConfig
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.YAxisBounceListener
import com.zomato.ui.lib.utils.ZAxisBounceListener

class ZV2ImageTextSnippetType44 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: SnippetInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType44> {


    var bounceAnimator: ValueAnimator? = null

    /**
     * Shake cycles finished in the current wobble run; startContainerAnimations resets it to 0,
     * and startShakeAnimation stops once it reaches imageAnimationMaxRepeatCount.
     */
    var animationRepeatCount: Int = 0

    private val contentContainer: LinearLayout
    val fillAnimContainer: View
    val image: ZRoundedImageView
    private val imageContainer: FrameLayout
    private val imageTopTag: ZTag
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val titleView: ZTextView

    /**
     * Rotation keyframes in degrees, swinging to alternate sides with shrinking size and ending at
     * 0 so the image comes to rest upright.
     */
    private val imageShakeAnimDistanceArr: FloatArray by lazy {
        floatArrayOf(
            0f, -8f, 6f, -4f, 2f, -1f, 1f, -0.5f, 0f
        )
    }
    private val shakeStartDelay: Long = 100L
    private val shakeDuration: Long = 900L
    private val shakeAccelerationFactor: Float = 1.6f
    /**
     * Share of the image height that the first bounce lifts it, e.g. 0.175 × 80px = 14px.
     */
    private val bounceHeightRatio: Float = 0.175f
    /**
     * Lift used when the image height is still 0, i.e. before layout.
     */
    private val defaultBounceDistance: Float = ViewUtils2.dpToPx(10).toFloat()
    private val firstBounceDelay: Long = 150L
    private val firstBounceDuration: Long = 300L
    private val resetDuration: Long = 500L
    /**
     * Wait after a bind before startContainerAnimations runs.
     */
    private val startAnimationDelay: Long = 500L
    val screenWidth: Int = ViewUtils2.getScreenWidth()
    private val fixedSize: Int = resources.getDimensionPixelOffset(R.dimen.size_72)
    /**
     * Width passed to setImageFrameLayout for the image frame.
     */
    private val imageWidth: Int = resources.getDimensionPixelSize(R.dimen.size_51)
    /**
     * Horizontal padding for the tag; when it is null, 0 is used in setData.
     */
    val sidePadding = context?.resources
        ?.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

    /**
     * Last bound data, kept even when null; the click listener and every animation and colour
     * helper read it.
     */
    var currentData: V2ImageTextSnippetDataType44? = null

    init {
        LinearLayout.inflate(ctx, R.layout.layout_v2_image_text_snippet_type_44, this)
        this.contentContainer = findViewById<LinearLayout>(R.id.content_container)
        this.fillAnimContainer = findViewById(R.id.fill_anim_container)
        this.image = findViewById(R.id.image)
        this.imageContainer = findViewById(R.id.imageContainer)
        this.imageTopTag = findViewById(R.id.image_top_tag)
        this.subtitleView = findViewById(R.id.subtitle)
        this.subtitle2View = findViewById(R.id.subtitle2)
        this.titleView = findViewById(R.id.title)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
        setOrientation(LinearLayout.HORIZONTAL)
        // Clipping is turned off here and up the image's ancestors so that scaled or lifted images
        // can draw outside their bounds. During init the walk stops at this snippet, which has no
        // parent yet.
        setClipChildren(false)
        disableClipChildren(image)
        setOnClickListener {
            // Passes the current data on, which is null if nothing or null was bound.
            interaction?.v2ImageTextSnippetType44SnippetClick(currentData)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * The text tag over the image: shown only while the bound data's tag has text, so an
         * empty tag leaves no blank pill above the image.
         */
        fun handleTooltipText(view: ZV2ImageTextSnippetType44) {
            view.imageTopTag.visibility =
                if (view.currentData?.tagData?.tagText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    interface SnippetInteraction {
        fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)
    }

    /**
     * Animates from the image's current Y offset back to 0 over 500ms with a bounce, so the image
     * drops and settles after the first bounce has lifted it.
     */
    private fun getImageBounceAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, 0f).apply {
            duration = 500L
            interpolator = BounceInterpolator()
        }
    }

    private fun getImageFirstBounceAnimator(): ObjectAnimator {
        // Example: a 120px tall image gives 120 × 0.175 = 21px; a height of 0 gives the 10dp
        // fallback.
        val bounceDistance = image?.height?.takeIf { it != 0 }?.let { height ->
            height * bounceHeightRatio
        } ?: defaultBounceDistance

        // The negative value moves the image up, slowing toward the top, after a 150ms delay and
        // over 300ms.
        return ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, -bounceDistance).apply {
            interpolator = DecelerateInterpolator()
            startDelay = 150L
            duration = 300L
        }
    }

    private fun getImageShakeAnimator(): ObjectAnimator {
        val shakeDistances = imageShakeAnimDistanceArr
        // The accelerate interpolator makes the early, larger swings take longer and the later,
        // smaller ones pass faster, over 900ms after a 100ms delay.
        return ObjectAnimator.ofFloat(image, View.ROTATION, *shakeDistances).apply {
            interpolator = AccelerateInterpolator(1.6f)
            startDelay = 100L
            duration = 900L
        }
    }

    private fun setSnippetBgColour(colorData: ColorData?) {
        context?.let {
            // Uses the resolved colour, or transparent when the data is null or gives no colour.
            ViewUtils2.getColorFromData(it, colorData)?.let {
                setBackgroundColor(it.toInt())
            } ?: setBackgroundColor(this.resources.getColor(R.color.color_transparent))
        }
    }

    /**
     * The snippet takes the new background, while the fill layer shows the bound data's bgColor,
     * or white when there is none. Texts take the new colours and default to white. subtitle2 also
     * uses subtitleColor.
     */
    fun applyColorSwitch(newData: ColorSwitchData?) {
        val defaultTextColor = ContextCompat.getColor(context, R.color.sushi_white)

        fillAnimContainer?.visibility = View.VISIBLE
        setSnippetBgColour(newData?.bgColor)

        ViewUtils2.getColor(context, currentData?.bgColor)?.let {
            fillAnimContainer?.setBackgroundColor(it)
        } ?: run {
            fillAnimContainer?.background =
                ContextCompat.getDrawable(context, R.color.sushi_white)
        }

        titleView?.setTextColor(
            ViewUtils2.getColor(context, newData?.titleColor)
                ?: defaultTextColor
        )

        subtitleView?.setTextColor(
            ViewUtils2.getColor(context, newData?.subtitleColor)
                ?: defaultTextColor
        )

        subtitle2View?.setTextColor(
            ViewUtils2.getColor(context, newData?.subtitleColor)
                ?: defaultTextColor
        )

        // hideTag hides the tag. Otherwise the tag is only ever shown here, and only when tagData
        // exists; if not, its visibility stays as it was.
        if (newData?.hideTag == true) {
            imageTopTag?.visibility = View.GONE
        } else if (currentData?.tagData != null) {
            imageTopTag?.visibility = View.VISIBLE
        }
    }

    /**
     * Walks up the parents, turning off clipChildren on each ViewGroup it meets. It stops at a
     * view with no parent or at a parent that is not a View.
     */
    fun disableClipChildren(view: View) {
        if (view.parent == null) {
            return
        }
        with(view) {
            if (this is ViewGroup) {
                clipChildren = false
            }
            val root = parent
            if (root is View) {
                disableClipChildren(root)
            }
        }
    }

    fun resetViews() {
        val defaultTextColor = ContextCompat.getColor(context, R.color.sushi_white)
        // The background goes back to white.
        setSnippetBgColour(
            ColorData("white", "500")
        )

        // Reassigning the params makes the width change of 0 take effect on the next layout.
        fillAnimContainer?.layoutParams?.let { params ->
            params?.width = 0
            fillAnimContainer.layoutParams = params
        }

        fillAnimContainer?.visibility = View.GONE
        // Text colours go back to the bound data's own colours, each defaulting to white.
        titleView?.setTextColor(
            ViewUtils2.getColor(context, currentData?.titleData?.color) ?: defaultTextColor
        )
        subtitleView?.setTextColor(
            ViewUtils2.getColor(context, currentData?.subtitleData?.color) ?: defaultTextColor
        )
        subtitle2View?.setTextColor(
            ViewUtils2.getColor(context, currentData?.subtitle2Data?.color)
                ?: defaultTextColor
        )
        // Marks the colour switch as done, so setData and updateBackgroundAnimation then use the
        // plain bgColor.
        currentData?.shownViewBgAnimation = true
        currentData?.tagData?.takeIf { it != null }?.let {
            imageTopTag?.visibility = View.VISIBLE
            // Scales the tag in from 20% to full size around its centre (1 is
            // Animation.RELATIVE_TO_SELF) over 1s.
            imageTopTag?.startAnimation(
                ScaleAnimation(
                    0.2f, 1.0f, 0.2f, 1.0f, 1, 0.5f, 1, 0.5f
                ).apply {
                    interpolator = LinearOutSlowInInterpolator()
                    duration = 1000L
                })
        }
    }

    fun startShakeAnimation(
        config: ContainerAnimationConfig?,
        delay: Long
    ) {
        // With no max count, 0 is used, so the shake never runs.
        val maxRepeat = currentData?.imageAnimationMaxRepeatCount ?: 0

        if (animationRepeatCount >= maxRepeat) {
            return
        }

        // Fresh animators are built on each call, so each cycle starts with its own listeners.
        val shakeAnimator = getImageShakeAnimator()
        val firstBounceAnimator = getImageFirstBounceAnimator()

        shakeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Each finished shake schedules the next one until the repeat limit is reached
            override fun onAnimationEnd(animation: Animator) {
                // The count grows before the recursive call. With a max of 3, cycles run at counts
                // 0, 1 and 2; after the third ends the count is 3 and the next call returns.
                animationRepeatCount++
                startShakeAnimation(config, currentData?.imageAnimationRepeatInterval ?: 0L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        firstBounceAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The drop animator starts from wherever the lift left the image.
                getImageBounceAnimator().start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Shake and lift start together, so the image rotates while it is raised and then dropped.
        val runnable = Runnable {
            shakeAnimator.start()
            firstBounceAnimator.start()
        }
        // Posted on the image's queue. The first cycle waits the given delay, and later cycles
        // wait imageAnimationRepeatInterval, or 0.
        image?.postDelayed(runnable, delay)
    }

    fun startContainerAnimations() {
        // Entries run in list order, and types that are not listed are ignored.
        currentData?.imageData?.containerAnimation?.forEach {
            when (it.containerAnimationType) {
                "z_axis_bounce" -> {
                    val zerkelnAnimationView = image
                    if (zerkelnAnimationView != null) {
                        // Scales X and Y to 1.45 over 450ms; ZAxisBounceListener is attached
                        // before start.
                        val zAxisBounceAnimator = AnimatorUtil.AnimatorFactory.animateScaleXY(
                            zerkelnAnimationView,
                            450L,
                            *floatArrayOf(1.45f)
                        )

                        val animListener = ZAxisBounceListener(zerkelnAnimationView)
                        zAxisBounceAnimator.addListener(animListener)
                        zAxisBounceAnimator.start()
                    }
                }

                "y_axis_bounce" -> {
                    val zerkelnAnimationView = image
                    if (zerkelnAnimationView != null) {
                        // Lifts the image 11dp over 350ms, slowing at the top, with
                        // YAxisBounceListener attached.
                        val yAxisBounceAnimator = AnimatorUtil.AnimatorFactory.translateY(
                            zerkelnAnimationView,
                            350L,
                            DecelerateInterpolator(),
                            *floatArrayOf(-ViewUtils2.dpToPx(11).toFloat())
                        )

                        val animListener = YAxisBounceListener(zerkelnAnimationView)
                        yAxisBounceAnimator.addListener(animListener)
                        yAxisBounceAnimator.start()
                    }
                }

                "wobble_with_y_axis_bounce" -> {
                    // The reset lets a new bind or call run the full repeat count again, starting
                    // 500ms later.
                    animationRepeatCount = 0
                    startShakeAnimation(it.containerAnimationConfig, 500)
                }

                else -> {}
            }
        }
    }

    /**
     * Data of the first containerAnimation entry, read through ListUtils2.getSafely at index 0;
     * any null along the chain gives null.
     */
    private fun firstContainerAnimationData() =
        currentData
            ?.imageData
            ?.containerAnimation
            ?.let { ListUtils2.getSafely<ContainerAnimationData>(0, it) }
            ?.containerAnimationData

    fun updateBackgroundAnimation() {
        if (currentData?.shownViewBgAnimation ==
            false && firstContainerAnimationData() is ColorSwitchData
        ) {
            // The first colour switch is applied at once.
            applyColorSwitch(firstContainerAnimationData() as? ColorSwitchData)
            currentData?.imageData?.containerAnimation?.forEach {
                if (it.containerAnimationType == "color_switch" &&
                    currentData?.shownViewBgAnimation == false
                ) {
                    // Every post shares the same 500ms delay, so they run in list order and the
                    // last color_switch entry's colours remain. The shownViewBgAnimation check is
                    // made when posting, not when the post runs.
                    fillAnimContainer.postDelayed({
                        applyColorSwitch(it.containerAnimationData as? ColorSwitchData)
                    }, 500L)
                }
            }
        } else {
            // No pending switch: the bound background is used directly.
            setSnippetBgColour(currentData?.bgColor)
        }
    }

    override fun setData(snippetData: V2ImageTextSnippetDataType44?) {
        currentData = snippetData
        // On null, currentData is cleared but the views keep what they last showed.
        if (snippetData == null) return

        contentContainer?.let {
            ViewUtils2.applyLayoutConfig(it, snippetData.layoutConfig)
        }

        UiViewUtils.setImageFrameLayout(
            imageContainer,
            image,
            snippetData.imageData,
            imageWidth,
            true
        )
        ViewUtils2.setImageData(image, snippetData.imageData, null)
        // Image alpha comes straight from the data.
        image.alpha = snippetData.imageAlpha

        ViewUtils2.setTextData(
            titleView,
            ZTextData.Companion.create(
                35,
                snippetData.titleData,
                color = R.color.sushi_black
            )
        )

        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.Companion.create(
                22,
                snippetData.subtitleData
            )
        )

        ViewUtils2.setTextData(
            subtitle2View,
            ZTextData.Companion.create(
                22,
                snippetData.subtitle2Data,
                colorAttr = R.attr.themeColor500
            )
        )

        // The tag gets red fill and text with a 1-width white border.
        imageTopTag?.setZTagDataWithVisibility(
            ZTagData.Companion.create(
                tagData = snippetData.tagData,
                tagColorRes = R.color.sushi_red_500,
                borderColor = R.color.sushi_white,
                strokeWidth = 1,
                textColorRes = R.color.sushi_red_500
            )
        )
        // Only horizontal padding is added, so the tag's height is unchanged.
        imageTopTag?.setPadding(
            sidePadding ?: 0,
            0,
            sidePadding ?: 0,
            0
        )

        if (snippetData.startImageAnimationOnBind) {
            // If the view was detached during the 500ms wait, the animations are skipped.
            image.postDelayed({
                if (image?.isAttachedToWindow == true) {
                    startContainerAnimations()
                }
            }, startAnimationDelay)
        }

        // Same check as updateBackgroundAnimation, but without the delayed follow-up switches.
        if (currentData?.shownViewBgAnimation ==
            false && firstContainerAnimationData() is ColorSwitchData
        ) {
            applyColorSwitch(firstContainerAnimationData() as? ColorSwitchData)
        } else {
            setSnippetBgColour(currentData?.bgColor)
        }
    }
}
