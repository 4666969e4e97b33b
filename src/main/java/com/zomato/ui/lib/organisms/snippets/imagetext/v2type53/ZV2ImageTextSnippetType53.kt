/*
 * Binds a V2ImageTextSnippetDataType53 onto a fixed inflated layout: title, three subtitles, an
 * image or Lottie animation, a button, left or right tags, and a background made of a gradient,
 * ripple, image or animation. setData is the entry point. It stores the data, styles each child in
 * turn, then passes the left or the right timer to bindTimerTag. bindTimerTag subscribes this view
 * to a shared GlobalTimer, and each onTick call rewrites the tag text and decides whether the tag
 * is shown. Window attach and detach add and remove that subscription, and a click hands the last
 * bound data to the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type53

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.getThemeColor
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.getFormattedText
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.getTextSizeType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.initView
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.prepareInitTracking
import com.zomato.ui.atomiclib.utils.rv.helper.DataBinder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setCornerRadius
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setRippleWithBgAndBorder
import com.zomato.ui.atomiclib.utils.setRoundedCorners
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.showIconTextWithFontSize
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.utils.setImageDimensions
import java.text.DecimalFormat

/**
 * DataBinder lets a list renderer push data in through setData. TickListener delivers countdown
 * ticks, and WindowAttachListener ties the timer subscription to whether the view is attached.
 */
class ZV2ImageTextSnippetType53 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interactionListener: SnippetClickListener? = null
) : FrameLayout(ctx, attrs, defStyle),
    DataBinder<V2ImageTextSnippetDataType53>, GlobalTimer.TickListener, WindowAttachListener {

    /**
     * Receives the bound data on click; the click handler in init calls it only when snippetData
     * is non-null.
     */
    interface SnippetClickListener {
        fun v2ImageTextSnippetType53SnippetClick(item: V2ImageTextSnippetDataType53?)
    }

    /**
     * The timer this view currently subscribes to. bindTimerTag replaces it whenever a TimerData
     * with a start time is bound, and the attach and detach callbacks use it to resubscribe and
     * unsubscribe.
     */
    private var timer: GlobalTimer? = null

    private val bgImage: ZRoundedImageView
    private val bgLottieView: ZLottieAnimationView
    private val buttonText: ZTextView
    private val image: ZRoundedImageView
    private val leftContainer: LinearLayout
    private val leftTag: ZImageTagView
    /**
     * Shown in place of image when the image data carries an animation URL; its height is set from
     * its measured width after layout.
     */
    val lottieView: ZLottieAnimationView
    private val rightTag: ZImageTagView
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    /**
     * Only shown beside rightTag; updateViewVisibility and the timer branch of setData keep it in
     * step with that tag.
     */
    private val tagTriangleView: View
    private val title: ZTextView
    private val titleLeftImage: ZRoundedImageView
    private val subtitleContainer: FrameLayout
    private val subtitle3: ZTextView
    private val tiltedView: View
    private val root: ConstraintLayout

    init {
        // Inflation must come before the lookups below, which find the inflated children inside
        // this FrameLayout.
        inflate(ctx, R.layout.layout_v2_image_text_snippet_type_53, this)
        bgImage = findViewById(R.id.bgImage)
        bgLottieView = findViewById(R.id.bgLottieView)
        buttonText = findViewById(R.id.buttontext)
        image = findViewById(R.id.image)
        leftContainer = findViewById(R.id.leftContainer)
        leftTag = findViewById(R.id.leftTag)
        lottieView = findViewById(R.id.lottieView)
        rightTag = findViewById(R.id.rightTag)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        tagTriangleView = findViewById(R.id.tag_triangle_view)
        title = findViewById(R.id.title)
        titleLeftImage = findViewById(R.id.title_left_image)
        subtitleContainer = findViewById(R.id.subtitle_container)
        subtitle3 = findViewById(R.id.subtitle3)
        tiltedView = findViewById(R.id.tiltedView)
        root = findViewById(R.id.root)

        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Lets children draw past this view's bounds and padding instead of being cut off.
        clipChildren = false
        clipToPadding = false
        initView(root)
        initView(tiltedView)

        setOnClickListener {
            // Reads snippetData when the click happens, so the listener gets the data from the
            // most recent setData call.
            val data = snippetData
            if (data != null) {
                getInteraction()?.v2ImageTextSnippetType53SnippetClick(data)
            }
        }
    }

    /**
     * These properties are initialised after the init block because Kotlin runs initialisers in
     * declaration order, so init must not read them.
     */
    var snippetData: V2ImageTextSnippetDataType53? = null
    private val constraintSet = ConstraintSet()
    private val defaultAspectRatio = 1f
    private val spacingBase = getDimenPixelOffset(R.dimen.sushi_spacing_base, context)
    private val spacingMacro = getDimenPixelOffset(R.dimen.sushi_spacing_macro, context)
    private val size20 = getDimenPixelOffset(R.dimen.size_20, context)
    private val size24 = getDimenPixelOffset(R.dimen.size_24, context)
    private val size28 = getDimenPixelOffset(R.dimen.size_28, context)
    private val spacingFemto = getDimenPixelOffset(R.dimen.sushi_spacing_femto, context)
    /**
     * One third of the screen width after removing a base spacing on each side, for example (1080
     * - 2 * 16) / 3 = 349 px if the base spacing were 16 px. It is used as the image width when
     * the data gives no height.
     */
    private val imageWidth: Int = (getScreenWidth(context) - spacingBase * 2) / 3

    /**
     * The root parameter shadows the root field and means the tag view being toggled. When
     * showing, the triangle follows rightTag's current visibility, so showing leftTag keeps the
     * triangle hidden unless rightTag is visible. When hiding, the triangle is always hidden.
     */
    fun updateViewVisibility(root: View, showRoot: Boolean) {
        if (showRoot) {
            root.visibility = View.VISIBLE
            if (rightTag.visibility == VISIBLE) {
                tagTriangleView.visibility = View.VISIBLE
            } else {
                tagTriangleView.visibility = View.GONE
            }
        } else {
            root.visibility = View.GONE
            tagTriangleView.visibility = View.GONE
        }
    }

    /**
     * Binds a tag with static text, giving it a femto minimum width, micro horizontal padding and
     * pico vertical padding, and then shows it.
     */
    fun bindTagPlain(data: TimerData, view: ZImageTagView) {
        view.minimumWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        view.bindTag(data)
        view.setPadding(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        updateViewVisibility(view, true)
    }

    /**
     * With a start time, this moves the subscription to a timer from the registry. If the registry
     * returns no timer, the tag shows the end-state title as static text. Without a start time, a
     * tag is bound only when tagText exists; otherwise the view's visibility is left as it was.
     */
    fun bindTimerTag(data: TimerData, view: ZImageTagView) {
        val startTime = data.startTime
        if (startTime != null) {
            // Unsubscribing from the previous timer first means that timer stops calling onTick on
            // this view after a rebind.
            timer?.removeSubscriber(this)
            timer = GlobalTimer.registry.getOrCreateTimer(
                GlobalTimer.InitModel(
                    data,
                    GlobalTimer.defaultInterval,
                    snippetData?.identificationData?.id ?: "v2_image_text_snippet_type_53"
                )
            )
            timer?.let {
                it.addSubscriber(this)
                // With a running timer, the tag is only shown here; its text is written by onTick.
                updateViewVisibility(view, true)
            } ?: run {
                // Without a running timer the tag falls back to the end-state text
                data.tagText = data.timerEndText?.title
                bindTagPlain(data, view)
            }
        } else if (data.tagText != null) {
            bindTagPlain(data, view)
        }
    }

    fun getInteraction(): SnippetClickListener? = interactionListener

    override fun onAttachToWindow() {
        // Resubscribes when the view is attached again, for example after a recycled row scrolls
        // back into view.
        timer?.addSubscriber(this)
    }

    override fun onDetachFromWindow() {
        // Stops ticks while the view is off screen; timer is kept so that attaching again can
        // resubscribe.
        timer?.removeSubscriber(this)
    }

    override fun onTick(millisUntilFinished: Long, data: TimerData) {
        // The tag that shows the timer depends on which timer the snippet carries
        val rightTagView: ZImageTagView? = when {
            snippetData?.leftTimer != null -> leftTag
            snippetData?.rightTimer != null -> rightTag
            else -> null
        }
        // endTime is in seconds and is compared in milliseconds. Time at or above that threshold
        // shows the countdown; time between zero and the threshold shows the end text; anything
        // else hides the tag. A null endTime counts as 0, so a tick of exactly 0 ms still lands in
        // this branch and shows "ENDS IN 00m:00s".
        if (millisUntilFinished >= (data.endTime ?: 0L) * 1000) {
            // Hours wrap at 24, so 90,000,000 ms (25 h) shows as 01h.
            val hours = millisUntilFinished / (1000 * 60 * 60) % 24
            val minutes = millisUntilFinished / (1000 * 60) % 60
            val seconds = millisUntilFinished / 1000 % 60
            // Pads each part to two digits, so 5 is written as "05".
            val decimalFormat = DecimalFormat("00")
            // 3,723,000 ms gives 1 h, 2 m and 3 s, which reads "ENDS IN 01h:02m:03s". 125,000 ms
            // has no hours and reads "ENDS IN 02m:05s".
            if (hours > 0) {
                // The text is written into the timer's TimerData object, and nothing is written
                // when tagText is null.
                data.tagText?.text =
                    "ENDS IN ${decimalFormat.format(hours)}h:${decimalFormat.format(minutes)}m:${
                        decimalFormat.format(
                            seconds
                        )
                    }s"
            } else {
                data.tagText?.text =
                    "ENDS IN ${decimalFormat.format(minutes)}m:${decimalFormat.format(seconds)}s"
            }
            rightTagView?.bindTag(data)
            // Countdown tags use nano vertical padding, while bindTagPlain uses pico.
            rightTagView?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
            rightTagView?.let {
                updateViewVisibility(it, true)
            }
        } else if (millisUntilFinished > 0 && millisUntilFinished <= (data.endTime ?: 0L) * 1000) {
            // In the final window before the end, the tag shows the end-state title instead of a
            // countdown.
            data.tagText?.text = data.timerEndText?.title?.text
            rightTagView?.bindTag(data)
            rightTagView?.minimumWidth = Int.MIN_VALUE
            rightTagView?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
            rightTagView?.let {
                updateViewVisibility(it, true)
            }
        } else {
            // A time at or below zero, or below the threshold without being positive, hides the
            // tag and the triangle.
            rightTagView?.let {
                updateViewVisibility(it, false)
            }
        }
    }

    override fun onFinish(data: TimerData) {
    }

    /**
     * A null value clears snippetData and returns, so the child views keep whatever was bound
     * before.
     */
    override fun setData(data: V2ImageTextSnippetDataType53?) {
        snippetData = data
        val item = data ?: return

        // Only the presence of tiltedBgColor is checked here. It shows the tilted view with the
        // data's corner radius in dp, or size18 when that is missing, and gives this view wider
        // margins than the femto margins used otherwise.
        item.tiltedBgColor?.let {
            tiltedView.visibility = View.VISIBLE
            setCornerRadius(
                item.cornerRadius?.dpToPx() ?: getDimenPixelOffset(R.dimen.size18, context),
                0,
                tiltedView
            )
            this.setMargins(size24, size28, size24, size20)
        } ?: run {
            tiltedView.visibility = View.GONE
            this.setMargins(spacingFemto, spacingFemto, spacingFemto, spacingFemto)
        }

        titleLeftImage.setImageDimensions(item.titleData?.prefixImage, R.dimen.size_24, R.dimen.size_22)
        titleLeftImage.loadImage(item.titleData?.prefixImage, null)

        title.apply {
            // The font's size type is used only when the font has a non-empty weight, with 31 as
            // the fallback. It sets only the upper bound of auto-size, because the text itself is
            // always created with type 31.
            val titleFont = item.titleData?.font
            val titleTextType = if (!titleFont?.weight.isNullOrEmpty() && titleFont != null) {
                getTextSizeType(titleFont) ?: 31
            } else {
                31
            }
            // Auto-size is turned off before the text is set, so the text goes in at its base
            // size. It is turned back on below unless shouldNotAdjustFontSize is true.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextData(
                ZTextData.create(
                    31,
                    item.titleData,
                    colorResId = R.color.sushi_white,
                    maxLines = 1
                )
            )
            if (item.titleData?.shouldNotAdjustFontSize != true) {
                // The size shrinks in 1 px steps between the size for type 30 and the size for
                // titleTextType, to keep the text on one line.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(30)),
                    context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(titleTextType)),
                    1,
                    0
                )
            }
            requestLayout()
        }

        item.subtitleData?.apply {

            // A gradient colour puts the subtitle inside a rounded, padded pill with extra top and
            // bottom margins. Without one, the container gets femto padding and margins.
            item.subtitle1GradientColorData?.let {
                subtitleContainer.setGradientBackground(
                    it,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
                setCornerRadius(spacingBase, spacingFemto, subtitleContainer)
                subtitleContainer.setPadding(spacingBase, spacingMacro, spacingBase, spacingMacro)
                subtitleContainer.setMargins(
                    spacingFemto,
                    getDimenPixelOffset(R.dimen.size_12, context),
                    spacingFemto,
                    getDimenPixelOffset(R.dimen.sushi_spacing_macro, context)
                )
            } ?: run {
                subtitleContainer.setPadding(spacingFemto, spacingFemto, spacingFemto, spacingFemto)
                subtitleContainer.setMargins(spacingFemto, spacingFemto, spacingFemto, spacingFemto)
            }

            subtitleContainer.visibility = View.VISIBLE
            subtitle.visibility = View.VISIBLE
            // Plain text uses type 48 and auto-sizes down to type 40. When either icon is present,
            // the text is drawn with an icon instead.
            if (prefixIcon == null && suffixIcon == null) {
                subtitle.setTextData(
                    ZTextData.create(
                        48,
                        item.subtitleData,
                        colorResId = R.color.sushi_white,
                        maxLines = 2
                    )
                )
                val subtitleFont = font
                val subtitleTextType = if (!subtitleFont?.weight.isNullOrEmpty() && subtitleFont != null) {
                    getTextSizeType(subtitleFont) ?: 48
                } else {
                    48
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    subtitle,
                    context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(40)),
                    context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(subtitleTextType)),
                    1,
                    0
                )
                requestLayout()
            } else {
                // The prefix icon is used when its code is not blank, otherwise the suffix icon.
                // The text size type defaults to 13 and the icon size to 12. The colour falls back
                // to black, unlike the white fallback used for the other texts.
                val showPrefix = !(prefixIcon?.code).isNullOrBlank()
                subtitle.showIconTextWithFontSize(
                    showPrefix,
                    (if (showPrefix) prefixIcon?.code else suffixIcon?.code).orEmpty(),
                    text.orEmpty(),
                    getDimenPixelOffset(
                        ZTextView.getTextSizeRes(font?.let { getTextSizeType(it) } ?: 13),
                        context
                    ).toFloat(),
                    getColorFromData(context, color) ?: ContextCompat.getColor(context, R.color.sushi_black),
                    iconSize = font?.let { getTextSizeType(it) } ?: 12
                )

                subtitle.maxLines = maxLines ?: 2
            }
        } ?: run {
            subtitle.visibility = View.GONE
            subtitleContainer.visibility = View.GONE
        }

        subtitle2.apply {
            // Icon colour comes from the prefix icon, else from the suffix icon
            val iconColor = getColorFromData(context, item.subtitle2Data?.prefixIcon?.color)
                ?: getColorFromData(context, item.subtitle2Data?.suffixIcon?.color)
            compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.size_3)
            // The text is rebuilt with both icon codes even when subtitle2Data is null, and the
            // icon size is fixed at sushi_textsize_100.
            text = ViewUtils2.createIconSequence(
                context,
                getFormattedText(context, item.subtitle2Data?.text, false),
                getColorFromData(context, item.subtitle2Data?.color) ?: resources.getColor(R.color.sushi_white),
                item.subtitle2Data?.suffixIcon?.code,
                item.subtitle2Data?.prefixIcon?.code,
                textSize,
                false,
                iconColors = intArrayOf(iconColor ?: ContextCompat.getColor(context, R.color.sushi_white)),
                iconSizes = floatArrayOf(resources.getDimension(R.dimen.sushi_textsize_100))
            )
            setTextColor(
                getColorFromData(context, item.subtitle2Data?.color) ?: resources.getColor(R.color.sushi_white)
            )
            val subtitle2Font = item.subtitle2Data?.font
            val subtitle2TextType = if (!subtitle2Font?.weight.isNullOrEmpty() && subtitle2Font != null) {
                getTextSizeType(subtitle2Font) ?: 22
            } else {
                22
            }
            // The default is one line, auto-sized between type 20 and the font's size type, which
            // defaults to 22.
            maxLines = item.subtitle2Data?.maxLines ?: 1
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(20)),
                context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(subtitle2TextType)),
                1,
                0
            )
            requestLayout()
        }

        subtitle3.setTextData(
            ZTextData.create(
                23,
                item.subtitle3Data
            )
        )

        item.imageData?.let {
            // An animation URL takes precedence over an image URL; with neither, both the image
            // and the animation are hidden.
            if (!it.animationData?.url.isNullOrEmpty()) {
                image.visibility = View.GONE
                lottieView.visibility = View.VISIBLE
                lottieView.setAnimationFromUrl(it.animationData?.url)
                lottieView.repeatCount = LottieDrawable.INFINITE
                lottieView.playAnimation()
                // The height is set after layout so that the width is known. A width of 300 px
                // with an aspect ratio of 1.5 gives a height of 200 px.
                lottieView.post {
                    lottieView.layoutParams?.let { params ->
                        params.height = (lottieView.width / (it.aspectRatio ?: defaultAspectRatio)).toInt()
                        lottieView.layoutParams = params
                    }
                }
            } else if (!it.url.isNullOrEmpty()) {
                lottieView.visibility = View.GONE
                image.loadImage(item.imageData, null)
            } else {
                lottieView.visibility = View.GONE
                image.visibility = View.GONE
            }

            image.layoutParams?.apply {
                val aspectRatio: Float = it.aspectRatio ?: defaultAspectRatio

                // With a height in the data, the width follows it: a height of 200 px at ratio 1.5
                // gives a width of 300 px. Without a height, the width is imageWidth and the
                // height is imageWidth / ratio.
                if (it.height != null) {
                    height = it.height?.dpToPx() ?: resources.getDimensionPixelOffset(R.dimen.size_150)
                    width = (height * aspectRatio).toInt()
                } else {
                    height = (imageWidth / aspectRatio).toInt()
                    width = imageWidth
                }
            }
            // Copies root's current constraints, re-anchors only the image, and applies the result
            // back so the other constraints are kept.
            constraintSet.clone(root)
            // When centred, the image is pinned to the parent's top with a base end margin.
            // Otherwise the top link is removed and the end margin is dimen_0.
            if (item.shouldCenterRightImage == true) {
                constraintSet.connect(image.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(
                    image.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    image.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                )
            } else {
                constraintSet.clear(image.id, ConstraintSet.TOP)
                constraintSet.connect(
                    image.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    image.context.resources.getDimensionPixelSize(R.dimen.dimen_0)
                )
            }
            constraintSet.applyTo(root)
        } ?: run {
            lottieView.visibility = View.GONE
            image.visibility = View.GONE
        }

        // The text colour and background are applied only when their colour data resolves;
        // otherwise the button keeps its current styling.
        val buttonData = item.buttonData
        if (buttonData != null) {
            buttonText.visibility = View.VISIBLE

            buttonText.setTextViewType(42)
            buttonText.setText(buttonData.text)
            buttonText.setTextViewType(42)
            getColorFromData(context, item.buttonData?.color)?.let {
                buttonText.setTextColor(it)
            }
            getColorFromData(buttonText.context, item.buttonData?.bgColor)?.let {
                setRoundedBackground(
                    buttonText.context.resources.getDimension(R.dimen.size_4),
                    it,
                    buttonText
                )
            }
        } else {
            buttonText.visibility = View.GONE
        }

        // Only one tag is used. A left timer hides the right tag and the triangle, and a right
        // timer hides the left tag.
        data.leftTimer.let {
            if (it != null) {
                bindTimerTag(it, leftTag)

                rightTag.visibility = View.GONE
                tagTriangleView.visibility = View.GONE
            } else {
                data.rightTimer.let { timer ->
                    if (timer != null) {
                        // Rotating and mirroring turns the triangle to sit beside the right tag.
                        tagTriangleView.rotationY = 180f
                        tagTriangleView.rotation = 90f
                        bindTimerTag(timer, rightTag)
                        tagTriangleView.visibility = View.VISIBLE
                    } else {
                        rightTag.visibility = View.GONE
                        tagTriangleView.visibility = View.GONE
                    }
                }
                leftTag.visibility = View.GONE
            }
        }

        // The corner radius and border are written into the gradient data object itself before it
        // paints root, and the image gets the same radius in px.
        item.gradientColorData?.let {
            data.cornerRadius?.let { radius ->
                image.setCornerRadius(radius.dpToPx())
                it.cornerRadius = radius.dpToPx().toFloat()
            }
            data.borderColor?.let { color ->
                it.strokeColor = ZColorData.create(color)
                it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            }
            root.setGradientBackground(it, orientation = GradientDrawable.Orientation.LEFT_RIGHT)
        } ?: run {
            data.cornerRadius?.let {
                image.setCornerRadius(it)
                root.setRippleWithBgAndBorder(
                    bgColorInt = getColorFromData(context, data.snippetBgColor)
                        ?: getThemeColor(R.attr.themeColor050, context),
                    borderRadius = it.dpToPx().toFloat(),
                    borderColorInt = getColorFromData(context, data.borderColor)
                        ?: getThemeColor(R.attr.themeColor100, context),
                    borderThickness = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
            } ?: run {
                background = null
            }
        }

        // The height is computed only when bgImage has already been measured, as on a rebind; on
        // the first bind the width is 0 and the layout height is left alone. A width of 1000 px
        // with a ratio of 2.5 gives 400 px.
        if (bgImage.measuredWidth != 0) {
            if (data.bgImageData?.aspectRatio != null) {
                val params = bgImage.layoutParams
                params.height = (bgImage.measuredWidth / (data.bgImageData?.aspectRatio?.toFloat() ?: 1f)).toInt()
                bgImage.layoutParams = params
            }
        }

        bgImage.loadImage(data.bgImageData, null)

        // leftContainer gets size_12 margins on every side.
        ViewUtils2.setMarginsFromResources(leftContainer, R.dimen.size_12, R.dimen.size_12, R.dimen.size_12, R.dimen.size_12)

        data.bgAnimation?.let {
            bgLottieView.visibility = View.VISIBLE
            bgLottieView.repeatCount = it.repeatCount ?: LottieDrawable.INFINITE
            // The listener is added before the URL is set, so it is in place when the composition
            // loads. The repeat count defaults to infinite.
            bgLottieView.addLottieOnCompositionLoadedListener {
                bgLottieView.playAnimation()
            }
            bgLottieView.setAnimationFromUrl(it.url)
        } ?: run {
            bgLottieView.visibility = View.GONE
        }

        // Tracking is prepared with the bound data on the root, on both background views and on
        // the image animation.
        for (view in listOf(root, bgImage, bgLottieView, lottieView)) {
            view.prepareInitTracking(data)
        }
    }
}
