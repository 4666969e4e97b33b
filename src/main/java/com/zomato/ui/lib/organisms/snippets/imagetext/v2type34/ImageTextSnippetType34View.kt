/*
 * Renders a card snippet with a title, up to four subtitles, a rating, a main and a secondary
 * image, an optional gradient, a selectable toggle animation and a tappable bottom strip. The
 * constructor inflates the layout, looks up every child once and installs the click and animation
 * listeners. Those listeners read `snippetData` only when they fire, so nothing is forwarded until
 * `setData` has stored a value. `setData` then fills each visible text view and sizes an invisible
 * twin view, so that empty or short text still takes up the configured number of lines. It
 * finishes by sizing the image, drawing rounded corners and restoring the toggle's animation
 * state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Card view that binds one `V2ImageTextSnippetDataType34` through `DataHolder.setData`. The
 * optional `interaction` receives card and bottom-strip taps, and the toggle uses it only if it is
 * also a `SnippetInteraction2`.
 */
class ImageTextSnippetType34View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr), DataHolder<V2ImageTextSnippetDataType34> {

    /**
     * Callbacks for taps on the whole card and on the bottom container. They are only called when
     * the matching data is present.
     */
    interface Interaction {
        fun onImageTextSnippetDataType34Clicked(snippetData: V2ImageTextSnippetDataType34)
        fun onImageTextSnippetDataType34BottomContainerClicked(bottomContainer: V2ImageTextSnippetDataType34BottomContainer)
    }

    /**
     * The last item passed to `setData`. Every listener reads it when it fires, so a recycled view
     * always reports the item it currently shows.
     */
    var snippetData: V2ImageTextSnippetDataType34? = null

    /**
     * Fallback value for the image's percent width, used when `visibleCards` or a positive image
     * width is missing.
     */
    private val defaultAspectRatio: Float = 47.5f

    private val titleView: StaticTextView
    private val imageView: ZRoundedImageView
    private val image2View: ZRoundedImageView
    private val toggleLottieView: ZLottieAnimationView
    private val subtitle1View: StaticTextView
    private val subtitle2View: ZImageWithTextView
    private val subtitle3View: StaticTextView
    private val subtitle4View: StaticTextView
    private val gradientView: View
    private val dummyTitleView: StaticTextView
    private val dummySubtitle1View: StaticTextView
    private val ratingView: RatingSnippetItem
    private val bottomTitleView: StaticTextView
    private val bottomContainer: FrameLayout
    private val bottomDivider: View
    private val dummySubtitle2View: ZImageWithTextView
    private val dummySubtitle3View: StaticTextView
    private val dummySubtitle4View: StaticTextView

    companion object {
        /**
         * Passed as `defStyleAttr` when the caller supplies none.
         */
        const val DEFAULT_STYLE: Int = 0
    }

    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_34, this)
        titleView = findViewById(R.id.title)
        imageView = findViewById(R.id.image)
        image2View = findViewById(R.id.image2)
        toggleLottieView = findViewById(R.id.toggle_button_lottie)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        subtitle4View = findViewById(R.id.subtitle4)
        gradientView = findViewById(R.id.gradient_view)
        dummyTitleView = findViewById(R.id.dummy_title)
        dummySubtitle1View = findViewById(R.id.dummy_subtitle1)
        ratingView = findViewById(R.id.rating)
        bottomTitleView = findViewById(R.id.bottomTitle)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomDivider = findViewById(R.id.bottom_divider)
        dummySubtitle2View = findViewById(R.id.dummy_subtitle2)
        dummySubtitle3View = findViewById(R.id.dummy_subtitle3)
        dummySubtitle4View = findViewById(R.id.dummy_subtitle4)

        // A tap on the card is ignored until `setData` has stored non-null data.
        setOnClickListener {
            snippetData?.let { interaction?.onImageTextSnippetDataType34Clicked(it) }
        }
        // Fires only when the bound data has a `bottomContainer`. The strip's background is still
        // painted without one.
        bottomContainer.setOnClickListener {
            snippetData?.bottomContainer?.let { interaction?.onImageTextSnippetDataType34BottomContainerClicked(it) }
        }

        // Debounced so that rapid repeated taps do not toggle the selection several times. The
        // safe cast passes null to `toggleSelection` when `interaction` does not implement
        // `SnippetInteraction2`.
        toggleLottieView.setOnClickListener(
            object : DebouncedOnClickListener() {
                override fun onDebouncedClick(view: View) {
                    snippetData?.rightToggleButton?.let {
                        SnippetHelper.toggleSelection(
                            it,
                            interaction as? SnippetInteraction2,
                            it.uniqueId
                        )
                    }
                }
            })

        // Writes the animation phase onto the bound data object, not onto the view, so the phase
        // travels with the item across rebinding. Repeats change nothing.
        toggleLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                snippetData?.currentAnimationState = 3
            }

            override fun onAnimationEnd(animation: Animator) {
                snippetData?.currentAnimationState = 2
            }

            override fun onAnimationCancel(animation: Animator) {
                snippetData?.currentAnimationState = 0
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Uses a transparent ambient shadow with a grey spot shadow, so the elevation shows only
        // as a directional shadow.
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_mini)
        ViewUtils2.setShadowColors(
            this,
            ambientColor = ContextCompat.getColor(context, R.color.color_transparent),
            spotColor = ContextCompat.getColor(context, R.color.sushi_grey_400)
        )
    }

    /**
     * Null data returns at once and leaves the previous binding on screen. Each section below sets
     * visibility in every branch, so a rebound view does not keep stale state from an earlier
     * item.
     */
    override fun setData(data: V2ImageTextSnippetDataType34?) {
        data ?: return
        snippetData = data

        titleView.setTextData(ZTextData.create(
                22,
                data.titleData,
                maxLines = 2,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        // Invisible dummy views reserve the space of the configured minimum lines
        val titleData = data.titleData
        // The dummy title is removed only when the text is empty and no positive minimum is set.
        // For example, empty text with `titleMinLines` 2 keeps a two-line invisible block, and
        // empty text with `Integer.MIN_VALUE` falls into GONE because that value is at most 0.
        val isTitleVisible = !titleData?.text.isNullOrEmpty()
        if (!isTitleVisible && data.titleMinLines <= 0) {
            dummyTitleView.visibility = GONE
        } else {
            // `Integer.MIN_VALUE` acts as the "not set" marker and becomes 0 minimum lines. This
            // happens only when the title has text.
            if (data.titleMinLines != Integer.MIN_VALUE) {
                dummyTitleView.minimumLines = data.titleMinLines
            } else {
                dummyTitleView.minimumLines = 0
            }
            // The dummy takes its style from the title's font, with the same default of 22 used by
            // the visible title, so each reserved line matches the real line height.
            val localTitleTextType = titleData?.font?.let { ViewUtils2.getTextViewType(it) } ?: 22
            StaticViewUtils.setTextStyle(dummyTitleView, localTitleTextType)
            dummyTitleView.visibility = INVISIBLE
        }

        val subtitle1 = data.subtitleData
        subtitle1View.setTextData(ZTextData.create(
                11,
                subtitle1,
                defaultColorRes = R.color.sushi_grey_400,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        val subtitleData = data.subtitleData
        val isSubtitleVisible = !subtitleData?.text.isNullOrEmpty()

        // Same reserve-space rule as the title: GONE only for empty text together with a minimum
        // of 0 or less.
        if (!isSubtitleVisible && data.subtitleMinLines <= 0) {
            dummySubtitle1View.visibility = GONE
        } else {
            if (data.subtitleMinLines != Integer.MIN_VALUE) {
                dummySubtitle1View.minimumLines = data.subtitleMinLines
            } else {
                dummySubtitle1View.minimumLines = 0
            }
            // Default style 11 matches the visible subtitle1, so a fallback dummy measures like
            // the real line.
            val localTextType = subtitleData?.font?.let { ViewUtils2.getTextViewType(it) } ?: 11
            StaticViewUtils.setTextStyle(dummySubtitle1View, localTextType)
            dummySubtitle1View.visibility = INVISIBLE
        }

        val subtitle2 = data.subtitle2Data
        // Subtitle2 is shown whenever the object exists, even if its text is empty. Only a null
        // object hides it.
        if (subtitle2 != null) {
            subtitle2View.visibility = VISIBLE
            // Uses the line limit from the data, or 1 when none is given.
            val maxLines = subtitle2.maxLines ?: 1
            subtitle2View.bindData(
                ZTextData.create(
                    11,
                    data.subtitle2Data,
                    defaultColorRes = R.color.sushi_grey_600,
                    maxLines = maxLines,
                    ellipsize = TextUtils.TruncateAt.END
                ),
                data = subtitle2.prefixImage,
            )
        } else {
            subtitle2View.visibility = GONE
        }

        // Visibility here is judged by the text, not by whether the subtitle2 object exists.
        val isSubtitle2Visible = !subtitle2?.text.isNullOrEmpty()
        if (!isSubtitle2Visible && data.subtitle2MinLines <= 0) {
            dummySubtitle2View.visibility = GONE
        } else {
            // The inner text view may be null. In that case the dummy is filled through
            // `setTextWithImages` with an empty styled text and the raw `subtitle2MinLines`.
            val richTextView = dummySubtitle2View.textView
            if (richTextView != null) {
                if (data.subtitle2MinLines != Integer.MIN_VALUE) {
                    richTextView.minLines = data.subtitle2MinLines
                } else {
                    // The text style is applied only in this "not set" branch. An explicit minimum
                    // changes only the line count.
                    richTextView.minLines = 0
                    richTextView.setTextViewType(subtitle2?.font?.let { ViewUtils2.getTextViewType(it) } ?: 11)
                }
            } else {
                dummySubtitle2View.setTextWithImages(
                    ZTextData.create(
                        subtitle2?.font?.let { ViewUtils2.getTextViewType(it) } ?: 11,
                    ),
                    prefixImageData = null,
                    postImageData = null,
                    minLines = data.subtitle2MinLines,
                )
            }
            dummySubtitle2View.visibility = INVISIBLE
        }

        val subtitle3 = data.subtitle3Data
        // Style 41 with white as the default colour, one line, ellipsized at the end.
        subtitle3View.setTextData(ZTextData.create(
                41,
                subtitle3,
                defaultColorRes = R.color.sushi_white,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        val isSubtitle3Visible = !subtitle3?.text.isNullOrEmpty()
        // Same reserve-space rule, with 41 as the dummy's fallback style to match the visible
        // subtitle3.
        if (!isSubtitle3Visible && data.subtitle3MinLines <= 0) {
            dummySubtitle3View.visibility = GONE
        } else {
            if (data.subtitle3MinLines != Integer.MIN_VALUE) {
                dummySubtitle3View.minimumLines = data.subtitle3MinLines
            } else {
                dummySubtitle3View.minimumLines = 0
            }
            val localTextType = subtitle3?.font?.let { ViewUtils2.getTextViewType(it) } ?: 41
            StaticViewUtils.setTextStyle(
                dummySubtitle3View,
                localTextType
            )
            dummySubtitle3View.visibility = INVISIBLE
        }

        subtitle4View.setTextData(ZTextData.create(
                21,
                data.subtitle4Data,
                defaultColorRes = R.color.sushi_white,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        // The bottom margin of subtitle3 depends on subtitle4. It uses pico spacing when subtitle4
        // has text and mini spacing otherwise, while start, top and end stay the same.
        if (!data.subtitle4Data?.text.isNullOrEmpty()) {
            ViewUtils2.setMarginDimens(
                subtitle3View,
                start = R.dimen.sushi_spacing_macro,
                top = R.dimen.sushi_spacing_mini,
                end = R.dimen.sushi_spacing_macro,
                bottom = R.dimen.sushi_spacing_pico
            )
        } else {
            ViewUtils2.setMarginDimens(
                subtitle3View,
                start = R.dimen.sushi_spacing_macro,
                top = R.dimen.sushi_spacing_mini,
                end = R.dimen.sushi_spacing_macro,
                bottom = R.dimen.sushi_spacing_mini
            )
        }

        val rating = data.ratingSnippetItemData
        // `setRatingSnippetData` is passed null as its first argument. The rating is shown only
        // when rating data exists.
        if (rating != null) {
            ratingView.visibility = View.VISIBLE
            ratingView.setRatingSnippetData(null, rating)
        } else {
            ratingView.visibility = View.GONE
        }

        val bottomTitle = data.bottomContainer?.titleData
        // The bottom title and divider appear and disappear together. The divider colour comes
        // from `bottomTopSeparator`, with indigo 100 as the fallback.
        if (bottomTitle != null) {
            bottomTitleView.visibility = VISIBLE
            bottomDivider.visibility = VISIBLE
            bottomDivider.setBackgroundColor(
                ViewUtils2.getColorFromData(context, data.bottomContainer?.bottomTopSeparator?.colorData)
                    ?: ContextCompat.getColor(context, R.color.sushi_indigo_100)
            )
            bottomTitleView.setTextData(ZTextData.create(
                    12,
                    bottomTitle,
                    maxLines = 1
                )
            )
            // Sets the gap between the bottom title and any compound drawable it has.
            bottomTitleView.compoundDrawablePadding =
                ViewUtils2.getDimenPixelSize(
                    R.dimen.sushi_spacing_nano,
                    context
                )
        } else {
            bottomTitleView.visibility = GONE
            bottomDivider.visibility = GONE
            // Clears the divider colour so that a hidden divider keeps no background from an
            // earlier binding.
            bottomDivider.background = null
        }

        // Runs even when `bottomContainer` is null, in which case indigo 050 is used.
        bottomContainer.setBackgroundColor(
            ViewUtils2.getColorFromData(context, data.bottomContainer?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_indigo_050)
        )

        val isSubtitle4Visible = !data.subtitle4Data?.text.isNullOrEmpty()
        // Same reserve-space rule for subtitle4. Its fallback style is 12.
        if (!isSubtitle4Visible && data.subtitle4MinLines <= 0) {
            dummySubtitle4View.visibility = GONE
        } else {
            if (data.subtitle4MinLines != Integer.MIN_VALUE) {
                dummySubtitle4View.minimumLines = data.subtitle4MinLines
            } else {
                dummySubtitle4View.minimumLines = 0
            }
            val localTextType = data.subtitle4Data?.font?.let { ViewUtils2.getTextViewType(it) } ?: 12
            StaticViewUtils.setTextStyle(
                dummySubtitle4View,
                localTextType
            )
            dummySubtitle4View.visibility = INVISIBLE
        }

        // Ratio of the image width to the card width derived from the visible card count
        val imageAspectRatio = data.visibleCards
            ?.let { ViewUtils2.getItemWidth(context, 2, it.toFloat()) }
            ?.let { visibleCard ->
                data.imageData?.width?.takeIf { it > 0 }?.let { width -> width.toFloat() / visibleCard.toInt() }
            } ?: defaultAspectRatio

        val layoutParams = imageView.layoutParams as? ConstraintLayout.LayoutParams
        // The layout params are updated and a layout requested only when the ratio changed, so
        // rebinding an item with the same ratio does not force a relayout.
        if (layoutParams?.matchConstraintPercentWidth != imageAspectRatio) {
            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentWidth = imageAspectRatio
                imageView.requestLayout()
                imageView.layoutParams = this
            }
        }

        ViewUtils2.setImageData(
            imageView,
            data.imageData,
            scaleRatio = 1f
        )

        // Image2 dimensions are applied before the null check, so they are set even when image2
        // will be hidden.
        UiViewUtils.setImageViewDimensions(
            image2View,
            data.image2Data,
            R.dimen.sushi_spacing_loose,
            R.dimen.sushi_spacing_loose
        )

        val image2Data = data.image2Data
        if (image2Data != null) {
            val newImageData = ZImageData.create(image2Data)

            ViewUtils2.setZImageData(image2View, newImageData)
        } else if (data.shouldShowImage2) {
            image2View.visibility = View.INVISIBLE
        } else {
            image2View.visibility = View.GONE
        }

        // Both radii come from the same `cornerRadius` in dp and so are always equal. A missing
        // radius makes both 0.
        val topCornersDimension = data.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: 0f
        val bottomCornersDimension = data.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: 0f
        // The gradient appears only when at least one colour is given. It is drawn from bottom to
        // top over the image.
        val isGradientVisible = data.imageGradientData?.colors.isNullOrEmpty().not()
        if (isGradientVisible) {
            gradientView.visibility = View.VISIBLE
            ViewUtils2.setGradientBackground(gradientView, data.imageGradientData, orientation = GradientDrawable.Orientation.BOTTOM_TOP)
        } else {
            gradientView.visibility = View.GONE
        }
        // A non-zero radius takes the single call with 0 as the corner flag. A zero radius goes to
        // the per-side calls, each with 0f.
        if (topCornersDimension == bottomCornersDimension && topCornersDimension != 0f) {
            ViewUtils2.setCornerRadius(topCornersDimension, 0, this)
        } else {
            ViewUtils2.setCornerRadius(topCornersDimension, ViewUtils2.CORNERS_TOP, this)
            ViewUtils2.setCornerRadius(bottomCornersDimension, ViewUtils2.CORNERS_BOTTOM, this)
        }

        // Clips the main image to an outline built from the stroke width in pixels and the top
        // radius. This happens only when main image data exists.
        if (data.imageData != null) {
            // A missing stroke width defaults to 0.5 dp, the same default the card border uses
            // below.
            val strokeWidth = data.strokeWidth ?: 0.5f
            val strokePixels = ViewUtils2.dpToPx(strokeWidth)
            imageView.outlineProvider = RoundRectOutlineProvider(strokePixels, topCornersDimension)
            imageView.clipToOutline = true
        }

        // The card background gets eight radius values, two per corner: the first four use the top
        // radius and the last four the bottom radius. The fill falls back to white and the border
        // to grey 100.
        ViewUtils2.setRoundedBackground(
            this,
            ViewUtils2.getColorFromData(context, data.bgColor) ?: AtomicLibGlobals.getColor(R.color.sushi_white),
            floatArrayOf(
                topCornersDimension,
                topCornersDimension,
                topCornersDimension,
                topCornersDimension,
                bottomCornersDimension,
                bottomCornersDimension,
                bottomCornersDimension,
                bottomCornersDimension
            ),
            ViewUtils2.getColorFromData(context, data.borderColor) ?: AtomicLibGlobals.getColor(R.color.sushi_grey_100),
            ViewUtils2.dpToPx(data.strokeWidth ?: 0.5f)
        )

        // Rounds the bottom container with the top radius, configured with `SideConfig.RIGHT`.
        ViewUtils2.setBottomCornersRadius(bottomContainer, topCornersDimension, SideConfig.RIGHT)

        // Runs last so that the toggle reflects the newly bound item's animation state.
        SnippetHelper.bindLottieState(toggleLottieView, data)
    }
}
