/*
 * Renders one order-history card from an OrderHistorySnippetType2Data and reports taps to an
 * optional OrderHistoryType2Interaction. Construction inflates the layout, looks up every child
 * view, rounds the top container's upper corners and wires the fixed click listeners. Each setData
 * call stores the data in snippetData, then fills the top container, rebuilds the item rows, sets
 * bottom texts, margins and rating views, and rebuilds the bottom buttons. Click listeners read
 * snippetData when they fire, so they always report the most recently bound data. Impression
 * tracking runs at most once per data object through its isTracked flag.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class OrderHistorySnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: OrderHistoryType2Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<OrderHistorySnippetType2Data> {

    /**
     * Kotlin runs init blocks and property initializers top to bottom, so this inflation must stay
     * above the findViewById properties below; if they ran first they would find no views and
     * their non-null types would make construction fail.
     */
    init {
    View.inflate(context, R.layout.order_history_snippet_type_2, this)
    // Defaults to full width and wrap-content height; a parent that assigns its own params when
    // adding the view replaces these.
    layoutParams = LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT)
}

    /**
     * Public and rewritten on every setData; the click listeners and the bottom buttons read it at
     * tap time, so a null value turns all taps into no-ops.
     */
    var snippetData: OrderHistorySnippetType2Data? = null

    /**
     * Resolved on first access, which happens in setData when bottom buttons are built; used there
     * as their corner radius.
     */
    private val spacingBetween by lazy {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_between)
    }

    /**
     * Start margin for every bottom button after the first.
     */
    private val baseSpacing by lazy {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    }

    private val bottomButtonContainer: LinearLayout = findViewById(R.id.bottom_button_container)
    private val bottomContainer: ConstraintLayout = findViewById(R.id.bottom_container)
    private val bottomLeftImage: ZRoundedImageView = findViewById(R.id.bottom_left_image)
    private val image: ZRoundedImageView = findViewById(R.id.image)
    private val leftTitle: ZTextView = findViewById(R.id.tv_left_title)
    private val secondaryImage: ZRoundedImageView = findViewById(R.id.image_secondary)
    private val imageContainer: LinearLayout = findViewById(R.id.image_container)
    private val itemContainer: LinearLayout = findViewById(R.id.item_container)
    private val itemContainerDivider: ZSeparator = findViewById(R.id.item_container_divider)
    private val orderAnim: ZLottieAnimationView = findViewById(R.id.order_anim)
    private val orderTag: ZTag = findViewById(R.id.order_tag)
    private val rightTitle: ZTextView = findViewById(R.id.tv_right_title)
    private val ratingContainer: LinearLayout = findViewById(R.id.rating_container)
    private val ratingSnippetItem: RatingSnippetItem = findViewById(R.id.rating_snippet_item)
    /**
     * Public, unlike the other child views, and given its FeedbackRatingBarData once in init
     * rather than per bind.
     */
    val ratingStarBar: FeedbackRatingBar = findViewById(R.id.rating_star_bar)
    private val ratingSubtitle7Container: LinearLayout = findViewById(R.id.rating_subtitle7_container)
    private val subtitle1: ZTextView = findViewById(R.id.subtitle1)
    private val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    private val subtitle4: ZTextView = findViewById(R.id.subtitle4)
    private val subtitle5: ZTextView = findViewById(R.id.subtitle5)
    private val subtitle6: ZTextView = findViewById(R.id.subtitle6)
    private val subtitle7: ZTextView = findViewById(R.id.subtitle7)
    private val subtitle7BottomDivider: ZSeparator = findViewById(R.id.subtitle7_bottom_divider)
    private val subtitle8: ZTextView = findViewById(R.id.subtitle8)
    private val title: ZTextView = findViewById(R.id.title)
    private val topContainer: ConstraintLayout = findViewById(R.id.top_container)
    private val topContainerRightButton: ZButton = findViewById(R.id.top_container_right_button)
    private val bottomContainerLayout: ConstraintLayout = findViewById(R.id.cl_bottom_container)
    private val subtitle9: ZTextView = findViewById(R.id.subtitle9)
    private val subtitle9Icon: ZIconFontTextView = findViewById(R.id.subtitle9_icon)
    private val topLeftImage: ZRoundedImageView = findViewById(R.id.top_left_image)
    private val subtitle4TopDivider: ZSeparator = findViewById(R.id.subtitle4_top_divider)
    private val topContainerDivider: ZSeparator = findViewById(R.id.top_container_divider)

    init {
        // The rounded rect runs from 0 to height + radius, so its lower rounded corners lie
        // outside the view and are clipped away. Example: height 100 px and radius 8 px give a
        // rect 108 px tall, so only the top two corners appear rounded.
        topContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                v.apply {
                    val radius =
                        this@OrderHistorySnippetType2View.resources.getDimension(R.dimen.sushi_spacing_macro)
                    outline.setRoundRect(0, 0, width, height + radius.toInt(), radius)
                }
            }
        }
        // Without clipToOutline the outline would only shape the shadow and the background would
        // keep square corners.
        topContainer.clipToOutline = true
        // Only start and end are passed, giving the card side insets.
        ViewUtils2.setPaddingDimens(
            view = this,
            start = R.dimen.sushi_spacing_base,
            end = R.dimen.sushi_spacing_base
        )

        // Taps on the card outside child views that have their own listeners land here; a
        // clickable child such as the top container consumes its own taps first.
        setOnClickListener {
            snippetData?.let { data -> interaction?.onOrderHistoryType2SnippetClicked(data) }
        }

        // Gives the top container its own callback, separate from the whole-card one.
        topContainer.setOnClickListener {
            snippetData?.let { data ->
                interaction?.onOrderHistoryType2SnippetTopContainerClicked(
                    data
                )
            }
        }

        // Fires only when the bound data has a top-container right button with a clickAction;
        // otherwise the tap does nothing.
        topContainerRightButton.setOnClickListener {
            snippetData?.let { data ->
                data.topContainer?.rightButton?.clickAction?.let { item ->
                    interaction?.onOrderHistoryType2TopRightButtonClicked(
                        data, item
                    )
                }
            }
        }

        // Set once at construction; setData later only toggles the star bar's visibility and
        // attaches its listener.
        ratingStarBar.data = FeedbackRatingBarData(
                0,
                spacing = R.dimen.sushi_spacing_page_side
            )
    }

    /**
     * Binds in a fixed order: top container, item rows, bottom texts, margins, rating, gradient
     * strip, buttons, then tracking. Null data is allowed and makes every optional section resolve
     * to its empty or hidden state.
     */
    override fun setData(data: OrderHistorySnippetType2Data?) {
        this.snippetData = data
        // Falls back to sushi_grey_050 when getColorFromData yields null, including when data or
        // bgColor is missing.
        topContainer.setBackgroundColor(
            ViewUtils2.getColorFromData(context, data?.topContainer?.bgColor)
                ?: resources.getColor(R.color.sushi_grey_050)
        )

        // Only the exact string "dashed" counts; any other value or a missing separator config
        // takes the non-dashed branch.
        val isTopContainerDashed =
            data?.topContainer?.topContainerSeparator?.snippetConfigSeparatorType?.type == "dashed"
        // Dashed dividers are inset by dimen_12 at start and end; top and bottom are passed as
        // null.
        if (isTopContainerDashed) {
            ViewUtils2.setPaddingDimens(
                view = topContainerDivider,
                start = R.dimen.dimen_12,
                top = null,
                end = R.dimen.dimen_12,
                bottom = null
            )
        }
        // Dashed configs use the straight horizontal separator, all others the grey one.
        topContainerDivider.separatorType =
            if (isTopContainerDashed) ZSeparator.SEPARATOR_STRAIGHT_HOR else ZSeparator.SEPARATOR_GREY
        

        // Title, subtitle1 and subtitle2 share grey 900 and end ellipsizing, so long text is cut
        // with a trailing ellipsis instead of wrapping past the layout.
        ViewUtils2.applyTextData(
            title,
            ZTextData.Companion.create(
                type = 24,
                textData = data?.topContainer?.titleData,
                textColor = R.color.sushi_grey_900,
                ellipsize = TextUtils.TruncateAt.END
            ))

        ViewUtils2.applyTextData(
            subtitle1,
            ZTextData.Companion.create(
                type = 21,
                textData = data?.topContainer?.subtitleData,
                textColor = R.color.sushi_grey_900,
                ellipsize = TextUtils.TruncateAt.END
            ))

        ViewUtils2.applyTextData(
            subtitle2,
            ZTextData.Companion.create(
                type = 21,
                textData = data?.topContainer?.subtitle2Data,
                textColor = R.color.sushi_grey_900,
                ellipsize = TextUtils.TruncateAt.END
            ))

        // With a tag present, the tag is shown using transparent background and border and blue
        // text as defaults, and its image's animation URL decides whether the Lottie view plays.
        data?.topContainer?.tag?.let {
            orderTag.visibility = View.VISIBLE
            orderTag.setTagData(
                data = it,
                defaultBackgroundColorer = R.color.color_transparent,
                defaultTextColorer = R.color.sushi_blue_500,
                defaultBorderColorer = R.color.color_transparent
            )
            val animUrl: String? = it.image?.animationData?.url
            // The animation is loaded from the URL, started, then shown; with no URL the animation
            // view is hidden.
            if (animUrl != null) {
                orderAnim.setAnimationFromUrl(animUrl)
                orderAnim.playAnimation()
                orderAnim.visibility = View.VISIBLE
            } else {
                orderAnim.visibility = View.GONE
            }
        } ?: run {
            orderTag.visibility = View.GONE
        }

        ViewUtils2.setTextData(
            rightTitle,
            ZTextData.Companion.create(
                type = 12,
                textData = data?.topContainer?.rightTitleData
            ))

        // The image column is hidden only when all three are absent: primary image URL null or
        // empty, left title null, and secondary image URL null or empty. Any one of them keeps it
        // visible.
        if (data?.topContainer?.imageData?.url.isNullOrEmpty() && data?.topContainer?.leftTitleData == null && data?.topContainer?.secondaryImageData?.url.isNullOrEmpty()) {
            imageContainer.visibility = View.GONE
        } else {
            imageContainer.visibility = View.VISIBLE
        }

        ViewUtils2.setImageData(
            image = image,
            imageData = data?.topContainer?.imageData,
            scaleRatio = 1f
        )

        ViewUtils2.setTextData(
            leftTitle,
            ZTextData.Companion.create(
                type = 24,
                textData = data?.topContainer?.leftTitleData
            ))

        ViewUtils2.setImageData(
            image = secondaryImage,
            imageData = data?.topContainer?.secondaryImageData,
            scaleRatio = 1f
        )

        // Binds or clears the top-right button from rightButton; its tap goes through the listener
        // set in init.
        ZButton.bindButtonData(button = topContainerRightButton, buttonData = data?.topContainer?.rightButton)

        // The URL must be non-null and non-empty before the view is sized and loaded; otherwise
        // the view is hidden.
        if (!data?.topContainer?.imageTag?.url.isNullOrEmpty()) {
            // Sizes the tag image from dimen_13 height with a 2.5 ratio before loading it through
            // setZImageData with the same ratio.
            ViewUtils2.setImageDataWithSize(
                image = bottomLeftImage,
                imageData = data?.topContainer?.imageTag,
                aspectRatio = 2.5f,
                heightRes = R.dimen.dimen_13
            )
            ViewUtils2.setZImageData(
                image = bottomLeftImage,
                imageData = ZImageData.Companion.create(data?.topContainer?.imageTag),
                scaleRatio = 2.5f
            )
        } else {
            bottomLeftImage.visibility = View.GONE
        }

        // Same treatment as imageTag, using UiViewUtils for sizing, so both tag images come out at
        // the same dimen_13 height and 2.5 ratio.
        if (!data?.topContainer?.imageTag2?.url.isNullOrEmpty()) {
            UiViewUtils.setAspectRatioSize(
                view = topLeftImage,
                imageData = data?.topContainer?.imageTag2,
                ratio = 2.5f,
                heightRes = R.dimen.dimen_13
            )
            ViewUtils2.setZImageData(
                image = topLeftImage,
                imageData = ZImageData.Companion.create(data?.topContainer?.imageTag2),
                scaleRatio = 2.5f
            )
        } else {
            topLeftImage.visibility = View.GONE
        }
        // The bottom container's separator config picks the type: "dashed" selects one value,
        // anything else, including null, selects the other.
        itemContainerDivider.separatorType =
            if (data?.bottomContainer?.separator?.snippetConfigSeparatorType?.type == "dashed") {
                4
            } else {
                0
            }
        

        // Cleared first so a recycled view does not keep rows from an earlier bind.
        itemContainer.removeAllViews()
        // Computed once across all items before the loop, so if any single item has an image URL,
        // every row gets the start margin and the rows line up.
        val isDishImageAvailableForAnyItem =
            data?.items?.any { item -> !item.imageData?.url.isNullOrEmpty() } ?: false
        val items = data?.items
        if (items != null) {
            for (item in items) {
                // Applied on each pass with identical values; a non-null list gets base top
                // padding on the container.
                ViewUtils2.setPaddingDimens(
                    view = itemContainer,
                    start = R.dimen.sushi_spacing_femto,
                    top = R.dimen.sushi_spacing_base,
                    end = R.dimen.sushi_spacing_femto,
                    bottom = R.dimen.sushi_spacing_femto
                )
                // One new row view per item, each built with the shared hasStartMargin decision.
                val orderHistoryType2ItemView = OrderHistoryType2ItemView(
                    context = itemContainer.context,
                    hasStartMargin = isDishImageAvailableForAnyItem
                )

                // Each row gets base padding at start, end and bottom, and femto padding at the
                // top.
                ViewUtils2.setPaddingDimens(
                    view = orderHistoryType2ItemView,
                    start = R.dimen.sushi_spacing_base,
                    top = R.dimen.sushi_spacing_femto,
                    end = R.dimen.sushi_spacing_base,
                    bottom = R.dimen.sushi_spacing_base
                )
                orderHistoryType2ItemView.setItemDetails(item)
                itemContainer.addView(orderHistoryType2ItemView)
            }
        } else {
            // When items is null the container collapses to femto padding on all sides and the
            // divider above subtitle4 is hidden.
            ViewUtils2.setPaddingDimens(
                view = itemContainer,
                start = R.dimen.sushi_spacing_femto,
                top = R.dimen.sushi_spacing_femto,
                end = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_femto
            )
            subtitle4TopDivider.visibility = View.GONE
        }

        // The divider under the items shows when a rating container, a button list (even an empty
        // one) or subtitle2 text exists.
        if (data?.bottomContainer?.ratingContainer != null || data?.bottomContainer?.buttons != null || data?.bottomContainer?.subtitle2Data?.text != null) {
            itemContainerDivider.visibility = View.VISIBLE
        } else {
            itemContainerDivider.visibility = View.GONE
        }

        // The divider is tied to subtitle3Data, the text shown in subtitle8 below.
        subtitle7BottomDivider.visibility =
            if (data?.bottomContainer?.subtitle3Data?.text == null) View.GONE else View.VISIBLE

        // View and data names are offset: subtitle4 shows titleData, subtitle5 subtitleData,
        // subtitle7 subtitle2Data and subtitle8 subtitle3Data.
        ViewUtils2.applyTextData(
            subtitle4,
            ZTextData.Companion.create(
                type = 21,
                textData = data?.bottomContainer?.titleData,
                textColor = R.color.sushi_grey_600,
                ellipsize = TextUtils.TruncateAt.END
            ))

        ViewUtils2.applyTextData(
            subtitle5,
            ZTextData.Companion.create(
                type = 32,
                textData = data?.bottomContainer?.subtitleData,
                textColor = R.color.sushi_grey_900,
                ellipsize = TextUtils.TruncateAt.END
            ))

        // The drawable padding is set before the text is applied, so any compound drawable from
        // the text data uses micro spacing.
        subtitle7.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        ViewUtils2.applyTextData(
            subtitle7,
            ZTextData.Companion.create(
                type = 22,
                textData = data?.bottomContainer?.subtitle2Data,
                textColor = R.color.sushi_green_600,
                ellipsize = TextUtils.TruncateAt.END
            ))

        ViewUtils2.applyTextData(
            subtitle8,
            ZTextData.Companion.create(
                type = 22,
                textData = data?.bottomContainer?.subtitle3Data,
                textColor = R.color.sushi_grey_600,
                ellipsize = TextUtils.TruncateAt.END
            ))

        // The rating and subtitle7 row shows when a rating container exists or subtitle2 text is
        // non-empty. The bottom container then keeps a femto bottom margin; when the row is
        // hidden, the bottom margin grows to base.
        if (data?.bottomContainer?.ratingContainer != null || !data?.bottomContainer?.subtitle2Data?.text.isNullOrEmpty()) {
            ratingSubtitle7Container.visibility = View.VISIBLE
            ViewUtils2.setMarginDimens(
                view = bottomContainer,
                end = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_femto
            )
        } else {
            ratingSubtitle7Container.visibility = View.GONE
            ViewUtils2.setMarginDimens(
                view = bottomContainer,
                end = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_base
            )
        }

        // The button container gets a base bottom margin only when some text above it exists
        // (subtitle2 text or rating title text non-empty) and there is at least one button.
        // Example: rating title "Rate" with two buttons gives base; the same title with zero
        // buttons, or no title and any buttons, gives femto.
        if (data?.bottomContainer?.subtitle2Data?.text.isNullOrEmpty() && data?.bottomContainer?.ratingContainer?.titleData?.text.isNullOrEmpty()) {
            ViewUtils2.setMarginDimens(
                view = bottomButtonContainer,
                start = R.dimen.sushi_spacing_femto,
                top = R.dimen.sushi_spacing_femto,
                end = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_femto
            )
        } else {
            if ((data?.bottomContainer?.buttons?.size ?: 0) > 0) {
                ViewUtils2.setMarginDimens(
                    view = bottomButtonContainer,
                    start = R.dimen.sushi_spacing_femto,
                    top = R.dimen.sushi_spacing_femto,
                    end = R.dimen.sushi_spacing_femto,
                    bottom = R.dimen.sushi_spacing_base
                )
            } else {
                ViewUtils2.setMarginDimens(
                    view = bottomButtonContainer,
                    start = R.dimen.sushi_spacing_femto,
                    top = R.dimen.sushi_spacing_femto,
                    end = R.dimen.sushi_spacing_femto,
                    bottom = R.dimen.sushi_spacing_femto
                )
            }
        }

        // The rating container's top margin is extra only when its title text is non-empty and at
        // least one button exists; every other case uses base.
        if (!data?.bottomContainer?.ratingContainer?.titleData?.text.isNullOrEmpty()) {
            if ((data?.bottomContainer?.buttons?.size ?: 0) > 0) {
                ViewUtils2.setMarginDimens(
                    view = ratingContainer,
                    start = R.dimen.sushi_spacing_femto,
                    top = R.dimen.sushi_spacing_extra,
                    end = R.dimen.sushi_spacing_femto,
                    bottom = R.dimen.sushi_spacing_femto
                )
            } else {
                ViewUtils2.setMarginDimens(
                    view = ratingContainer,
                    start = R.dimen.sushi_spacing_femto,
                    top = R.dimen.sushi_spacing_base,
                    end = R.dimen.sushi_spacing_femto,
                    bottom = R.dimen.sushi_spacing_femto
                )
            }
        } else {
            ViewUtils2.setMarginDimens(
                view = ratingContainer,
                start = R.dimen.sushi_spacing_femto,
                top = R.dimen.sushi_spacing_base,
                end = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_femto
            )
        }

        // subtitle6 shows the rating title. A non-null ratingSnippet list, even an empty one,
        // shows the snippet item and hides the star bar; a null list shows the star bar instead.
        if (data?.bottomContainer?.ratingContainer != null) {
            ratingContainer.visibility = View.VISIBLE

            ViewUtils2.applyTextData(
                subtitle6,
                ZTextData.Companion.create(
                    type = 23,
                    textData = data?.bottomContainer?.ratingContainer?.titleData,
                    textColor = R.color.sushi_grey_600,
                    ellipsize = TextUtils.TruncateAt.END
                ))

            val ratingList = data?.bottomContainer?.ratingContainer?.ratingSnippet
            if (ratingList != null) {
                ratingSnippetItem.visibility = View.VISIBLE
                ratingStarBar.visibility = View.GONE
                ratingSnippetItem.setRatingData(
                    dimenType = RATING_DIMEN_TYPES.SIZE_200,
                    items = ratingList
                )
            } else {
                ratingSnippetItem.visibility = View.GONE
                ratingStarBar.visibility = View.VISIBLE
            }

            // A new OrderHistoryType2RatingListener, given this view, is attached on every bind
            // that has a rating container.
            ratingStarBar.setOnRatingChangeListener(OrderHistoryType2RatingListener(this))
        } else {
            ratingContainer.visibility = View.GONE
        }

        // A gradient gets a 6-size corner radius on the strip; with no gradient the strip is
        // hidden. The subTitle4Data block below runs afterwards, so its visibility decision wins.
        data?.bottomContainer?.gradientColorData?.let { gradientColorData ->
            UiViewUtils.setGradientBackgroundWithRadius(
                view = bottomContainerLayout,
                gradientColorData = gradientColorData,
                cornerRadius = ViewUtils2.getDimenValue(R.dimen.size_6, context)
            )
        } ?: run {
            bottomContainerLayout.visibility = View.GONE
        }

        // Visibility outcomes: subtitle with or without gradient leaves the strip visible; no
        // subtitle hides the strip, subtitle9 and its icon whatever the gradient is.
        data?.bottomContainer?.subTitle4Data?.let { textData ->
            bottomContainerLayout.visibility = View.VISIBLE
            ViewUtils2.applyTextData(
                subtitle9,
                ZTextData.Companion.create(
                    type = 34,
                    textData = textData,
                    textColor = R.color.sushi_blue_500
                ))
        } ?: run {
            bottomContainerLayout.visibility = View.GONE
            subtitle9.visibility = View.GONE
            subtitle9Icon.visibility = View.GONE
        }

        // Runs after the visibility branch above, so the icon data is applied even when the
        // subtitle is absent.
        ViewUtils2.setIconData(subtitle9Icon, data?.bottomContainer?.subtitle4IconData)

        // Old buttons are removed before rebuilding so repeated binds do not stack them.
        bottomButtonContainer.removeAllViews()

        // The button row is hidden for a null or empty list and shown otherwise.
        if ((data?.bottomContainer?.buttons?.size ?: 0) == 0) {
            bottomButtonContainer.visibility = View.GONE
        } else {
            bottomButtonContainer.visibility = View.VISIBLE
        }

        val buttonList = data?.bottomContainer?.buttons

        if (buttonList != null) {
            for ((itemPosition, buttonData) in buttonList.withIndex()) {
                // Each button needs its own params so the start margins don't overwrite each other
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val buttonView = ZButton(bottomButtonContainer.context)
                // The first button sits flush at the start; each later one is offset by
                // baseSpacing. With three buttons the margins are 0, base, base.
                if (itemPosition == 0) {
                    layoutParams.marginStart = 0
                } else {
                    layoutParams.marginStart = baseSpacing
                }
                buttonView.layoutParams = layoutParams
                // Type, dimension and corner radius are fixed for every bottom button; only
                // setButtonData varies with the item.
                buttonView.setButtonType(0)
                buttonView.setButtonDimension(1)
                buttonView.setButtonData(buttonData)
                buttonView.setCornerRadius(spacingBetween)
                // Buttons without a clickAction ignore taps. The callback receives snippetData as
                // read at tap time together with this button's action.
                buttonView.setOnClickListener {
                    buttonData.clickAction?.let { item ->
                        interaction?.onOrderHistoryType2ButtonClicked(
                            snippetData, item
                        )
                    }
                }

                bottomButtonContainer.addView(buttonView)
            }
        }

        // Tracking reads snippetData, which was just set from data. An impression is sent only
        // while isTracked is false, and the flag is then set to true even when the provider or its
        // trackingProvider is null, so that object is never tracked again on later binds.
        snippetData?.let {
            if (!it.isTracked) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(it)
            }
            it.isTracked = true
        }

    }

    /**
     * Receives every tap this view reports; all of its methods accept nullable data.
     */
    interface OrderHistoryType2Interaction {
        /**
         * Called for taps on the card outside the top container and the buttons.
         */
        fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?)
        /**
         * Called with the top-right button's clickAction; the view calls it only when that action
         * is non-null.
         */
        fun onOrderHistoryType2TopRightButtonClicked(
            data: OrderHistorySnippetType2Data?,
            actionItem: ActionItemData?
        )

        /**
         * Called with the tapped bottom button's clickAction, which the view checks is non-null
         * first.
         */
        fun onOrderHistoryType2ButtonClicked(
            data: OrderHistorySnippetType2Data?,
            actionItem: ActionItemData?
        )

        /**
         * Called for taps inside the top container.
         */
        fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?)
        /**
         * Carries the bound data, an action and an integer rating.
         */
        fun onOrderHistoryType2RatingChanged(
            data: OrderHistorySnippetType2Data?,
            actionItem: ActionItemData?,
            rating: Int
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
