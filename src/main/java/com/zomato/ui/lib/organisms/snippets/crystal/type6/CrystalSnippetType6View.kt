/*
 * Binds one snippet data object onto an inflated layout of title and subtitle text, left and top
 * images, two right icons with an optional pulsing highlight, a tag, two buttons, an audio control
 * and an optional bubble-style bottom message. The constructor inflates the layout and caches each
 * child view. setData then walks the data section by section, showing and styling each view or
 * hiding it, and stores the data in currentData only at the end. The bottom button listener and
 * onDetachedFromWindow read currentData, so they act on the last bound data. Taps and impressions
 * go to the optional interaction callback, and the highlight pulse started in setData is cancelled
 * on detach or by a later bind that does not ask for it.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type6

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.utils.UiViewUtils
import kotlin.math.sqrt

/**
 * Implements DataHolder so a holder can rebind the same view to new data. The interaction and
 * lifecycle owner are fixed at construction and may be null: with no interaction, taps and
 * impressions are dropped through the safe calls; with no lifecycle owner, the audio control stays
 * hidden.
 */
class CrystalSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val audioPlayerVM: AudioPlayerActions? = null,
    val lifecycleOwner: LifecycleOwner? = null,
    val interaction: CrystalSnippetInteraction? = null,
) : LinearLayoutCompat(context, attrs, defStyleAttr), DataHolder<CrystalSnippetDataType6?> {
    private val animationView: ZLottieAnimationView
    private val audioFab: AudioFab
    private val bottomContainer: FrameLayout
    private val bottomContainerText: ZTextView
    private val leftContainer: FrameLayout
    private val leftFooterImage: ZRoundedImageView
    private val leftIcon: ZIconFontTextView
    private val leftImage: ZRoundedImageView
    private val rightIcon: ZIconFontTextView
    private val rightIcon1: ZIconFontTextView
    private val rightIcon1Container: FrameLayout
    /**
     * Public, unlike the other children; its scale is driven by the pulse animators and reset to
     * full size on detach.
     */
    val rightIcon1Highlight: View
    private val title: ZTextView

    private val rightTag: ZTextView
    private val subtitle: ZTextView
    private val titleSubtitleContainer: ConstraintLayout
    private val topLeftImage: ZRoundedImageView
    private val topRightButton: ZButton
    private val triangleViewAbove: View
    private val triangleViewBelow: View
    private val bottomButton: ZButton

    /**
     * Size in pixels handed to TimelineViewHelper for the left image or animation.
     */
    private val imageSize: Int

    /**
     * Assigned only after a full setData pass and stays null until the first non-null bind, so the
     * bottom button listener sends nothing before that.
     */
    var currentData: CrystalSnippetDataType6? = null

    /**
     * Holds the pulse started by the latest bind that asked for one; later binds and detach cancel
     * it through this reference.
     */
    private var animatorSet: AnimatorSet? = null
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null

    /**
     * The pulse shrinks the highlight from full to half size and back. The set's 1250 ms duration
     * applies to each cycle, so with the default repeat count of 3 it plays 4 cycles, or 5000 ms.
     */
    private val scaleMax: Float = 1f
    private val scaleMin: Float = 0.5f
    private val animationDuration: Long = 1250L
    private val defaultRepeatCount: Int = 3

    /**
     * Not fixed: setData sets it to compositePadding when the right icon has a border, otherwise
     * to borderWidth, then uses it as that icon's padding on all four sides.
     */
    private var currentPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val borderWidth = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val iconTextSize = resources.getDimension(R.dimen.size_8)
    private val smallIconSize = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val compositePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val largeIconSize = resources.getDimensionPixelSize(R.dimen.size_38)

    init {
        // Inflates the layout into this view, so the findViewById lookups below can only succeed
        // after this call.
        inflate(context, R.layout.layout_crystal_snippet_type_6, this)

        animationView = findViewById(R.id.animation_view)
        audioFab = findViewById(R.id.audio_fab)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomContainerText = findViewById(R.id.bottom_container_text)
        leftContainer = findViewById(R.id.left_container)
        leftFooterImage = findViewById(R.id.left_footer_image)
        leftIcon = findViewById(R.id.left_icon)
        leftImage = findViewById(R.id.left_image)
        rightIcon = findViewById(com.appsflyer.R.id.right_icon)
        rightIcon1 = findViewById(R.id.right_icon_1)
        rightIcon1Container = findViewById(R.id.right_icon_1_container)
        rightIcon1Highlight = findViewById(R.id.right_icon_1_highlight)
        rightTag = findViewById(R.id.right_tag)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(com.appsflyer.R.id.title)
        titleSubtitleContainer = findViewById(R.id.title_subtitle_container)
        topLeftImage = findViewById(R.id.top_left_image)
        topRightButton = findViewById(R.id.top_right_button)
        triangleViewAbove = findViewById(R.id.triangle_view_above)
        triangleViewBelow = findViewById(R.id.triangle_view_below)
        bottomButton = findViewById(R.id.bottom_button)

        resources.getDimensionPixelSize(R.dimen.size_48)
        imageSize = resources.getDimensionPixelSize(R.dimen.size_48)
        // Reads currentData when tapped instead of capturing data, so after a rebind the tap
        // reports the newest bottom button action; nothing is sent when that action is null.
        bottomButton.setOnClickListener {
            currentData?.bottomButton?.clickAction?.let {
                interaction?.onBottomButtonClick(it, currentData)
            }
        }
    }

    /**
     * Shows the message box and both triangle views only when the container's title has non-empty
     * text; a null container, null title or empty text hides all three.
     */
    private fun setupBottomContainer(container: BottomMessageContainer?) {
        container
            ?.takeIf { !it.title?.text.isNullOrEmpty() }
            ?.run {
                bottomContainer.visibility = VISIBLE
                triangleViewBelow.visibility = VISIBLE
                triangleViewAbove.visibility = VISIBLE


                // The lower triangle moves down by micro spacing, and the upper one is placed
                // relative to it. For example, a border of 4 px moves the upper triangle about 4 ×
                // 1.414 ≈ 5.66 px further down, leaving a strip of the lower triangle visible as
                // its outline.
                triangleViewBelow.translationY = resources.getDimension(R.dimen.sushi_spacing_micro)

                // The upper triangle is offset by the border width along the diagonal
                triangleViewAbove.translationY =
                    (this.border?.width?.let { ViewUtils.floatDpToPx(it).toFloat() }
                        ?: resources.getDimension(R.dimen.sushi_spacing_nano)) * sqrt(2.0).toFloat() +
                        triangleViewBelow.translationY

                // The lower triangle takes the border's first color and so serves as the outline.
                // With no border colors this is skipped and the view keeps its earlier background;
                // if the color can't be resolved, green 400 is used.
                this.border?.colors?.firstOrNull()?.let {
                    triangleViewBelow.setBackgroundColor(ViewUtils.getColorFromData(context, it)
                        ?: resources.getColor(R.color.sushi_green_400))
                }

                // The upper triangle takes the fill color, so it matches the box background set
                // below.
                this.bgColor?.let {
                    triangleViewAbove.setBackgroundColor(ViewUtils.getColorFromData(context, it)
                        ?: resources.getColor(R.color.sushi_green_100))
                }

                // Title text uses type 22 with green 400 as the default text color.
                ViewUtils.bindTextData(bottomContainerText, ZTextData.Companion.create(
                    22,
                    this.title,
                    textColorRes = R.color.sushi_green_400))

                // Box background: fill from bgColor, a mini corner radius, and a stroke in the
                // first border color with a width converted from dp. Each value falls back to a
                // green resource or pico spacing when missing.
                ViewUtils.setRoundedBackgroundWithBorder(
                    bottomContainer,
                    ViewUtils.getColorFromData(context, this.bgColor) ?: resources.getColor(R.color.sushi_green_100),
                    resources.getDimension(R.dimen.sushi_spacing_mini),
                    ViewUtils.getColorFromData(context, this.border?.colors?.firstOrNull())
                        ?: resources.getColor(R.color.sushi_green_300),
                    this.border?.width?.let {
                        ViewUtils.floatDpToPx(it)
                    } ?: resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
                    null
                )

            } ?: run {
            bottomContainer.visibility = GONE
            triangleViewBelow.visibility = GONE
            triangleViewAbove.visibility = GONE
        }
    }

    /**
     * Pauses audio only when the bound media is audio. Resets the highlight to full scale before
     * cancelling, because a cancelled animator leaves the property where it stopped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (currentData?.subtitle_media?.type == "audio") {
            audioFab.playerActions?.pause()
        }
        rightIcon1Highlight.scaleX = scaleMax
        rightIcon1Highlight.scaleY = scaleMax
        animatorSet?.cancel()
    }

    /**
     * A null argument returns at once, so the view and currentData keep the previous binding. Most
     * sections below have both a show branch and a hide branch, so a reused view drops what
     * earlier data set.
     */
    override fun setData(data: CrystalSnippetDataType6?) {
        data ?: return
        ViewUtils.setTextData(this.title, ZTextData.Companion.create(
            24,
            data.title,
            textColorRes = R.color.sushi_grey_800))


        // Left padding of the text block: base spacing when a left icon exists, else macro spacing
        // when only a left image exists, else zero. The icon wins when both are set.
        titleSubtitleContainer.setPadding(
            when {
                data.leftIconData != null -> resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                data.leftImage != null -> resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                else -> 0
            }, 0, 0, 0)

        bottomButton.setButtonData(data.bottomButton, R.dimen.sushi_spacing_micro)

        ViewUtils.bindTextData(
            subtitle,
            ZTextData.Companion.create(
                24,
                data.subtitle,
                textColorRes = R.color.sushi_grey_800
            )
        )

        // TimelineViewHelper decides how the left image or animation and its container are shown
        // at the cached size.
        TimelineViewHelper.bindImageOrAnimation(
            context = this@CrystalSnippetType6View.context,
            imageData = data.leftImage,
            lottieImage = animationView,
            image = leftImage,
            imageContainer = leftContainer,
            imageSize = imageSize,
        )

        // Height and width come from the data in dp, with base spacing and size_56 as defaults. If
        // the params are not ConstraintLayout params, the image is hidden again.
        data.topLeftImage?.run {
            topLeftImage.visibility = VISIBLE

            ViewUtils.loadImage(topLeftImage, this)

            ((topLeftImage.layoutParams as? ConstraintLayout.LayoutParams)?.let { constraintLayoutParams ->
                constraintLayoutParams.height = height?.let { ViewUtils.dpToPx(it) }
                    ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                constraintLayoutParams.width = width?.let { ViewUtils.dpToPx(it) }
                    ?: resources.getDimensionPixelOffset(R.dimen.size_56)
            } ?: run {
                topLeftImage.visibility = GONE
            })
        } ?: run {
            topLeftImage.visibility = GONE
        }

        data.rightIconData?.run {


            rightIcon.setVisibility(VISIBLE)
            rightIcon.text = code
            // Text color falls back to 0, which is fully transparent, when the color data doesn't
            // resolve.
            rightIcon.setTextColor(rightIcon.context?.let { context ->
                ViewUtils.getColorFromData(context, color)
            } ?: 0)

            rightIcon.setOnClickListener {
                clickAction?.let {
                    interaction?.onClickAction(it)
                }
            }

            // White fill; the stroke width comes from the border width in dp, or borderWidth, and
            // the stroke color from the first border color, or white.
            ViewUtils.setBackgroundWithStroke(
                rightIcon,
                resources.getColor(R.color.sushi_white),
                borderWidth.toFloat(),
                border?.width?.let { ViewUtils.dpToPx(it.toInt()) } ?: borderWidth,
                ViewUtils.getColorFromData(context, border?.colors?.let { ListUtils.getItemOrNull(0, it) })
                    ?: resources.getColor(R.color.sushi_white)
            )

            (border?.run {
                // With a border, the icon becomes a fixed large square with compact padding and
                // auto-sized text. This run ends in a call returning Unit, which is non-null, so
                // the no-border branch below runs only when border is null.
                rightIcon.layoutParams = rightIcon.layoutParams.apply {
                    height = largeIconSize
                    width = largeIconSize
                }
                rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize)
                currentPadding = compositePadding
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    rightIcon,
                    context.resources.getDimensionPixelOffset(ZTextView.Companion.getTextSizeRes(20)),
                    context.resources.getDimensionPixelOffset(ZTextView.Companion.getTextSizeRes(24)),
                    1,
                    0
                )
            }) ?: run {
                // With no border, the icon wraps its content, uses the small text size and gets
                // border-width padding.
                rightIcon.layoutParams = rightIcon.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallIconSize.toFloat())
                currentPadding = borderWidth
            }

            rightIcon.setPadding(currentPadding, currentPadding, currentPadding, currentPadding)

        } ?: run {
            rightIcon.setVisibility(GONE)
        }

        // Right composite icon
        data.rightCompositeIconData?.run {

            // The composite icon always gets a white fill; its stroke width and color come from
            // the icon's border, with pico spacing and grey 200 as fallbacks.
            rightIcon1Container.visibility = View.VISIBLE
            ViewUtils.setIconData(rightIcon1, iconData)
            rightIcon1.setOnClickListener {
                clickAction?.let {
                    interaction?.onClickAction(it)
                }
            }

            ViewUtils.setBackgroundWithStroke(
                rightIcon1,
                resources.getColor(R.color.sushi_white),
                this@CrystalSnippetType6View.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat(),
                iconData?.border?.width?.let { ViewUtils.dpToPx(it.toInt()) }
                    ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                ViewUtils.getColorFromData(context, iconData?.border?.colors?.let { ListUtils.getItemOrNull(0, it) })
                    ?: resources.getColor(R.color.sushi_grey_200)
            )

            rightIcon1.setPadding(compositePadding, compositePadding, compositePadding, compositePadding)
            rightIcon1.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize)


            // The highlight shows only when shouldHide is exactly false, so a null value hides it
            // just as true does. The returned dimen is used twice as a margin of the icon below:
            // nano with the highlight, femto without it.
            val highlightMargin = highlightConfigData?.takeIf { it.shouldHide == false }?.run {
                rightIcon1Highlight.visibility = View.VISIBLE
                // Mutating first keeps the tint from changing other views that share the same
                // drawable state; red 500 is used when bgColor gives no color.
                androidx.core.graphics.drawable.DrawableCompat.setTint(
                    rightIcon1Highlight.background.mutate(),
                    ZColorData.Companion.create(bgColor, defaultColorRes = R.color.sushi_red_500)
                        .getColor(context)
                )
                R.dimen.sushi_spacing_nano
            } ?: run {
                rightIcon1Highlight.visibility = View.GONE
                R.dimen.sushi_spacing_femto
            }

            ViewUtils.setMarginsFromDimens(
                rightIcon1,
                R.dimen.sushi_spacing_femto,
                highlightMargin,
                R.dimen.sushi_spacing_femto,
                highlightMargin,
            )

            // One container margin widens from femto to macro spacing only when the plain right
            // icon is also shown.
            ViewUtils.setMarginsFromDimens(
                rightIcon1Container,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                if (data.rightIconData != null) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
            )

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                rightIcon1,
                context.resources.getDimensionPixelOffset(ZTextView.Companion.getTextSizeRes(20)),
                context.resources.getDimensionPixelOffset(ZTextView.Companion.getTextSizeRes(24)),
                1,
                0
            )

            // The visibility check ties the pulse to the highlight being shown, so shouldAnimate
            // has no effect when shouldHide is true or null.
            if (highlightConfigData?.shouldAnimate == true && rightIcon1Highlight.visibility == View.VISIBLE) {
                scaleXAnimator = ObjectAnimator.ofFloat(rightIcon1Highlight, View.SCALE_X, scaleMax, scaleMin, scaleMax)
                scaleYAnimator = ObjectAnimator.ofFloat(rightIcon1Highlight, View.SCALE_Y, scaleMax, scaleMin, scaleMax)

                // A repeat count from the data replaces the default. For example, 0 gives a single
                // 1250 ms shrink-and-grow.
                scaleXAnimator?.repeatCount = highlightConfigData?.animRepeatCount ?: defaultRepeatCount
                scaleYAnimator?.repeatCount = highlightConfigData?.animRepeatCount ?: defaultRepeatCount

                animatorSet = AnimatorSet()
                animatorSet?.apply {
                    duration = animationDuration
                    animatorSet?.playTogether(scaleXAnimator, scaleYAnimator)
                    animatorSet?.start()
                }
            } else {
                // Cancels any pulse left from an earlier bind when this data does not ask for one.
                animatorSet?.cancel()
            }

        } ?: run {
            rightIcon1Container.visibility = View.GONE
            animatorSet?.cancel()
        }

        // Left icon
        data.leftIconData?.run {

            leftIcon.visibility = VISIBLE
            ViewUtils.setIconData(leftIcon, this)
            // The left container's background is cleared whenever a left icon is shown.
            leftContainer.background = null


        } ?: run {
            leftIcon.visibility = View.GONE
        }

        data.rightTag?.run {
            rightTag.visibility = View.VISIBLE
            // Micro spacing serves as both the tag's corner radius and its top and bottom padding,
            // set below; macro spacing is the side padding.
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

            // Fill from tagColorData, or white, and a pico-width stroke from borderColor, or green
            // 500.
            ViewUtils.setRoundedBackgroundWithBorder(
                rightTag,
                ViewUtils.getColorFromData(context, tagColorData)
                    ?: resources.getColor(R.color.sushi_white),
                cornerRadius,
                ViewUtils.getColorFromData(context, borderColor)
                    ?: resources.getColor(R.color.sushi_green_500),
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
                null
            )


            ViewUtils.setTextData(
                rightTag,
                ZTextData.Companion.create(
                    35,
                    tagText,
                )
            )
            rightTag.setPadding(horizontalPadding, cornerRadius.toInt(), horizontalPadding, cornerRadius.toInt())
        } ?: run {
            rightTag.visibility = View.GONE
        }

        // Only data with a click action makes the whole snippet clickable with a ripple. Otherwise
        // the listener is removed and the background cleared, so a reused view cannot stay
        // tappable.
        data.clickAction?.let {
            UiViewUtils.setRippleForegroundDefault(this)
            isClickable = true
            setOnClickListener {
                // The listener reports the data captured at bind time, not currentData.
                interaction?.onSnippetClick(data)
            }
        } ?: run {
            setOnClickListener(null)
            UiViewUtils.clearBackground(this)
            isClickable = false
        }

        // The footer image uses an aspect ratio of 1 when the data gives none.
        ViewUtils.loadImage(
            leftFooterImage,
            data.leftFooterImage,
            null,
            data.leftFooterImage?.aspectRatio ?: 1F,
        )

        topRightButton.setButtonData(data.topRightButton)

        // Only the left padding is replaced; the other three sides keep what setButtonData left.
        topRightButton.setPadding(
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_base),
            topRightButton.paddingTop,
            topRightButton.paddingRight,
            topRightButton.paddingBottom
        )

        // Without a click action the old listener is removed, so taps don't report an earlier
        // bind's action.
        data.topRightButton?.clickAction?.let { clickAction ->
            topRightButton.setOnClickListener {
                interaction?.onClickAction(clickAction)
            }
        } ?: run {
            topRightButton.setOnClickListener(null)
        }

        (data.subtitle_media)?.takeIf { it.type == "audio" }?.mediaData?.let {
            (it as? AudioMediaData)?.takeIf { it.url.isNullOrBlank().not() }?.run {
                // Reached only for media of type audio whose data is an AudioMediaData with a
                // non-blank URL. Every other case, including a missing lifecycle owner, hides the
                // control.
                if (lifecycleOwner != null) {
                    audioFab.visibility = VISIBLE
                    audioFab.bind(
                        data = this,
                        audioPlayerActions = audioPlayerVM,
                        lifecycleOwner = lifecycleOwner,
                    )
                } else {
                    audioFab.visibility = GONE
                }
            } ?: run {
                audioFab.visibility = GONE
            }
        } ?: run {
            audioFab.visibility = GONE
        }

        // A null container here hides the message box and both triangles.
        setupBottomContainer(data.bottomMessageContainer)

        (data.impressionAction)?.run {
            data.let {
                // The impression is sent only when the data has an impression action, isn't yet
                // marked as tracked and has impression tracking enabled.
                if (!it.isTracked && !it.disableImpressionTracking()) {
                    interaction?.onClickAction(it.impressionAction)
                }
            }
        }

        // Assigned last, so the bottom button listener and onDetachedFromWindow see this data only
        // after every section is bound.
        currentData = data
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
