/*
 * Binds a CrystalSnippetDataType1 model onto a card view inflated from a single layout: a
 * background (gradient, bordered or none), left and right images, a title and three subtitles, two
 * buttons, a tag, three rating widgets and a footer. Construction inflates the layout first and
 * then looks up the child views, so the view fields depend on that order. setData is the only
 * entry point: it walks the model section by section and shows, hides or rewires each child, so a
 * reused view reflects the latest model. Rating taps go out through the optional interaction,
 * after the new rating has been written into the click action's data.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import com.zomato.ui.lib.utils.applyImageCornerRadius
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickHandler
import com.zomato.chatsdk.activities.fragments.FragmentClickListener
import com.zomato.chatsdk.chatuikit.atoms.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistoryType2RatingContainer
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar
import com.zomato.ui.lib.utils.EllipsisSuffixLayoutListener
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Card view that a list binds through DataHolder.setData; interaction may be null, and then every
 * callback call becomes a no-op through the safe calls.
 */
class CrystalSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetType1Interaction? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<CrystalSnippetDataType1> {
    /**
     * Holds the listener added to the title so the next bind can remove it before adding another;
     * without this, repeated binds would stack listeners on the same view.
     */
    var titleLayoutListener: EllipsisSuffixLayoutListener? = null

    /**
     * Pixel sizes read once at construction; the margin choice at the end of setData uses them for
     * the content column.
     */
    val baseSpacing = context.resources.getDimensionPixelSize(
        R.dimen.sushi_spacing_base
    )
    val macroSpacing = context.resources.getDimensionPixelSize(
        R.dimen.sushi_spacing_macro
    )

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Converts using the system display density and truncates. At density 2.75, 40 dp gives 110 px
     * and 41 dp gives 112 px (112.75 truncated).
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this inflation must stay
     * above the findViewById fields. If it moved below them, findViewById would return null into
     * non-null types and construction would throw.
     */
    init {
        View.inflate(context, R.layout.layout_crystal_snippet_type_1, this)
    }

    /**
     * Fallback image side in pixels, used when the model gives no width or height.
     */
    val defaultImageSize = resources.getDimensionPixelSize(R.dimen.size_32)
    /**
     * These lookups run once, right after inflation; they all require the ids to exist in the
     * inflated layout.
     */
    val bottomButton: ZButton = findViewById(R.id.bottom_button)
    val bottomRatingBar: ZStarRatingBar = findViewById(R.id.bottom_rating_bar)
    val footerText: ZTextView = findViewById(R.id.footer_data)
    val leftImage: ZRoundedImageView = findViewById(R.id.image)
    val leftImageGradient: View = findViewById(R.id.image_gradient)
    val imageTextTag: ImageTextTag = findViewById(R.id.image_text_tag)
    val containerLayout: LinearLayout = findViewById(R.id.ll_container)
    val overlayIcon: ZIconFontTextView = findViewById(R.id.overlay_icon)
    val ratingView: RatingSnippetItem = findViewById(R.id.rating_view)
    val rightButton: ZButton = findViewById(R.id.right_button)
    val rootLayout: ConstraintLayout = findViewById(R.id.root)
    val subtitle1: ZTextView = findViewById(R.id.subtitle1)
    val subtitle1Container: ConstraintLayout = findViewById(R.id.subtitle1_container)
    val subtitle1Tag: ZTag = findViewById(R.id.subtitle1_tag)
    val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    val subtitle3: ZTextView = findViewById(R.id.subtitle3)
    val title: ZTextView = findViewById(R.id.title)
    val rightImage: ZRoundedImageView = findViewById(R.id.right_image)
    val ratingBar: FeedbackRatingBar = findViewById(R.id.rating_bar)
    val rightIcon: ZIconFontTextView = findViewById(R.id.right_icon)

    /**
     * Gives the feedback bar initial data at construction, so it has data before any setData call.
     */
    init {
        ratingBar.data = FeedbackRatingBarData(
                0,
                spacing = R.dimen.sushi_spacing_page_side,
            )
    }

    /**
     * Rating listener for the feedback bar; it keeps the container, the owning snippet and the
     * bound model so a tap can be reported with full context.
     */
    class RatingChangeListener(
        val container: OrderHistoryType2RatingContainer,
        val snippet: CrystalSnippetType1,
        val snippetData: CrystalSnippetDataType1
    ) : FeedbackRatingBar.OnRatingChangeListener {
        /**
         * The rating is written into the container's action data before the interaction is called,
         * so the callback receives action data that already carries it. When actionData is not a
         * PostOrderReviewActionData, the write is skipped and the callback gets null as its first
         * argument.
         */
        override fun onRatingChanged(rating: Int) {
            (container.clickAction?.actionData as? PostOrderReviewActionData)?.rating =
                rating

            snippet.ratingBar.updateRatingData(rating)
            snippet.interaction?.onCrystalSnippet1RatingStarBarClicked(
                container.clickAction?.actionData as? PostOrderReviewActionData,
                snippetData,
                rating
            )

            // Tracking only runs when a global provider and its tracking provider are both set; it
            // reports the ratingContainer of the bound model, not the tapped rating.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                it.track(snippetData.ratingContainer)
            }
        }

    }

    /**
     * A null model returns at once and leaves the view showing whatever the previous bind set.
     * Each section below has a hide or reset branch so that recycled views drop earlier state.
     */
    override fun setData(type: CrystalSnippetDataType1?) {

        if (type == null) return

        ViewUtils2.applyLayoutConfigMargins(rootLayout, type.layoutConfigData)
        ViewUtils2.applyLayoutConfigPadding(rootLayout, type.layoutConfigData)

        // Background precedence: a gradient wins; otherwise a border colour gives a rounded
        // stroked fill; with neither, the background is cleared. The gradient object from the
        // model is changed in place (stroke colour, width, radius) before it is applied.
        type.bgGradient?.let { gradientDrawable ->
            gradientDrawable.strokeColor = ZColorData.create(type.borderColor)
            gradientDrawable.strokeWidth = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_pico, context)
            gradientDrawable.cornerRadius =
                type.cardUIData?.radius ?: context.resources.getDimension(R.dimen.sushi_spacing_macro)
            ViewUtils2.setGradientBackground(
                this,
                gradientDrawable,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
        } ?: run {
            type.borderColor?.let { borderColor ->
                val radius = type.cardUIData?.radius ?: context.resources.getDimension(R.dimen.sushi_spacing_macro)

                ViewUtils2.setRoundedStrokeBackground(
                    this,
                    ViewUtils2.resolveColor(context, type.bgColor)
                        ?: ContextCompat.getColor(context, R.color.color_transparent),
                    radius,
                    ViewUtils2.resolveColor(context, borderColor)
                        ?: ContextCompat.getColor(context, R.color.color_transparent),
                    context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                )

                // Elevation is set only in this bordered branch; the gradient and cleared branches
                // leave it as it was.
                val elevation = type.cardUIData?.elevation ?: context.resources.getDimension(R.dimen.sushi_spacing_femto)
                setElevation(elevation)
            } ?: setBackground(null)
        }

        type.leftImage?.let { imageData ->
            leftImage.visibility = View.VISIBLE
            (leftImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Model sizes are in dp and converted here. Example: height 48 at density 2 gives
                // 96 px. A missing dimension falls back to defaultImageSize on its own, so one
                // side can be custom while the other uses the default.
                height = imageData.height?.let { dpToPx(it) } ?: defaultImageSize
                width = imageData.width?.let { dpToPx(it) } ?: defaultImageSize
            }
            // The half-height argument is read after the layout params change, so it follows the
            // new height: 96 px gives 48f.
            applyImageCornerRadius(
                imageData,
                leftImage,
                resources.getDimension(R.dimen.dimen_0),
                resources.getDimension(R.dimen.sushi_spacing_mini),
                leftImage.layoutParams.height / 2f,
                resources.getDimension(R.dimen.dimen_0),
            )
            ViewUtils2.setImageScaleType(leftImage, imageData.scaleType, ImageView.ScaleType.FIT_CENTER)
            ViewUtils2.loadImage(leftImage, type.leftImage)
            // The listener is cleared when there is no click action, so a recycled image does not
            // keep a previous model's click.
            if (imageData.clickAction != null) {
                leftImage.setOnClickListener(ClickDispatcher(18, this, type))
            } else
                leftImage.setOnClickListener(null)

            if (imageData.overlayIcon != null) {
                // The overlay is a black-to-transparent gradient from bottom-right to top-left,
                // behind the overlay icon. It copies leftImage.cornerRadius after
                // applyImageCornerRadius has run, so it takes the radius the image holds at that
                // point.
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.BR_TL,
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.color_black_alpha_sixty),
                        ContextCompat.getColor(context, R.color.color_transparent)
                    )
                ).apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = leftImage.cornerRadius
                }
                leftImageGradient.visibility = View.VISIBLE
                leftImageGradient.background = gradient

                overlayIcon.visibility = View.VISIBLE
                ViewUtils2.setIconData(overlayIcon, imageData.overlayIcon)
            } else {
                overlayIcon.visibility = View.GONE
                leftImageGradient.visibility = View.GONE
            }
        } ?: run {
            leftImage.visibility = View.GONE
            overlayIcon.visibility = View.GONE
            leftImageGradient.visibility = View.GONE
        }


        // Sized and rounded like the left image, but with no click or overlay handling.
        type.rightImage?.let { imageData ->
            rightImage.visibility = View.VISIBLE
            (rightImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = imageData.height?.let { dpToPx(it) } ?: defaultImageSize
                width = imageData.width?.let { dpToPx(it) } ?: defaultImageSize
            }
            applyImageCornerRadius(
                imageData,
                rightImage,
                resources.getDimension(R.dimen.dimen_0),
                resources.getDimension(R.dimen.sushi_spacing_mini),
                rightImage.layoutParams.height / 2f,
                resources.getDimension(R.dimen.dimen_0),
            )
            ViewUtils2.setImageScaleType(rightImage, imageData.scaleType, ImageView.ScaleType.FIT_CENTER)
            ViewUtils2.loadImage(rightImage, type.rightImage)
        } ?: run {
            rightImage.visibility = View.GONE
        }

        type.title?.let { titleData ->
            title.removeOnLayoutChangeListener(titleLayoutListener)
            // The ellipsis suffix listener is only attached for single-line titles
            val maxLines = titleData.maxLines
            if (maxLines == null || maxLines == 1) {
                titleLayoutListener = UiViewUtils.addEllipsisSuffixListener(
                    title,
                    maxLines ?: 1,
                    titleData.suffixText ?: "",
                    title.context.resources.getDimensionPixelOffset(
                        R.dimen.size_32
                    )
                )
            }
            ViewUtils2.setTextData(
                title,
                ZTextData.create(
                    24,
                    titleData,
                    colorAttr = android.R.attr.textColorPrimary,
                    maxLines = 1
                )
            )
        } ?: run {
            title.visibility = View.GONE
        }

        type.subtitle1?.let { subtitle1Data ->
            subtitle1Container.visibility = View.VISIBLE
            // The tag is bound only inside this branch; without subtitle1 the whole container is
            // hidden, tag included.
            subtitle1Tag.setZTagDataWithVisibility(
                ZTagData.create(type.subtitle1Tag)
            )

            ViewUtils2.setTextData(
                subtitle1,
                ZTextData.create(
                    21,
                    subtitle1Data,
                    prefixText = subtitle1Data.prefixText,
                    suffixText = subtitle1Data.suffixText,
                    colorRes = R.color.sushi_grey_500,
                    maxLines = 1
                )
            )

        }   ?: run {
            subtitle1.visibility = View.GONE
            subtitle1Container.visibility = View.GONE
        }

        type.subtitle2?.let { subtitle2Data ->
            ViewUtils2.setTextData(
                subtitle2,
                ZTextData.create(
                    21,
                    subtitle2Data,
                    colorRes = R.color.sushi_grey_500
                )
            )
        }   ?: run {
            subtitle2.visibility = View.GONE
        }

        // Unlike the other text fields, subtitle3 has no hide branch: it is always bound, even
        // when type.subtitle3 is null.
        subtitle3?.apply {
            ViewUtils2.setTextData(
                this,
                ZTextData.create(
                    13,
                    type.subtitle3,
                    colorRes = R.color.sushi_grey_800
                )
            )
        }

        type.bottomButton?.let {
            bottomButton.visibility = VISIBLE
            bottomButton.setButtonData(it, R.dimen.sushi_spacing_micro)
            // Each control gets its own listener type and number; the number is passed on to that
            // listener along with the model and, for buttons, the button data.
            bottomButton.setOnClickListener(ClickHandler(this, 5, type, it))
        }   ?: run {
            bottomButton.visibility = GONE
        }

        type.rightButton?.let {
            rightButton.visibility = VISIBLE
            rightButton.setButtonData(it, R.dimen.sushi_spacing_micro)
            // The right button gets equal left and right padding (base spacing) and equal top and
            // bottom padding (macro spacing), replacing whatever padding setButtonData left.
            val topBottomPadding = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_macro, context)
            val leftRightPadding = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_base, context)
            rightButton.setPadding(
                leftRightPadding,
                topBottomPadding,
                leftRightPadding,
                topBottomPadding
            )
            rightButton.setOnClickListener(DispatchingClickListener(this, 10, type, it))
        }   ?: run {
            rightButton.visibility = GONE
        }

        // A whole-card click is wired only when the model has a click action; otherwise it is
        // cleared for recycled views.
        if (type.clickAction != null) {
            rootLayout.setOnClickListener(FragmentClickListener(11, this, type))
        } else {
            rootLayout.setOnClickListener(null)
        }

        type.tagData?.let { tagData ->
            imageTextTag.visibility = View.VISIBLE
            imageTextTag.setData(tagData)
        }  ?: run {
            imageTextTag.visibility = View.GONE
        }

        // The single rating model is wrapped in a list because setRatingData takes a collection.
        type.ratingSnippet?.let { ratingData ->
            ratingView.visibility = VISIBLE
            val arrayOfRatingSnippet = arrayListOf(ratingData)
            ratingView.setRatingData(
                RATING_DIMEN_TYPES.SIZE_200,
                arrayOfRatingSnippet
            )
        } ?: run {
            ratingView.visibility = GONE
        }

        // Order matters here: a rating container hides ratingView even if the block above just
        // showed it, and also hides bottomRatingBar, which the next block may show again. So with
        // both ratingSnippet and ratingContainer set, only the feedback bar appears.
        type.ratingContainer?.let { ratingContainer ->
            ratingView.visibility = GONE
            ratingBar.visibility = VISIBLE
            bottomRatingBar.visibility = GONE
            ratingBar.setOnRatingChangeListener(
                RatingChangeListener(
                    container = ratingContainer,
                    snippet = this,
                    snippetData = type
                )
            )
        } ?: run {
            ratingBar.visibility = GONE
        }

        type.bottomRating?.let { bottomRatingData ->
            bottomRatingBar.visibility = VISIBLE
            // A missing value shows zero stars; a present one is converted with toInt.
            bottomRatingBar.rating = bottomRatingData.value?.toInt() ?: 0
            val starColor = ViewUtils2.resolveColor(context, bottomRatingData.starColor)
            // When starColor cannot be resolved, the filled stars fall back to black.
            bottomRatingBar.filledColor = starColor ?: resources.getColor(R.color.sushi_black)
            // Like RatingChangeListener, the tapped rating is written into the click action's data
            // before the interaction is told, but here the raw click action is passed, not the
            // cast data.
            bottomRatingBar.setOnRatingChangeListener { rating ->

                (bottomRatingData.clickAction?.actionData as? PostOrderReviewActionData)?.rating =
                    rating
                interaction?.onCrystalSnippet1RatingViewClicked(
                    bottomRatingData.clickAction,
                    type,
                    rating
                )
                return@setOnRatingChangeListener false
            }
        } ?: run {
            bottomRatingBar.visibility = GONE
        }

        // The footer is shown only when both footerData and its titleData are present; either one
        // missing hides it.
        type.footerData?.let { footerData ->
            footerData.titleData?.let {
                footerText.visibility = View.VISIBLE
                ViewUtils2.setTextData(
                    footerText,
                    ZTextData.create(
                        11,
                        it,
                        colorRes = R.color.sushi_black
                    )
                )
                // Without a resolvable bgColor, the footer falls back to the brown_050 colour.
                footerText.setBackgroundColor(
                    ViewUtils2.resolveColor(
                        context,
                        footerData.bgColor
                    ) ?: ContextCompat.getColor(context, R.color.sushi_brown_050)
                )
            } ?: run {
                footerText.visibility = View.GONE
            }
        } ?: run {
            footerText.visibility = View.GONE
        }

        // The right icon is always passed on, even when rightIconData is null; what a null does is
        // left to setIconData.
        ViewUtils2.setIconData(
            rightIcon,
            type.rightIconData
        )

        // The content column's side margins depend on its neighbours: a side next to a left image
        // or right button gets macroSpacing, and an empty side gets baseSpacing. With a left image
        // but no right button, the result is macro on the left and base on the right.
        if (type.leftImage != null &&  type.rightButton != null) {
            ViewUtils2.setMargins(containerLayout, macroSpacing, 0, macroSpacing, 0)
        } else if (type.leftImage != null) {
            ViewUtils2.setMargins(containerLayout, macroSpacing, 0, baseSpacing, 0)
        } else if (type.rightButton != null) {
            ViewUtils2.setMargins(containerLayout, baseSpacing, 0, macroSpacing, 0)
        } else {
            ViewUtils2.setMargins(containerLayout, baseSpacing, 0, baseSpacing, 0)
        }
    }


}
