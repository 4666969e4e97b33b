/*
 * Draws a custom offer card and binds one of four content states to it: expanded or collapsed,
 * each either claimed or unclaimed. setData stores the snippet and records its impression once. It
 * then sizes the children for the current width mode and hands the matching state to
 * setGenericOffersData for content and to applyColors for paint colours, and it may start a button
 * shimmer. A width change reaches onSizeChanged, which rebuilds the shadow, body and border paths
 * that onDraw paints under the children. Taps flip isExpanded on the shared data object and
 * rebind, and the optional interaction is told about width changes, button clicks and finished
 * collapse transitions.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.VisibilityAnimationListener
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Implements DataHolder, so setData is the single entry point for content. When interaction is
 * null, every collision, collapse-reset and button callback is skipped.
 */
class CrystalOfferSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalOfferInteraction? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<CrystalOfferSnippetData> {
    /**
     * Built from insetRect in onSizeChanged so the fill sits one stroke width inside the border.
     */
    private val bodyPath = Path()
    /**
     * Built from the full view bounds, so it is the outermost outline except for the shadow.
     */
    private val borderPath = Path()
    /**
     * Built from shadowRect, which is the bounds shifted down and right by shadowSpacing, so only
     * the offset sliver shows past the body.
     */
    private val shadowPath = Path()
    /**
     * These three rects are reset on every onSizeChanged and then passed to buildCrystalPath.
     */
    private var boundsRect: RectF = RectF()
    private var insetRect: RectF = RectF()
    private var shadowRect: RectF = RectF()
    /**
     * The two widths setData forces on containerLayout, as fractions of screen width. On a 1080px
     * screen collapsed is 248px (248.4 truncated) and expanded is 432px. onSizeChanged also uses
     * them to tell a mode switch from any other resize.
     */
    private val collapsedWidth = (ViewUtils.getScreenWidth() * 0.23f).toInt()
    private val expandedWidth = (ViewUtils.getScreenWidth() * 0.4f).toInt()
    /**
     * With a 432px expanded width this is 146px (146.88 truncated), and it is used in both modes.
     */
    private val topRightImageWidth = (expandedWidth * 0.34f).toInt()
    /**
     * Both of these are overwritten by buildCrystalPath on every call according to isExpanded, so
     * their initial values are never used for drawing.
     */
    private var arrowHeight: Float = 0f
    private var cornerRadius: Float = resources.getDimension(com.application.zomato.R.dimen.dimen_12)
    /**
     * These are fallbacks; applyColors uses them when the state data gives no colour.
     */
    private var defaultBgColor: Int = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_white)
    private var borderColor: Int = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_grey_300)
    private var shadowColor: Int = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_grey_300)
    /**
     * Offset applied to the shadow rect on the top-left edges and added to the right and bottom
     * edges.
     */
    private val shadowSpacing: Float = context.resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_nano)
    /**
     * Fallback width-to-height ratio for the top-right image: 146 / 3.625 gives a 40px height.
     */
    private val topRightAspectRatio = 3.625f
    private val shimmerDuration = 1800L
    /**
     * An Animation repeatCount of 1 means one extra run, so each shimmer start plays twice, at
     * 1800ms per run.
     */
    private val shimmerRepeatCount = 1

    /**
     * Holds the running shimmer so that stopShimmer can cancel it and clear its listener before a
     * new one starts.
     */
    var buttonShimmerAnimation: TranslateAnimation? = null
    /**
     * This holds the caller's object itself, not a copy, so toggleSnippetExpansion and the
     * impression flag change the caller's data too.
     */
    var snippetData: CrystalOfferSnippetData? = null

    /**
     * The JVM name is renamed because the default getter would clash with the explicit
     * getSnippetId() function declared below.
     */
    @get:JvmName("getSnippetIdValue")
    val snippetId: String?
        get() = snippetData?.id

    /**
     * Also used as the inset of the body rect and as a half-stroke offset where the top-right
     * curve ends.
     */
    private val strokeWidth: Float = resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_pico)
    /**
     * applyColors replaces this colour with the state's bgColor or defaultBgColor.
     */
    private val fillPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = this@CrystalOfferSnippetView.strokeWidth
            color = defaultBgColor
        }
    private val strokePaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CrystalOfferSnippetView.strokeWidth
            color = borderColor
        }
    /**
     * applyColors forces this colour's alpha to 153 out of 255, which is about 60%.
     */
    private val shadowPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = resources.getDimension(com.application.zomato.R.dimen.size_4)
            color = shadowColor
        }

    /**
     * setData starts a shimmer only while buttonShimmerPlayedCount is below
     * buttonShimmerMaxPlayCount. This class reads the counter but does not change it.
     */
    private val defaultMaxPlayCount = 5
    var buttonShimmerMaxPlayCount = defaultMaxPlayCount
    var buttonShimmerPlayedCount =
        NO_OFFSET // Track how many times we've played the shimmer animation

    /**
     * imageViewHeight picks one of these two sizes, and setData applies the same size to
     * imageView's width and height.
     */
    private val expandedImageSize = ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_40, context)
    private val collapsedImageSize = ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_24, context)

    /**
     * All of these are bound once in init from the inflated layout and are never reassigned.
     */
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val iconView: ZIconFontTextView
    private val buttonView: ZButton
    private val separatorView: ZSeparator
    private val imageView: ZRoundedImageView
    private val containerLayout: ConstraintLayout
    private val dummyView: View
    private val imageContainer: FrameLayout
    private val topRightImageView: ZRoundedImageView
    private val buttonShimmerView: View
    private val buttonContainer: FrameLayout

    /**
     * The paint order is shadow, then fill, then border, so the border stays on top and the fill
     * hides all of the shadow except its offset edge. View.draw calls dispatchDraw after onDraw,
     * so the children appear above the shape.
     */
    override fun onDraw(canvas: Canvas) {
        canvas?.save()

        super.onDraw(canvas)
        canvas?.drawPath(shadowPath, shadowPaint)
        canvas?.drawPath(bodyPath, fillPaint)
        canvas?.drawPath(borderPath, strokePaint)
        canvas?.restore()
    }

    /**
     * Hides the strip, cancels the animation and detaches its listener. It also drops the
     * reference, so the next setData builds a fresh animation.
     */
    fun stopShimmer(view: View?) {
        view?.removeCallbacks(null)
        view?.visibility = View.GONE
        buttonShimmerAnimation?.cancel()
        view?.clearAnimation()
        buttonShimmerAnimation?.setAnimationListener(null)
        buttonShimmerAnimation = null
    }

    /**
     * Answers expandedImageSize only when isExpanded is true; a null snippet or a null flag gives
     * the collapsed size.
     */
    val imageViewHeight: Int
        get() = if (snippetData?.isExpanded == true) expandedImageSize else collapsedImageSize

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        // This is true when either the old or the new width is neither of the two known widths.
        // For example, 248 to 432 gives false, but the first layout from 0 to 248 gives true
        // because 0 matches neither width.
        val isSpanUpdated = (collapsedWidth != oldw && expandedWidth != oldw) || (collapsedWidth != w && expandedWidth != w)

        super.onSizeChanged(w, h, oldw, oldh)
        if (isSpanUpdated) {
            // Passes the current snippet, which may be null, so the interaction can recheck
            // overlaps after the card's footprint changes.
            interaction?.checkCrystalOfferCollisions(snippetData)
        }
        val width = w.toFloat()
        val height = h.toFloat()
        boundsRect.set(0f, 0f, width, height)

        val linePadding = strokeWidth
        // The rect is shrunk by one stroke width on every side so the fill does not spill under
        // the anti-aliased border.
        insetRect.set(0 + linePadding, 0 + linePadding, width - linePadding, height - linePadding)

        val shadowSpacing = this.shadowSpacing
        // The rect keeps the full size but is moved down and right, so it reaches past the view's
        // right and bottom edges.
        shadowRect.set(0 + shadowSpacing, 0 + shadowSpacing, width + shadowSpacing, height + shadowSpacing)

        // Each build reads isExpanded, so snippetData must be set before layout for the radius and
        // tail height to match the mode.
        buildCrystalPath(bodyPath, insetRect)
        buildCrystalPath(shadowPath, shadowRect)
        buildCrystalPath(borderPath, boundsRect)
    }

    /**
     * Traces one closed-looking outline in rect: rounded corners, a semicircular notch cut into
     * each side at 35% of rect.bottom, and a small downward tail near the bottom-left. All x and y
     * positions are fractions of rect.right and rect.bottom, not of the width and height. For a
     * 0..432 by 0..200 rect, the notches centre near y = 70 and the tail runs from x = 133.92 down
     * to x = 120.96, then back to x = 108.
     */
    @Suppress("LongMethod")
    fun buildCrystalPath(
        path: Path,
        rect: RectF,
    ) {
        // A collapsed card gets the macro radius and a size_3 tail, while an expanded card or a
        // null flag gets the base radius and a femto tail.
        if (snippetData?.isExpanded == false) {
            cornerRadius =
                resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_macro)
            arrowHeight = resources.getDimension(com.application.zomato.R.dimen.size_3)
        } else {
            cornerRadius = resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_base)
            arrowHeight =
                resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_femto)
        }

        val radius = cornerRadius

        val controlRadiusFactor = 0.5f // affects how curvy the arcs are

        path.reset()
        // Start from right end of top edge
        path.moveTo(rect.right * 0.75f, rect.top)
        // Both control points sit on the top-right corner, which rounds the corner. The curve ends
        // just above the notch, at its top plus half a stroke.
        path.cubicTo(rect.right, rect.top, rect.right, rect.top, rect.right, rect.bottom * 0.35f - radius + (strokePaint.strokeWidth / 2))

        // Top-right arc
        path.arcTo(
            rect.right - radius * controlRadiusFactor,
            rect.bottom * 0.35f - radius,
            rect.right + radius * controlRadiusFactor,
            rect.bottom * 0.35f,
            270f,
            -180f,
            true,
        )
        // This is the notch's oval: it is one radius wide and one radius tall, centred on the
        // right edge. Sweeping -180 from 270 passes through 180, so the semicircle bulges into the
        // card. forceMoveTo starts a new contour at the arc's first point.
        path.lineTo(rect.right, rect.bottom * 0.75f)
        // Bottom-right corner
        path.cubicTo(
            rect.right,
            rect.bottom,
            rect.right,
            rect.bottom,
            rect.right * 0.75f,
            rect.bottom,
        )

        // Tail point
        path.lineTo(rect.right * 0.3100f, rect.bottom)
        // The tail's apex sits arrowHeight below rect.bottom, so the outline extends below the
        // view's bottom edge.
        path.lineTo(rect.right * 0.28f, rect.bottom + arrowHeight)
        path.lineTo(rect.right * 0.25f, rect.bottom)
        path.cubicTo(
            rect.left,
            rect.bottom,
            rect.left,
            rect.bottom,
            rect.left,
            rect.bottom * 0.75f,
        )

        // The left notch is centred on the left edge and sweeps -180 from 90 through 0, so it also
        // bulges inward. Here forceMoveTo is false, which connects it to the edge with a line.
        path.lineTo(rect.left, rect.bottom * 0.35f)
        // Left arc
        path.arcTo(
            rect.left - radius * controlRadiusFactor,
            rect.bottom * 0.35f - radius,
            rect.left + radius * controlRadiusFactor,
            rect.bottom * 0.35f,
            90f,
            -180f,
            false,
        )

        // Rounds the top-left corner, and the final line ends exactly at the starting point, so
        // the outline meets itself without close().
        path.cubicTo(rect.left, rect.top, rect.left, rect.top, rect.right * 0.35f, rect.top)
        path.lineTo(rect.right * 0.75f, rect.top)
    }

    init {
        setWillNotDraw(false) // Needed so that onDraw is called for this view
        // The layout is inflated into this view itself, so every findViewById below searches this
        // card's own children.
        inflate(context, com.application.zomato.R.layout.layout_crystal_offer_snippet, this)
        layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            com.application.zomato.R.anim.layout_animation_crytsla_offers,
        )
        titleView = findViewById(com.appsflyer.R.id.title)
        subtitleView = findViewById(com.application.zomato.R.id.subtitle1)
        subtitle2View = findViewById(com.application.zomato.R.id.subtitle2)
        iconView = findViewById(com.appsflyer.R.id.icon)
        buttonView = findViewById(com.application.zomato.R.id.button)
        separatorView = findViewById(com.application.zomato.R.id.separator)
        imageView = findViewById(com.appsflyer.R.id.image)
        containerLayout = findViewById(com.application.zomato.R.id.container)
        dummyView = findViewById(com.application.zomato.R.id.dummyView)
        imageContainer = findViewById(com.application.zomato.R.id.image_container)
        topRightImageView = findViewById(com.application.zomato.R.id.top_right_image)
        buttonShimmerView = findViewById(com.application.zomato.R.id.button_shimmer)
        buttonContainer = findViewById(com.application.zomato.R.id.button_container)

        ViewUtils.setMargins(buttonContainer, 0)
        elevation = 12f // Set elevation for shadow effect
        // With clipping off, imageContainer can show above the card even though setData gives it a
        // negative translationY.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
        // Clears any drawable before the first bind, so nothing shows until setGenericOffersData
        // supplies imageData.
        imageView.setImageDrawable(null)
        separatorView.setBothSideIntented(true)
        // The button forwards a click action; the icon and the card body both toggle expansion.
        buttonView.setOnClickListener { onButtonTapped() }

        ViewUtils.setBackgroundWithBorder(
            imageContainer,
            context.resources.getColor(com.application.zomato.R.color.sushi_color_white),
            null,
            null,
        )
        iconView.setOnClickListener { onIconTapped() }

        setOnClickListener { onCardTapped() }

        // The shimmer strip is a horizontal gradient from transparent to translucent white.
        // setData slides it across the button.
        UiViewUtils.setGradientBackgroundSimple(
            buttonShimmerView,
            intArrayOf(
                ContextCompat.getColor(
                    context,
                    com.application.zomato.R.color.color_transparent,
                ),
                ContextCompat.getColor(
                    context,
                    com.application.zomato.R.color.color_white_with_alpha_forty,
                ),
            ),
            GradientDrawable.Orientation.LEFT_RIGHT,
            6,
        )
    }

    /**
     * Takes the button from whichever state is showing. The click is tracked only if a tracking
     * provider exists, and the click action is forwarded together with the whole snippet. Nothing
     * happens if the state or its buttonData is null.
     */
    private fun onButtonTapped() {
        getCurrentStateData()?.buttonData?.let { buttonData ->
            AtomicLibGlobals.provider?.trackingProvider?.let {
                it.trackClick(buttonData)
            }
            buttonData.clickAction?.let { clickAction ->
                interaction?.onCrystalOfferSnippetButtonTapped(snippetData, clickAction)
            }
        }
    }

    /**
     * A null snippet or a null id ignores the tap. Otherwise it flips expansion as a tap on this
     * card.
     */
    private fun onCardTapped() {
        val offerId = snippetData?.id ?: return
        toggleSnippetExpansion(offerId, true)
    }

    /**
     * Does the same as a card tap: the id must be non-null, and a null snippet or id is ignored.
     */
    private fun onIconTapped() {
        snippetData?.let {
            val id = it.id ?: return
            toggleSnippetExpansion(id, true)
        }
    }

    /**
     * Picks one cell of a 2x2 grid, so expanded and unclaimed gives expandedState.unclaimedState.
     * If either flag is null, it returns null, whereas setData binds a null isClaimed as
     * unclaimed.
     */
    private fun getCurrentStateData(): GenericCrystalOffersData? {
        return if (snippetData?.isExpanded == true) {
            if (snippetData?.isClaimed == true) {
                snippetData?.expandedState?.claimedState
            } else if (snippetData?.isClaimed == false) {
                snippetData?.expandedState?.unclaimedState
            } else {
                null
            }
        } else if (snippetData?.isExpanded == false) {
            if (snippetData?.isClaimed == true) {
                snippetData?.collapsedState?.claimedState
            } else if (snippetData?.isClaimed == false) {
                snippetData?.collapsedState?.unclaimedState
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Binds one state's text, images and button. isOfferCollapsed only decides whether the
     * collapse-reset callback fires after the 150ms fade-and-bounds transition.
     */
    fun setGenericOffersData(
        data: GenericCrystalOffersData?,
        isOfferCollapsed: Boolean,
    ) {
        val transitionSet =
            TransitionSet().apply {
                addTransition(Fade())
                addTransition(ChangeBounds())
                ordering = TransitionSet.ORDERING_TOGETHER
                interpolator = DecelerateInterpolator()
                duration = 150
                addListener(
                    object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition) {
                        }

                        override fun onTransitionEnd(transition: Transition) {
                            // This fires only on a normal end, not on cancel. It lets the
                            // interaction restore offer positions once the collapse animation has
                            // settled.
                            if (isOfferCollapsed) {
                                interaction?.resetOfferPositionsOnCollapse(snippetData)
                            }
                        }

                        override fun onTransitionCancel(transition: Transition) {
                        }

                        override fun onTransitionPause(transition: Transition) {
                        }

                        override fun onTransitionResume(transition: Transition) {
                        }
                    },
                )
            }

        // Must come before the view changes below so the transition captures their start values.
        TransitionManager.beginDelayedTransition(this, transitionSet)

        // The icon is only shown when there is no top right image
        data?.iconData?.takeIf { data.topRightImage?.url.isNullOrBlank() }?.let {
            ViewUtils.setIconData(iconView, it)
        } ?: run { iconView.visibility = View.GONE }

        ViewUtils.setImageData(imageView, data?.imageData, null)

        // The image container is shown only when the state has imageData; the image itself is
        // bound just above either way.
        data?.imageData?.let {
            imageContainer.visibility = View.VISIBLE
        } ?: run { imageContainer.visibility = View.GONE }

        val aspectRatio = data?.topRightImage?.aspectRatio ?: topRightAspectRatio
        // With the fallback ratio the height is 146 / 3.625, which is 40px; a ratio of 2 would
        // give 73px.
        val height = (topRightImageWidth / aspectRatio).toInt()
        topRightImageView.layoutParams =
            topRightImageView.layoutParams.apply {
                width = topRightImageWidth
                this.height = height
            }
        ViewUtils.setImageData(topRightImageView, data?.topRightImage, null)

        // Expanded and collapsed titles pass different type codes to ZTextData.create, chosen by
        // isExpanded at bind time.
        titleView.setTextData(
            ZTextData.Companion.create(if (snippetData?.isExpanded == true) 23 else 11, data?.titleData),
        )

        subtitleView.setTextData(
            ZTextData.Companion.create(44, data?.subtitleData),
        )

        // When shouldNotAdjustFontSize is true, the whole autosize setup below is skipped.
        val shouldDisableAutoSizing = data?.subtitleData?.shouldNotAdjustFontSize == true
        if (!shouldDisableAutoSizing) {
            val ptSize = data?.subtitleData?.font?.let { ViewUtils.getTextSizeCode(it) }?.let {
                context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(it))
            }
            // The subtitle shrinks uniformly from the subtitle font's size, or code 44's size if
            // it has no font, down to code 40's size. It moves in 1-unit steps, and unit 0 is
            // TypedValue.COMPLEX_UNIT_PX.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                subtitleView,
                context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(40)),
                ptSize ?: context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(44)),
                1,
                0,
            )
        }

        subtitle2View.setTextData(
            ZTextData.Companion.create(12, data?.subtitle2Data),
        )

        buttonView.setData(data?.buttonData)
        // This is posted so it runs after layout, when buttonView.height holds the newly bound
        // button's measured height.
        buttonShimmerView.post(::refreshButtonHeight)
        // The button's visibility is read after setData, so the container follows whatever
        // visibility the button ended up with.
        buttonContainer.visibility = if (buttonView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // The separator and the shimmer strip appear only when the state has buttonData.
        data?.buttonData?.let {
            separatorView.visibility = View.VISIBLE
            buttonShimmerView.visibility = View.VISIBLE
        } ?: run {
            separatorView.visibility = View.GONE
            buttonShimmerView.visibility = View.GONE
        }
    }

    /**
     * A claimed state defaults to a green border and an unclaimed one to grey, and both default to
     * a grey shadow. The state's bgColor, its first border colour and its shadowColor override
     * these defaults when they resolve. The shadow then always gets alpha 153.
     */
    fun applyColors(
        isClaimed: Boolean?,
        data: GenericCrystalOffersData?,
    ) {
        if (isClaimed == true) {
            borderColor = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_green_500)
            shadowColor = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_grey_300)
        } else {
            borderColor = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_grey_300)
            shadowColor = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_grey_300)
        }
        fillPaint.color = ViewUtils.resolveColor(context, data?.bgColor) ?: defaultBgColor
        strokePaint.color = ViewUtils.resolveColor(context, ListUtils.getItemAt(0, data?.border?.colors)) ?: borderColor
        shadowPaint.color = ViewUtils.getColorFromData(context, data?.shadowColor) ?: shadowColor
        shadowPaint.color = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowPaint.color, 153)
    }

    /**
     * A tap on this card's own id flips isExpanded, treating null as false, so the first tap
     * expands the card. Any call with a different id collapses this card if it is expanded. A tap
     * for another id while this card is collapsed, or a non-tap call with this card's own id,
     * changes nothing.
     */
    fun toggleSnippetExpansion(
        snippetId: String,
        isTapAction: Boolean,
    ) {
        if (isTapAction && snippetId == snippetData?.id) {
            snippetData?.apply {
                isExpanded = !(isExpanded ?: false)
            }
            setData(snippetData)
        } else if (snippetData?.isExpanded == true && snippetId != snippetData?.id) {
            snippetData?.isExpanded = false
            setData(snippetData)
        }
    }

    fun getSnippetId(): String? = snippetData?.id

    /**
     * A null argument is stored and then returns early, so the views keep showing the previous
     * content.
     */
    override fun setData(snippetData: CrystalOfferSnippetData?) {
        this.snippetData = snippetData
        snippetData ?: return

        // An impression is sent once per data object, because the flag is written back onto it. A
        // null isTracked is never tracked.
        if (this.snippetData?.isTracked == false) {
            AtomicLibGlobals.provider?.trackingProvider?.let {
                it.trackImpression(this.snippetData)
            }
            this.snippetData?.isTracked = true
        }

        if (this.snippetData?.isExpanded == true) {
            imageView.layoutParams.apply {
                width = expandedImageSize
                height = expandedImageSize
            }

            ViewUtils2.setPaddingPx(
                iconView,
                ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_7, context),
                ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_7, context),
                ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_7, context),
                ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_7, context),
            )

            // Lifts the image container above the card's top edge, by size_22 when expanded and by
            // dimen_15 when collapsed.
            imageContainer.translationY = -1f * ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_22, context)
            dummyView.visibility = View.VISIBLE
            // Fixing the width changes this view's size, which triggers onSizeChanged, a path
            // rebuild and possibly a collision check.
            containerLayout.layoutParams =
                LayoutParams(
                    expandedWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )

            iconView
                .setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_9, context).toFloat(),
                )
            if (this.snippetData?.isClaimed == true) {
                ViewUtils.setBackgroundWithBorder(
                    imageContainer,
                    context.resources.getColor(com.application.zomato.R.color.sushi_green_050),
                    null,
                    null,
                )
                // Passing false means finishing this expand transition never triggers the collapse
                // reset.
                setGenericOffersData(
                    this.snippetData?.expandedState?.claimedState,
                    false,
                )
                applyColors(this.snippetData?.isClaimed, this.snippetData?.expandedState?.claimedState)
            } else {
                setGenericOffersData(
                    this.snippetData?.expandedState?.unclaimedState,
                    false,
                )
                applyColors(this.snippetData?.isClaimed, this.snippetData?.expandedState?.unclaimedState)
            }
            // A shimmer starts only if the data has not marked it played and the play cap is not
            // reached. Otherwise any running shimmer is stopped.
            if (this.snippetData?.isButtonShimmerPlayed != true && buttonShimmerPlayedCount < buttonShimmerMaxPlayCount) {
                stopShimmer(buttonShimmerView) // in case previously running
                // Create a new TranslateAnimation to move the button shimmer from left to right
                // Parameters:
                // fromXType/fromXValue: Define the starting position of horizontal translation
                // toXType/toXValue: Define the ending position of horizontal translation
                // fromYType/fromYValue: Define the starting position of vertical translation (0 indicates no vertical movement)
                // toYType/toYValue: Define the ending position of vertical translation
                val animation =
                    TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        -0.2f,
                        Animation.RELATIVE_TO_SELF,
                        1.2f,
                        Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0f,
                    ).apply {
                        // The strip moves from 20% left of its own position to 120% right of it,
                        // keeps its end position and waits 700ms before the first run.
                        fillAfter = true
                        duration = shimmerDuration
                        repeatCount = shimmerRepeatCount
                        startOffset = 700
                    }
                buttonShimmerView.startAnimation(animation)
                animation.setAnimationListener(VisibilityAnimationListener(buttonShimmerView))
                // The animation is kept so stopShimmer can cancel it later.
                // ButtonShimmerAnimationListener receives this view along with the strip.
                buttonShimmerAnimation = animation
                buttonShimmerAnimation?.setAnimationListener(
                    ButtonShimmerAnimationListener(
                        this@CrystalOfferSnippetView,
                        buttonShimmerView,
                    ),
                )
            } else {
                stopShimmer(buttonShimmerView)
            }
        } else {
            // collapsed

            ViewUtils2.setPaddingPx(
                view = iconView,
                start = ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_3, context),
                top = ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_3, context),
                end = ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_3, context),
                bottom = ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_3, context),
            )
            imageContainer.translationY = -1f * ViewUtils.getDimenPx(com.application.zomato.R.dimen.dimen_15, context)
            imageView.layoutParams.apply {
                width = collapsedImageSize
                height = collapsedImageSize
            }
            dummyView.visibility = View.GONE
            containerLayout.layoutParams =
                LayoutParams(
                    collapsedWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            // The icon is hidden before binding; the setGenericOffersData call below runs
            // afterwards and decides the icon's final state.
            iconView.visibility = View.GONE

            iconView
                .setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ViewUtils.getDimenPx(com.application.zomato.R.dimen.size_10_point_five, context).toFloat(),
                )
            if (this.snippetData?.isClaimed == true) {
                ViewUtils.setBackgroundWithBorder(
                    imageContainer,
                    context.resources.getColor(com.application.zomato.R.color.sushi_green_050),
                    null,
                    null,
                )
                // Passing true means the interaction's resetOfferPositionsOnCollapse runs once
                // this transition ends.
                setGenericOffersData(
                    this.snippetData?.collapsedState?.claimedState,
                    true,
                )
                applyColors(this.snippetData?.isClaimed, this.snippetData?.collapsedState?.claimedState)
            } else {
                setGenericOffersData(
                    this.snippetData?.collapsedState?.unclaimedState,
                    true,
                )
                applyColors(this.snippetData?.isClaimed, this.snippetData?.collapsedState?.unclaimedState)
            }
        }
    }

    /**
     * Copies the button's current height onto the shimmer strip, and reassigning layoutParams
     * makes the change take effect.
     */
    private fun refreshButtonHeight() {
        buttonShimmerView.layoutParams =
            buttonShimmerView.layoutParams.apply {
                height = buttonView.height
            }
    }

    /**
     * A null limit restores the default of 5 plays.
     */
    fun setButtonShimmerMaxPlayCount(limit: Int?) {
        buttonShimmerMaxPlayCount = limit ?: defaultMaxPlayCount
    }

    companion object {
        /**
         * This is the starting value of buttonShimmerPlayedCount, so the count begins at 0.
         */
        const val NO_OFFSET = 0

        /** The task setData posts on the shimmer: copies the laid-out button height to it. */
        @JvmStatic
        fun runPendingUpdate(view: CrystalOfferSnippetView) = view.refreshButtonHeight()
    }
}
