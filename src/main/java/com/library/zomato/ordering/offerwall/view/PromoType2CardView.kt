/*
 * Renders one promo card: a rounded, shadowed container with a coloured left strip, a title and
 * subtitle, an optional code box with image and tag text, a know-more button, and a bottom row
 * with a message, an apply button, a shimmer and a progress spinner. setData binds a
 * PromoSnippetDataType2 and sets the visibility of the optional parts. The stored data is what
 * handleRightButtonClick later reads to choose between applying the promo, nudging the bottom
 * message and handing the click action to the listener. onMeasure records the card size in
 * cardBounds, and onDraw uses it to punch a half-circle notch into each side edge at the
 * separator's height, relying on the hardware layer set up in init.
 */
package com.library.zomato.ordering.offerwall.view

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.material.button.MaterialButton
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.menucart.gold.views.ClickDispatcher
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.UiViewUtils

class PromoType2CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: PromoSnippetType2View.Listener? = null,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val miniSpacing =
        resources.getDimension(R.dimen.sushi_spacing_mini)
    private val microPadding = resources.getDimension(R.dimen.sushi_spacing_femto)
    private val leftStripRadius = resources.getDimension(R.dimen.sushi_spacing_nano)
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val whiteColor =
        ContextCompat.getColor(context, R.color.sushi_white)
    private val grey200Color =
        ContextCompat.getColor(context, R.color.sushi_grey_200)
    private val radius = resources.getDimension(R.dimen.sushi_spacing_macro)
    private val microSpacing = resources.getDimension(R.dimen.sushi_spacing_extra)
    private val halfStrokeWidth =
        resources.getDimensionPixelSize(R.dimen.dimen_point_four)
    private val dividerStrokeWidth =
        resources.getDimensionPixelSize(R.dimen.dimen_point_seven)
    private val nanoSpacing = resources.getDimension(R.dimen.sushi_spacing_nano)

    /**
     * The child view references are filled once in init after the layout is inflated; every later
     * use goes through a safe call, so a view missing from the layout is skipped rather than
     * causing a failure.
     */
    private var leftStrip: View? = null

    private var titleView: ZTextView? = null

    private var subtitleView: ZTextView? = null

    private var promoContainer: LinearLayout? = null

    private var promoImage: ZRoundedImageView? = null

    private var displayCodeTitle: ZTextView? = null

    private var knowMoreButton: ZButton? = null

    private var separator: ZSeparator? = null

    private var bottomTitle: ZTextView? = null

    private var applyButton: ZButton? = null

    private var bottomShimmer: ShimmerView? = null

    private var progressView: ZProgressView? = null

    /**
     * Holds the last value passed to setData; handleRightButtonClick reads its loader flag, bottom
     * button action and voucher state, so a click reflects whatever was bound most recently.
     */
    var promoSnippetData: PromoSnippetDataType2? = null

    /**
     * Set to the full measured size in onMeasure and read by onDraw for the card edges; it stays
     * an empty rect until the first measure pass.
     */
    var cardBounds: Rect = Rect()
    val outlinePath: Path = Path()
    var borderPaint: Paint = Paint()
    val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius in whole pixels of each side notch, used both for the cleared circle and for the
     * circle added to the outline path.
     */
    var circleRadius: Int

    companion object{
        const val DEFAULT_FLAG = 0
    }

    init {

        val borderColor = ContextCompat.getColor(
            context,
            R.color.color_transparent
        )
        circleRadius = ViewUtils.getDimensionPixelSize(
            R.dimen.sushi_spacing_macro,
            context
        )

        borderPaint = Paint().apply {
            color = borderColor
        }
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.strokeWidth = 3f

        // A hardware layer gives this view its own offscreen buffer, so the CLEAR xfermode on
        // clearPaint erases pixels of that buffer, and the notches show what lies behind the card
        // once the layer is composited.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        clearPaint.isAntiAlias = true

        // Inflating with this view as the root attaches the layout's children directly to the
        // card, so every findViewById call below has to come after it.
        inflate(context, R.layout.layout_promo_card_type_2, this)
        id = R.id.root_view
        leftStrip = findViewById(R.id.left_strip)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        promoContainer = findViewById(R.id.promo_container)
        promoImage = findViewById(R.id.promo_image)
        displayCodeTitle = findViewById(R.id.display_code_title)
        knowMoreButton = findViewById(R.id.know_more_button)
        separator = findViewById(R.id.separator)
        bottomTitle = findViewById(R.id.bottom_title)
        applyButton = findViewById(R.id.apply_button)
        bottomShimmer = findViewById(R.id.promo_bottom_container_shimmer)
        progressView = findViewById(R.id.progress)

        ViewUtils.setRoundedBackgroundWithStroke(
            this,
            whiteColor,
            microSpacing,
            grey200Color,
            halfStrokeWidth
        )

        // Top padding uses the smaller microSpacing, while the sides and bottom use
        // horizontalPadding.
        setPadding(
            horizontalPadding,
            microSpacing.toInt(),
            horizontalPadding,
            horizontalPadding
        )
        // Children and padding are not clipped, and the elevation combined with grey-400 shadow
        // colours gives the card its shadow.
        clipChildren = false
        clipToPadding = false
        elevation = nanoSpacing

        ViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            ContextCompat.getColor(context, R.color.sushi_grey_400)
        )

        // The corner radii are x,y pairs in clockwise order from top-left: microPadding on the two
        // left corners and leftStripRadius on the two right ones.
        ViewUtils.setBackgroundWithCornerRadii(
            ContextCompat.getColor(
                context,
                R.color.sushi_blue_500
            ),
            leftStrip,
            floatArrayOf(
                microPadding, microPadding, // Top-left
                leftStripRadius, leftStripRadius, // Top-right
                leftStripRadius, leftStripRadius, // Bottom-right
                microPadding, microPadding // Bottom-left
            )
        )

        // on card click
        setOnClickListener(SwitchingClickListener(this, 16))
        // The card root, code box, know-more button and apply button each get a different
        // dispatcher type, constructed with this card and its own integer.
        promoContainer?.setOnClickListener(TipsClickHandler(this, 19))
        knowMoreButton?.setOnClickListener(ClickDispatcher(this, 15))
        applyButton?.setOnClickListener(ViewClickDispatcher(this, 11))
        UiViewUtils.applyRippleColor(this, R.color.sushi_grey_100)
    }

    /**
     * Adds one side edge to path, broken at the separator: a line from top down to the separator's
     * y, a full circle of circleRadius around that point, then a line from just below the circle
     * to bottom. It also clears the same circle on canvas with clearPaint, and that clearing is
     * what makes the notch visible. For example, at x 0 with separator y 120 and radius 8, the
     * path runs from 0 to 120, adds the circle, and resumes at 128; everything within 8 pixels of
     * (0,120) is erased, half of it inside the card.
     */
    fun drawCutout(
        x: Float,
        top: Float,
        bottom: Float,
        canvas: Canvas,
        path: Path,
    ) {
        // View.y is the separator's top plus its translation, relative to this card; with no
        // separator it falls back to 0, which places the notch at the very top.
        val separatorCenterY = (separator?.y ?: 0f)

        path.moveTo(x, top)
        path.lineTo(x, separatorCenterY)
        // addCircle starts a new closed contour, so the moveTo that follows is needed to resume
        // the edge below the circle.
        path.addCircle(x, separatorCenterY, circleRadius.toFloat(), Path.Direction.CW)
        canvas.drawCircle(x, separatorCenterY, circleRadius.toFloat(), clearPaint)
        path.moveTo(x, separatorCenterY + circleRadius)
        path.lineTo(x, bottom)
    }

    /**
     * Decides what a tap on the bottom-right button does, and ignores taps while a loader is
     * showing. When the button has a click action, its actionType picks the outcome:
     * apply_promo_code forwards to onApplyPromoClicked, nudge_bottom_container plays the nudge
     * animator on bottomTitle, and any other type shows the spinner, hides the apply button and
     * passes the action to resolveClickAction. Only when there is no button or no action does the
     * voucher's isEnabled flag decide between applying and nudging.
     */
    fun handleRightButtonClick() {
        if (promoSnippetData?.showLoader == true) return

        val rightButton = promoSnippetData?.bottomContainer?.rightButton
        if (rightButton != null) {
            val action = rightButton.clickAction
            if (action != null) {
                when (action.actionType) {
                    "apply_promo_code" -> {
                        interaction?.onApplyPromoClicked(promoSnippetData)
                        return
                    }
                    "nudge_bottom_container" -> {
                        NitroClickFeedback.getNudgeAnimator(bottomTitle).start()
                        return
                    }
                    else -> {
                        // The button becomes INVISIBLE rather than GONE, so it keeps its layout
                        // space while the spinner shows, matching what setData does for
                        // showLoader.
                        progressView?.visibility = VISIBLE
                        applyButton?.visibility = INVISIBLE
                        interaction?.resolveClickAction(promoSnippetData, action)
                        return
                    }
                }
            }
        }

        // Without a click action, apply the promo based on the voucher status
        val isValidToApply = promoSnippetData?.voucher?.isEnabled == true
        if (isValidToApply) {
            interaction?.onApplyPromoClicked(promoSnippetData)
        } else {
            // Nudge the bottom title when the voucher is not enabled
            NitroClickFeedback.getNudgeAnimator(bottomTitle).start()
        }
    }

    /**
     * outlinePath is reset at the start of each draw, so segments never pile up across frames.
     * borderPaint uses a transparent colour, so the stroked outline is not visible. The cutouts
     * work through the clearPaint circles alone.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // onMeasure sets the bounds from 0,0, so left and top are 0, and right and bottom are the
        // measured width and height.
        val left = cardBounds.left.toFloat()
        val right = cardBounds.right.toFloat()
        val top = cardBounds.top.toFloat()
        val bottom = cardBounds.bottom.toFloat()

        // Draw the full outline
        outlinePath.reset()
        // The outline is built edge by edge: top, right side with its notch, bottom, then left
        // side with its notch. Each moveTo starts a separate segment rather than continuing one
        // closed shape.
        outlinePath.moveTo(left, top)
        outlinePath.lineTo(right, top)

        outlinePath.moveTo(right, top)
        drawCutout(right, top, bottom, canvas, outlinePath)

        outlinePath.lineTo(right, bottom)

        outlinePath.moveTo(right, bottom)
        outlinePath.lineTo(left, bottom)

        outlinePath.moveTo(left, top)
        drawCutout(left, top, bottom, canvas, outlinePath)

        outlinePath.lineTo(left, bottom)

        canvas.drawPath(outlinePath, borderPaint)
    }

    /**
     * cardBounds is refreshed on every measure pass so that onDraw uses the latest measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        cardBounds.set(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Binds data to every part of the card. A null argument still runs each step: the text views
     * receive ZTextData created from null, the code box is hidden, and the bottom row is shown
     * with no shimmer and no spinner.
     */
    fun setData(data: PromoSnippetDataType2?) {
        this.promoSnippetData = data

        val titleTextData = data?.topContainer?.titleData
        ViewUtils.setZTextData(
            titleView,
            ZTextData.create(
                45,
                titleTextData,
                textColor = R.color.sushi_black
            )
        )

        val subtitleTextData = data?.topContainer?.subtitleData
        ViewUtils.setZTextData(
            subtitleView,
            ZTextData.create(
                23,
                subtitleTextData,
                textColor = R.color.sushi_grey_600
            )
        )

        val bottomTitleData = data?.bottomContainer?.leftTitle
        ViewUtils.setZTextData(
            bottomTitle,
            ZTextData.create(
                23,
                bottomTitleData,
                textColor = R.color.sushi_red_700
            )
        )

        // hasDisplayCode becomes true only when a display code exists and the displayCodeTitle
        // view was found; in every other case the code box is hidden after this block.
        var hasDisplayCode = false
        data?.topContainer?.displayCode?.let { display ->
            promoContainer?.visibility = VISIBLE

            // Only the presence of borderColor matters here. With it, the box gets mini padding
            // and a rounded white background with a grey-200 stroke; without it, the box gets
            // smaller micro padding and a plain white fill.
            val bColor = display.borderColor
            if (bColor != null) {
                promoContainer?.apply {
                    setPadding(miniSpacing.toInt(), miniSpacing.toInt(), miniSpacing.toInt(), miniSpacing.toInt())
                    ViewUtils.setRoundedBackgroundWithStroke(this, whiteColor, radius, grey200Color, dividerStrokeWidth)
                }
            }else{
                promoContainer?.setPadding(
                    microPadding.toInt(),
                    microPadding.toInt(),
                    microPadding.toInt(),
                    microPadding.toInt()
                )
                promoContainer?.setBackgroundColor(whiteColor)
            }

            // The image shows only when the display code carries one; otherwise the flag lets the
            // box hide promoImage, so an image from earlier data does not remain if setData runs
            // again.
            var isImageDisplayed = false
            display.image?.let { imageData ->
                promoImage?.visibility = VISIBLE
                promoImage?.let {
                    UiViewUtils.setImage(
                        imageData,
                        it,
                        R.dimen.size22,
                    )
                }
                promoImage?.cornerRadius = resources.getDimension(R.dimen.sushi_spacing_micro)
                isImageDisplayed = true
            }

            if (!isImageDisplayed) {
                promoImage?.visibility = GONE
            }

            displayCodeTitle?.let { codeTitle ->
                val dTitle = display.tagText
                val dTitleData = dTitle
                ViewUtils.setZTextData(
                    codeTitle,
                    ZTextData.create(
                        23,
                        dTitleData,
                        textColor = R.color.sushi_grey_800
                    )
                )
                hasDisplayCode = true
            }
        }
        if (!hasDisplayCode) {
            promoContainer?.visibility = GONE
        }

        // Setup know more button
        knowMoreButton?.setButtonData(data?.topContainer?.knowMoreButton,
            R.dimen.dimen_0
        )

        // Setup apply button
        applyButton?.setButtonData(data?.bottomContainer?.rightButton,
            R.dimen.dimen_0
        )
        // 1. Stroke Color
        applyButton?.strokeColor = ColorStateList.valueOf(
            ViewUtils.getColorFromData(context, data?.bottomContainer?.rightButton?.borderColor)
                ?: ResourceUtils.getColor(R.color.color_transparent)
        )

        (applyButton as? MaterialButton)?.let { btn ->
            val stW = if (com.zomato.ui.atomiclib.utils.ViewUtils2.getButtonTypeIndex(data?.bottomContainer?.rightButton?.type) == 0) {
                // This block runs only if the apply button is a MaterialButton. A button type
                // index of 0 gets microSpacing horizontal and nanoSpacing vertical padding with
                // the outline stroke width; every other type gets microPadding on all sides and a
                // femto-sized stroke. The if expression both sets the padding and yields the width
                // assigned to strokeWidth.
                applyButton?.setPadding(
                    microSpacing.toInt(),
                    nanoSpacing.toInt(),
                    microSpacing.toInt(),
                    nanoSpacing.toInt()
                )
                resources.getDimensionPixelSize(R.dimen.sushi_outline_button_stroke_width)
            } else {
                applyButton?.setPadding(
                    microPadding.toInt(),
                    microPadding.toInt(),
                    microPadding.toInt(),
                    microPadding.toInt()
                )
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            btn.strokeWidth = stW
        }

        // 2. Bg Color
        (applyButton as? MaterialButton)?.setBackgroundColor(
            ViewUtils.getColorFromData(context, data?.bottomContainer?.rightButton?.bgColor)
                ?: ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                )
        )

        (applyButton as? MaterialButton)?.rippleColor = null

        // With the ripple cleared just above, this state list animator loaded from scale_animator
        // becomes the button's state-driven feedback.
        applyButton?.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )

        // check if bottom container is fetching data
        val showBottomLoading = data?.voucher?.shouldFetchAdditionalInfo() == true && data.voucher?.isAdditionalInfoFetched == false
        // The shimmer replaces the apply button and bottom title only while the voucher needs
        // extra info that has not yet arrived. isAdditionalInfoFetched must be exactly false, so a
        // null value does not show the shimmer. For example, shouldFetchAdditionalInfo true with
        // fetched false shows the shimmer and sets the button and title to GONE.
        if (showBottomLoading) {
            bottomShimmer?.visibility = VISIBLE
            applyButton?.visibility = GONE
            bottomTitle?.visibility = GONE
        } else {
            bottomShimmer?.visibility = GONE
            applyButton?.visibility = VISIBLE
            bottomTitle?.visibility = VISIBLE
        }

        // This runs after the shimmer block and sets applyButton's visibility again. A pending
        // loader hides the button as INVISIBLE, keeping its space so the spinner sits in place.
        // Without a loader, the button is made VISIBLE unless the shimmer branch above set it
        // to GONE.
        if (data?.showLoader == true) {
            progressView?.visibility = VISIBLE
            applyButton?.visibility = INVISIBLE
        } else {
            progressView?.visibility = GONE
            applyButton?.visibility = if (showBottomLoading) GONE else VISIBLE
        }
    }
}
