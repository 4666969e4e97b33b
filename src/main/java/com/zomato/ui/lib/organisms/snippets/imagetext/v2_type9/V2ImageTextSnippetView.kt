/*
 * Fills a ConstraintLayout card from a V2ImageTextSnippetDataType9: it lays out the content
 * insets, shows a Lottie animation or a static image, an overlay image, texts and tags, an
 * optional checkbox row and bottom button with a loading state, and a background image or color.
 * The child views are looked up once, and every setData call rebinds them all. Taps on the button
 * and checkbox changes are passed to the interaction along with the last bound snippetData. The
 * overridden attach and detach hooks start and cancel the Lottie animation.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9

import android.animation.ValueAnimator
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.utils.LottieAnimationListener
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * interaction is a public var, so a host can attach or replace the callback after construction.
 * Both listeners read it at event time, so a null interaction silently drops events.
 */
class V2ImageTextSnippetView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextInteraction? = null
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    DataHolder<V2ImageTextSnippetDataType9>,
    ViewRenderer {

    // Pixel width of the border drawn by applyColors, used for both the checkbox container and the
    // card background.
    private val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)

    // Default width and height handed to SnippetTagHelper.calculateSize for the Lottie view,
    // before the animation's own sizes are applied.
    private val imageSizeSmall = ViewUtils2.getDimensionPixelOffset(R.dimen.size_52, context)

    // Size passed to UiViewUtils.setImageFrameLayout when the overlay image frame is laid out.
    private val imageSizeLarge = ViewUtils2.getDimensionPixelOffset(R.dimen.size_88, context)

    // A dimension resource id, not pixels. setData resolves it through
    // AtomicLibGlobals.getDimensionOffset and applies it to all four guidelines when layoutConfig
    // is absent.
    private val defaultPadding: Int = R.dimen.dimen_0

    init {
        // Must run before the findViewById property initializers below, because Kotlin runs
        // initializers and init blocks in declaration order; otherwise every lookup would find no
        // child.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_9, this)
    }

    val actionButton: ZButton = findViewById(R.id.action_button)

    private val bottomTag: ZTag = findViewById(R.id.bottom_tag)

    private val centerTag: ZTag = findViewById(R.id.center_tag)

    private  val buttonContainer: FrameLayout = findViewById(R.id.button_container)

    private val buttonProgressBar: ProgressBar = findViewById(R.id.button_progressbar)

    private  val checkBoxContainer: LinearLayout = findViewById(R.id.check_box_container)

    private  val checkBox: ZCheckBox = findViewById(R.id.checkbox)

    private  val checkBoxTitle: ZTextView= findViewById(R.id.checkbox_title)

    private val containerImage: ZRoundedImageView =
        findViewById(R.id.container_image)

    private val imageContainer: FrameLayout = findViewById(R.id.imageContainer)

    private val imageBottomTag: ZTag = findViewById(R.id.image_bottom_tag)

    private val overlayImage: ZRoundedImageView =
        findViewById(R.id.overlay_image)

    private val primarySubtitle: ZTextView =
        findViewById(R.id.subtitle1)

    private val secondarySubtitle: ZTextView =
        findViewById(R.id.subtitle2)

    private val title: ZTextView =
        findViewById(R.id.title)

    private val backgroundImage: ZRoundedImageView =
        findViewById(R.id.bg_image)

    private val lottieAnimation: ZLottieAnimationView = findViewById(R.id.container_lottie)

    // These four guidelines act as the card's inner padding, and setData moves them on every bind.
    private val topGuideline: Guideline = findViewById(R.id.top_guideline)
    private val bottomGuideline: Guideline = findViewById(R.id.bottom_guideline)
    private val startGuideline: Guideline = findViewById(R.id.start_guideline)
    private val endGuideline: Guideline = findViewById(R.id.end_guideline)

    // Holds the last bound data so the click listeners, resetActionButton and onAttachToWindow act
    // on the current item. It stays null until setData receives a non-null value.
    var snippetData: V2ImageTextSnippetDataType9? = null

    init {
        // Fills the parent's width and wraps its content's height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        actionButton.setOnClickListener {
            interaction?.onButtonClicked(snippetData, it)
        }

        // CompoundButton calls this listener for programmatic changes too, so the isChecked
        // assignment in setData also reaches onCheckBoxClicked whenever the state flips.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            interaction?.onCheckBoxClicked(snippetData, buttonView, isChecked)
        }
    }

    // A null or unresolvable color falls back to transparent for both fill and border. hasCorners
    // picks the base corner radius or square corners.
    private fun applyColors(view: View, bgColor: ColorData?, borderColor: ColorData?, hasCorners: Boolean) {
        val radius: Float
        if (hasCorners) {
            radius =  context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        } else {
            radius = 0f
        }
        val backgroundColor = ViewUtils2.resolveColor(context, bgColor)
            ?: ContextCompat.getColor(context, android.R.color.transparent)
        val colorBorder = ViewUtils2.resolveColor(context, borderColor)
            ?: ContextCompat.getColor(context, android.R.color.transparent)
        ViewUtils2.setRoundedRectBackground(
            view,
            backgroundColor,
            radius,
            colorBorder,
            strokeWidth
        )
    }

    // Puts the bottom area into its loading state: the spinner shows, the button text is cleared,
    // and checkbox taps are blocked. The button stays enabled unless isActionDisabled is exactly
    // 1, so a null flag counts as enabled.
    fun resetActionButton() {
        buttonProgressBar.visibility = View.VISIBLE
        actionButton.text = ""
        actionButton.isEnabled = snippetData?.bottomButton?.isActionDisabled != 1
        checkBox.isClickable = false
    }

    override fun onAttachToWindow() {
        // Replays only when the bound animation asks for it. It does nothing with no data, no
        // image data or no animation data.
        if (snippetData?.imageData?.animationData?.shouldPlayLottie() == true) {
            lottieAnimation.playAnimation()
        }
    }

    override fun onDetachFromWindow() {
        lottieAnimation.cancelAnimation()
    }

    // A null argument returns at once and leaves the views showing the previous item.
    override fun setData(data: V2ImageTextSnippetDataType9?) {
        (data ?: return).run {
            snippetData = this
            val layoutConfig= this.layoutConfig

            // With a layoutConfig, each side's inset is resolved separately. Without one, every
            // side gets the single default dimension.
            if(layoutConfig != null) {
                topGuideline.setGuidelineBegin(AtomicLibGlobals.getDimensionOffset(layoutConfig.paddingTop))
                bottomGuideline.setGuidelineEnd(AtomicLibGlobals.getDimensionOffset(layoutConfig.paddingBottom))
                startGuideline.setGuidelineBegin(AtomicLibGlobals.getDimensionOffset(layoutConfig.paddingStart))
                endGuideline.setGuidelineEnd(AtomicLibGlobals.getDimensionOffset(layoutConfig.paddingEnd))
            } else {
                val padding = AtomicLibGlobals.getDimensionOffset(defaultPadding)
                topGuideline.setGuidelineBegin(padding)
                bottomGuideline.setGuidelineEnd(padding)
                startGuideline.setGuidelineBegin(padding)
                endGuideline.setGuidelineEnd(padding)
            }

            // The Lottie branch is taken only when the animation URL is non-empty. Otherwise the
            // elvis run block shows the static image, which also happens when imageData itself is
            // null.
            imageData
                ?.animationData?.takeIf { !it.url.isNullOrEmpty() }
                ?.let { animationData ->
                    lottieAnimation.visibility = View.VISIBLE
                    containerImage.visibility = View.GONE
                    val w = animationData.width?.toInt()
                    val h = animationData.height?.toInt()
                    val hR = animationData.heightRatio
                    // The size comes from the small default plus the animation's own width, height
                    // and height ratio. Width and height are converted to Int first.
                    val (width, height) = SnippetTagHelper.calculateSize(
                        imageSizeSmall,
                        imageSizeSmall,
                        w,
                        h,
                        hR
                    )
                    // Layout params are changed only when the computed size differs from the
                    // current one.
                    if (lottieAnimation.layoutParams.height != height ||
                        lottieAnimation.layoutParams.width != width
                    ) {
                        lottieAnimation.layoutParams?.also { lp ->
                            lp.width = width
                            lp.height = height
                        }
                    }
                    with(lottieAnimation) {
                        setAnimationFromUrl(animationData.url)
                        // A missing repeat count becomes 0, so the animation plays once.
                        repeatCount = animationData.repeatCount ?: 0
                        repeatMode = ValueAnimator.RESTART
                        // Resetting before playing makes a recycled view start the new animation
                        // from its first frame.
                        resetAnimation()
                        playAnimation()
                        addAnimationListener(LottieAnimationListener(animationData))
                    }
                }
                ?: run {
                    lottieAnimation.visibility = View.GONE
                    UiViewUtils.setImageDimensions(
                        containerImage,
                        imageData,
                        1F,
                        R.dimen.size_52
                    )
                    ViewUtils2.setImageData(containerImage, imageData, 1F)
                }

            // The overlay image is bound and its frame sized on every call, whatever path the main
            // image took.
            ViewUtils2.setImageData(overlayImage, overlayImageData, 1F)
            UiViewUtils.setImageFrameLayout(imageContainer, overlayImage, overlayImageData, imageSizeLarge, false)

            ViewUtils2.setTextData(
                title,
                ZTextData.create(
                    34,
                    titleData,
                    textColor = R.color.sushi_black
                )
            )
            centerTag.setTagData(
                this.centerTagData,
                R.color.sushi_grey_600,
                R.color.sushi_white,
                R.color.sushi_grey_600
            )
            ViewUtils2.setTextData(
                primarySubtitle,
                ZTextData.create(
                    13,
                    this.subtitleData,
                    textColor = R.color.sushi_grey_800
                )
            )
            ViewUtils2.setTextData(
                secondarySubtitle,
                ZTextData.create(
                    24,
                    this.subtitle2Data,
                    textColor = R.color.sushi_orange_600
                )
            )
            bottomTag.setTagData(
                this.bottomTagData,
                R.color.sushi_grey_600,
                R.color.sushi_white,
                R.color.sushi_grey_600
            )
            imageBottomTag.setTagData(
                this.imageTagData,
                R.color.sushi_blue_050,
                R.color.sushi_blue_500,
                R.color.sushi_blue_200
            )
            // The checkbox row appears only when its title text is non-empty. The button container
            // shown here is set again by the bottomButton block below, so with no bottomButton it
            // still ends up hidden.
            checkBoxData?.takeIf {
                !it.titleData?.text.isNullOrEmpty()
            }
            ?.also { checkBoxData ->
                checkBoxContainer.visibility = View.VISIBLE
                buttonContainer.visibility = View.VISIBLE
                // LinkMovementMethod lets links in the parsed markdown title respond to taps.
                checkBoxTitle.movementMethod = LinkMovementMethod.getInstance()
                checkBoxTitle.text = ViewUtils2.parseMarkdownTextWithDefaults(
                    checkBoxTitle.context,
                    checkBoxData.titleData?.text?.plus("\n"),
                    true,
                    snippetData?.checkBoxData?.titleData?.markDownVersion
                )
                checkBoxTitle.scrollable = false

                val checkBoxTextColor = ViewUtils2.resolveColor(
                    checkBoxTitle.context,
                    snippetData?.checkBoxData?.titleData?.color
                ) ?: ContextCompat.getColor(checkBoxTitle.context, R.color.sushi_black)
                checkBoxTitle.setTextColor(checkBoxTextColor)
                // Only an explicit true checks the box; null or false leaves it unchecked.
                checkBox.isChecked = snippetData?.checkBoxData?.isChecked == true
            } ?: run {
                checkBoxContainer.visibility = View.GONE
                buttonContainer.visibility = View.GONE
            }

            this@run.bottomButton?.also {
                buttonContainer.visibility = View.VISIBLE
                // Missing type and size default to solid and large. The defaults are written into
                // the data object itself, so later reads see them.
                it.type = it.type ?: "solid"
                it.size = it.size ?: "large"
                it.isActionDisabled = it.isActionDisabled
                actionButton.setButtonData(snippetData?.bottomButton)
            } ?: run {
                buttonContainer.visibility = View.GONE
            }
            // A null showLoader counts as loading, like true. Only an explicit false shows the
            // button text and makes the checkbox clickable.
            if (snippetData?.showLoader != false) {
                resetActionButton()
            }else {
                buttonProgressBar.visibility = View.GONE
                checkBox.isClickable = true
                actionButton.text = snippetData?.bottomButton?.text
                actionButton.isEnabled = snippetData?.bottomButton?.isActionDisabled != 1
            }
            // Runs even when the checkbox row is hidden. A missing fill or border color defaults
            // to yellow 050 for each, with square corners.
            applyColors(
                checkBoxContainer,
                checkBoxData?.bgColor?: ColorData("yellow","050"),
                checkBoxData?.borderColor?: ColorData("yellow","050"),
                false
            )

            // Background priority: a non-empty image URL first, then snippetBgColor drawn with
            // rounded corners and borderColor, then no background at all.
            val bgImage = snippetData?.bgImageData?.takeIf { !it.url.isNullOrEmpty() }
            if(bgImage != null) {
                backgroundImage.visibility = View.VISIBLE
                ViewUtils2.loadImage(
                    backgroundImage,
                    ZImageData.create(snippetData?.bgImageData), null
                )
            } else {
                backgroundImage.visibility = View.GONE
                if(snippetData?.snippetBgColor!= null) {
                    applyColors(this@V2ImageTextSnippetView, snippetData?.snippetBgColor, snippetData?.borderColor, true)
                } else {
                    // Clearing the background stops a reused view from keeping the previous item's
                    // color.
                    this@V2ImageTextSnippetView.background = null
                }
            }
        }
    }
}
