/*
 * Shows a restaurant card that inflates its real layout lazily through ShimmerInflateLayout and
 * shows a plain rounded placeholder until then. Once the child layout arrives, onChildAdded looks
 * up every sub-view, styles the root, overlay and container, and wires the click and animation
 * listeners a single time. setBaseData then binds a ZV2ResCardData15 into those views and keeps it
 * in currentData, which the listeners read when they fire. Because the view fields are lateinit,
 * setBaseData must not run before onChildAdded has assigned them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.appsflyer.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetType58ClickListener
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

open class V2Type15ResCardViewHolder(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT,
    open var interaction: Interaction? = null
) : ShimmerInflateLayout(ctx, attrs, defStyle) {

    /**
     * The last bound data, or null. The toggle click handler, the animation listener and the root
     * background read it, so each of them sees whatever was bound most recently.
     */
    var currentData: ZV2ResCardData15? = null
    /**
     * Outer corner radius, shared by the shimmer placeholder and the root outline so the two
     * shapes match.
     */
    val cornerRadius = context.resources.getDimension(com.application.zomato.R.dimen.dimen_20)
    /**
     * Radius for the inner container and top strip corners, kept apart from the larger outer
     * radius.
     */
    private val baseCornerRadius = context.resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_base)
    /**
     * Fallback gradient for the root, used when no data or no bgGradientColorData is present at
     * the time the child is added.
     */
    private val defaultBgColors = ArrayList<ColorData>().also {
        it.add(ColorData("black", "500"))
        it.add(ColorData("black", "500"))
        it.add(ColorData("black", "500"))
    }
    /**
     * Five black stops drawn bottom to top over the image area by onChildAdded; they are fixed and
     * never taken from the data.
     */
    private val overlayColors = ArrayList<ColorData>().also {
        it.add(ColorData("black", "500", null, null, null, 1.0))
        it.add(ColorData("black", "500", null, null, 0.2))
        it.add(ColorData("black", "500", null, null, 0.5))
        it.add(ColorData("black", "500", null, null, 0.8))
        it.add(ColorData("black", "500", null, null, 1.0))
    }

    lateinit var title: ZStaticTextView
    lateinit var subtitle: ZStaticTextView
    private lateinit var subtitle2: ZStaticTextView
    private lateinit var subtitle3: ZStaticTextView
    private lateinit var subtitle4: ZStaticTextView
    lateinit var rightCircleIcon: StaticIconView
    lateinit var topTitle: ZStaticTextView
    lateinit var topSubtitle: ZStaticTextView
    lateinit var topSubtitle2: ZStaticTextView
    private lateinit var bottomSubtitle: ZStaticTextView
    private lateinit var bottomImage: ZRoundedImageView
    lateinit var ratingSnippet: RatingSnippetItem
    lateinit var topRightLottie: ZLottieAnimationView
    lateinit var topSeparator: ZSeparator
    private lateinit var container: ConstraintLayout
    private lateinit var topContainer: FrameLayout
    private lateinit var root: ConstraintLayout
    private lateinit var imageOverlay: View

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getLayoutId(): Int = 0

    /**
     * Builds the placeholder in code rather than inflating a layout. Its height is 0.6 times the
     * screen width, so a 1080 px wide screen gives a 648 px tall grey card with the same radius,
     * shadow colours and elevation as the real card.
     */
    override fun getShimmerView(): View? {
            val ghost = View(context)
            ghost.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (ViewUtils2.getScreenWidth() * 0.6).toInt()
            )
            ghost.id = com.application.zomato.R.id.ghost_view
            val backgroundColor = ContextCompat.getColor(
                ghost.context,
                com.application.zomato.R.color.sushi_grey_100
            )
            ghost.background = ViewUtils2.getRoundedDrawable(
                backgroundColor,
                cornerRadius,
            )
            ViewUtils2.setShadowColors(
                ghost,
                ContextCompat.getColor(
                    ghost.context,
                    com.application.zomato.R.color.color_transparent
                ),
                ContextCompat.getColor(
                    ghost.context,
                    com.application.zomato.R.color.sushi_grey_600
                ),
            )
            ghost.elevation = ghost.resources.getDimensionPixelOffset(
                com.application.zomato.R.dimen.sushi_spacing_mini
            ).toFloat()
            return ghost
        }

    /**
     * Runs once the lazily inflated layout is attached. It binds every lateinit field and applies
     * the styling and listeners, none of which depend on later data except the root gradient and
     * the handlers that read currentData.
     */
    override fun onChildAdded(view: View) {
        view.let {
            title = it.findViewById(R.id.title)
            subtitle = it.findViewById(com.application.zomato.R.id.subtitle1)
            subtitle2 = it.findViewById(com.application.zomato.R.id.subtitle2)
            ratingSnippet = it.findViewById(com.application.zomato.R.id.rating_snippet)
            topRightLottie = it.findViewById(com.application.zomato.R.id.top_right_lottie)
            rightCircleIcon = it.findViewById(com.application.zomato.R.id.right_circle_icon)
            container = it.findViewById(com.application.zomato.R.id.container)
            root = it.findViewById(com.application.zomato.R.id.root)
            topContainer = it.findViewById(com.application.zomato.R.id.top_container_view)
            topSeparator = it.findViewById(com.application.zomato.R.id.top_separator)
            topTitle = it.findViewById(com.application.zomato.R.id.top_title)
            topSubtitle = it.findViewById(com.application.zomato.R.id.top_subtitle)
            topSubtitle2 = it.findViewById(com.application.zomato.R.id.top_subtitle2)
            subtitle3 = it.findViewById(com.application.zomato.R.id.subtitle3)
            subtitle4 = it.findViewById(com.application.zomato.R.id.subtitle4)
            bottomSubtitle = it.findViewById(com.application.zomato.R.id.bottom_subtitle)
            bottomImage = it.findViewById(com.application.zomato.R.id.bottom_image)
            imageOverlay = it.findViewById(com.application.zomato.R.id.imageOverlay)
            ViewUtils2.setRoundedOutline(
                cornerRadius,
                0,
                root,
            )
            // The root gradient is chosen here from whatever currentData holds at this moment;
            // setBaseData does not reapply it, so data bound later keeps this background.
            ViewUtils2.setGradientBackground(
                root,
                currentData?.bgGradientColorData
                    ?: GradientColorData(
                        defaultBgColors,
                    ),
                0,
                GradientDrawable.Orientation.BOTTOM_TOP,
            )
            ViewUtils2.setShadowColors(
                this,
                ContextCompat.getColor(
                    context,
                    com.application.zomato.R.color.color_transparent
                ),
                ContextCompat.getColor(
                    context,
                    com.application.zomato.R.color.sushi_grey_600
                )
            )
            ViewUtils2.setGradientBackground(
                imageOverlay,
                GradientColorData(overlayColors),
                0,
                GradientDrawable.Orientation.BOTTOM_TOP,
            )
            // The eight values are read as four corner pairs. The first pair is zero and every
            // other corner gets baseCornerRadius, which leaves square exactly the corner that
            // setBaseData rounds on topContainer, so the two backgrounds meet there.
            ViewUtils2.setCornerRadiiBackground(
                ContextCompat.getColor(
                    context,
                    com.application.zomato.R.color.sushi_white
                ),
                container,
                floatArrayOf(
                    0F,
                    0F,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                ),
            )
            elevation = resources.getDimensionPixelOffset(
                com.application.zomato.R.dimen.sushi_spacing_mini
            ).toFloat()
            // A state list animator is inflated from a resource, so the card animates as its view
            // state changes, such as on press, without any code in the click path.
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                com.application.zomato.R.animator.scale_animator
            )

            // The debounce drops rapid repeat taps. Nothing happens when no data or no
            // rightToggleButton is bound, and the interaction is passed as null when it is not a
            // SnippetInteraction2.
            topRightLottie.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    currentData?.rightToggleButton?.let { toggleButtonData ->
                        SnippetHelper.toggleSelection(
                            toggleButtonData,
                            interaction as? SnippetInteraction2,
                            toggleButtonData.uniqueId,
                        )
                    }
                }
            })

            // Each animation phase is written into currentData.currentAnimationState. The state
            // therefore travels with the data object rather than with this recycled view, and
            // bindLottieState is later handed that same object.
            topRightLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    currentData?.currentAnimationState = 0
                }

                override fun onAnimationEnd(animation: Animator) {
                    currentData?.currentAnimationState = 2
                }

                override fun onAnimationStart(animation: Animator) {
                    currentData?.currentAnimationState = 3
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            // A click anywhere on the card goes to a shared listener that is given this holder and
            // a card-type constant, rather than to a handler defined here.
            setOnClickListener(V2ImageTextSnippetType58ClickListener(this, V2ImageTextSnippetType58ClickListener.CLICK_RES_CARD_TYPE_15))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Stores data first, so a null call clears currentData and then returns, leaving every view
     * showing its previous content. Each section below either fills a view from its field or hides
     * the view when the field is null.
     */
    fun setBaseData(data: ZV2ResCardData15?) {
        currentData = data
        if (data == null) return
        ZStaticTextView.setTextData(title, currentData?.titleData, true)
        ZStaticTextView.setTextData(subtitle, currentData?.subtitleData, true)
        ZStaticTextView.setTextData(subtitle2, currentData?.subtitle2Data, true)
        ZStaticTextView.setTextData(subtitle3, currentData?.subtitle3Data, true)
        ZStaticTextView.setTextData(subtitle4, currentData?.subtitle4Data, true)
        // When circularIconData is present, the icon is drawn in white over a rounded, bordered
        // background built from that data.
        currentData?.circularIconData?.let {
            StaticViewUtils.setIconData(
                rightCircleIcon,
                it,
                ContextCompat.getColor(
                    rightCircleIcon.context,
                    com.application.zomato.R.color.sushi_white
                )
            )
            // Every missing field falls back to a default. With no border radius, the radius is
            // half the layout height, so a 40 px tall icon gets radius 20 and appears as a circle.
            // With no colour the fill and border are transparent, and with no width the border
            // uses the nano spacing.
            ViewUtils2.setRoundedBackgroundWithBorder(
                rightCircleIcon,
                ViewUtils2.getColorFromData(
                    rightCircleIcon.context,
                    it.bgColor
                ) ?: Color.TRANSPARENT,
                it.border?.radius?.let { radius ->
                    ViewUtils2.dpToPx(radius)
                } ?: (rightCircleIcon.layoutParams.height / 2f),
                ViewUtils2.getColorFromData(
                    rightCircleIcon.context,
                    it.border?.colors?.firstOrNull()
                ) ?: Color.TRANSPARENT,
                it.border?.width?.toInt() ?:
                ViewUtils2.getDimenPixelOffset(
                    com.application.zomato.R.dimen.sushi_spacing_nano,
                    rightCircleIcon.context
                ),
            )
        } ?: run {
            // Only this branch changes the icon's visibility, and it sets it to GONE; the branch
            // above never sets VISIBLE.
            rightCircleIcon.visibility = View.GONE
        }
        ZStaticTextView.setTextData(bottomSubtitle, currentData?.bottomSubtitle, true)
        ViewUtils2.setImageData(bottomImage, currentData?.bottomImageData, null)
        ZStaticTextView.setTextData(topTitle, currentData?.topTitleData, true)
        ZStaticTextView.setTextData(topSubtitle, currentData?.topSubtitleData, true)
        ZStaticTextView.setTextData(topSubtitle2, currentData?.topSubtitle2Data, true)
        // The separator is shown only when topSeparatorData is present; otherwise it is collapsed
        // so it takes no space.
        currentData?.topSeparatorData?.let {
            topSeparator.visibility = View.VISIBLE
            ViewUtils2.setSeparatorData(
                topSeparator,
                it,
                com.application.zomato.R.color.sushi_grey_300,
                2,
            )
        } ?: run {
            topSeparator.visibility = View.GONE
        }
        // With top gradient data, the strip is shown with only its first corner pair rounded, and
        // the container is squared at that same corner so the strip sits on top of it. Without it,
        // the strip is hidden and the container is rounded on all four corners.
        currentData?.topGradientColorData?.let {
            topContainer.visibility = View.VISIBLE
            // This assignment writes into the bound data object itself, so the radii stay on it
            // after this call returns.
            it.cornerRadiusArray = listOf(
                baseCornerRadius,
                baseCornerRadius,
                0F,
                0F,
                0F,
                0F,
                0F,
                0F
            )
            ViewUtils2.setGradientBackground(
                topContainer,
                it,
                com.application.zomato.R.color.sushi_blue_500,
                GradientDrawable.Orientation.LEFT_RIGHT,
            )
            ViewUtils2.setCornerRadiiBackground(
                ContextCompat.getColor(
                    context,
                    com.application.zomato.R.color.sushi_white
                ),
                container,
                floatArrayOf(
                    0F,
                    0F,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                    baseCornerRadius,
                ),
            )
        } ?: run {
            topContainer.visibility = View.GONE
            ViewUtils2.setRoundedBackground(
                baseCornerRadius,
                ContextCompat.getColor(
                    context,
                    com.application.zomato.R.color.sushi_white
                ),
                container,
            )
        }
        // Only the first rating item is shown. A null list, an empty list or a null first element
        // all hide the rating snippet.
        currentData?.ratingSnippetItemData?.takeIf { it.isNotEmpty() }?.let {
            ratingSnippet.visibility = View.VISIBLE
            it.firstOrNull()?.let { rating ->
                ratingSnippet.setRatingSnippetItem(rating)
            } ?: run {
                ratingSnippet.visibility = View.GONE
            }
        } ?: run {
            ratingSnippet.visibility = View.GONE
        }
        // The toggle animation is restored from the bound data, including the state that the
        // animator listener wrote earlier.
        topRightLottie.let {
            SnippetHelper.bindLottieState(it, currentData)
        }
    }

    /**
     * Callback contract for hosts of this card. A card click reports the bound data, which may be
     * null.
     */
    interface Interaction : BaseInteraction {
        fun onResCardClicked(data: ZV2ResCardData15?)
    }
}
