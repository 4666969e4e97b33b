/*
 * Binds one recommended menu item into an inflated layout: name, prices, dietary and pill tags,
 * image, quantity stepper, stock and customisation notes, footer disclaimer, border and rating.
 * The init block inflates the layout, looks up every child once and wires the stepper and click
 * handlers. setData hands each item to setItem, which stores it in menuItemData and rewrites the
 * children from it. Most children come in pairs, a shown view and a "Dummy" twin, and most
 * branches of setItem write the same data or visibility to both. menuItemData is the shared state:
 * menuItemId reads it, and onAttachToWindow reports it to the listener once an item has been
 * bound.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.commons.helpers.NumberUtils
import com.zomato.ui.atomiclib.utils.dimenToPx
import com.zomato.ui.atomiclib.utils.getTextSizeType
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.min

/**
 * Self-inflating row view that implements both ViewRenderer and DataHolder, so it can be bound
 * through setData and told about window attach and detach; listener is required and receives view
 * events.
 */
class MenuRecommendationItemView(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0, val listener: RecommendedItemListener) : LinearLayout(ctx, attrs, defStyle), ViewRenderer, DataHolder<MenuRecommendedItemData> {

    /**
     * Both image dimensions are read once per instance, then used in setItem both as the
     * ImageView's layout size and as the size requested from the image loader.
     */
    val itemImageWidth = ResourceUtils.getDimensionPixelSize(R.dimen.menu_orp_grid_recommended_item_image_width)
    val itemImageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.menu_orp_grid_recommended_item_image_height)

    /**
     * Gives outside callers the text container found in init; it is null when the inflated layout
     * has no text_container.
     */
    @JvmName("getTextParentLayout")
    fun getTextParentLayout(): FrameLayout? {
        return textContainer
    }

    /**
     * Entry point for DataHolder binding; all work, including handling null data, happens in
     * setItem.
     */
    override fun setData(data: MenuRecommendedItemData?) {
        setItem(data)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Lets code outside the class read the private menuItemId of a given view.
         */
        fun getMenuItemIdFrom(view: MenuRecommendationItemView): String = view.menuItemId
    }

    /**
     * Recomputed on every read from the current menuItemData, so it follows the latest bind; the
     * result is a non-null String even before any item is bound.
     */
    private val menuItemId: String
        get() = ListUtils2.getNonNullString(menuItemData?.id)

    /**
     * Public so other code can reach it; init attaches RecommendedItemStepperListener to it, and
     * setItem rebuilds its state on each bind.
     */
    var stepper: ZStepper?
    private var stepperDummy: ZStepper?

    //text
    private var dishName: ZTextView?
    private var dishNameDummy: ZTextView?
    private var vegNonVegIcon: ZImageTagView?
    private var tertiaryPillTag: ZImageTagView?
    private var dietaryTag: ZTag?
    private var vegNonVegIconDummy: ZImageTagView?
    private var tertiaryPillTagDummy: ZImageTagView?
    private var dietaryTagDummy: ZTag?

    //dishPrice
    private var dishOriginalPrice: ZTextView?
    private var dishFinalPrice: ZTextView?
    private var dishDiscountText: ZTextView?
    private var dishOriginalPriceDummy: ZTextView?
    private var dishFinalPriceDummy: ZTextView?
    private var savePriceDummy: ZTextView?
    private var dishDiscountTextDummy: ZTextView?

    private var textContainer: FrameLayout?

    //others
    private var outOfStockTag: ZTag?
    private var dishCustomisation: ZTextView?
    private var disclaimerText: ZTextView?
    private var disclaimerTextDummy: ZTextView?

    private var outOfStockTagDummy: ZTag?
    private var dishCustomisationDummy: ZTextView?

    //image
    private var dummyImageContainer: LinearLayout?
    private var imageView: ImageView

    //Save Price Layout
    private var savePriceLayoutDummy: LinearLayout?

    //rating
    private var ratingItem: RatingSnippetItem?
    private var ratingItemDummy: RatingSnippetItem?

    var menuItemData: MenuRecommendedItemData? = null
    /**
     * Holds this same view, assigned in init, so the tag-size and padding lambdas in setItem can
     * resolve resources through itemView.context.
     */
    private var itemView: MenuRecommendationItemView

    /**
     * Binds every child from data in a fixed order and stores data first, so the MenuCartUIHelper
     * calls and later branches read the new item. A null item passes through each branch and
     * usually hides the optional parts.
     */
    fun setItem(data: MenuRecommendedItemData?) {

        menuItemData = data
        dishName?.setPlainText(data?.name)
        // The title size is forced from a dimension in pixels on every bind, overriding whatever
        // size the layout gives the view.
        dishName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.type23_title_size).toFloat())

        dishOriginalPrice.setTextDataWithOptions(
                ZTextData.create(13, MenuCartUIHelper.getUnitPriceData(menuItemData), colorResId = R.color.sushi_grey_700)
        )

        dishFinalPrice?.setPlainText(MenuCartUIHelper.formatDiscountPrice(menuItemData))
        dishDiscountText.setZTextData(
                ZTextData.create(42, text = menuItemData?.discountTag, colorResId = R.color.sushi_blue_500))

        // The dummy name is limited to at most three lines: minLines 5 gives 3, minLines 2 gives
        // 2, and a missing value gives 0.
        val accurateMinLines = menuItemData?.minLines ?: 0
        val adjustedMinlines = min(accurateMinLines, 3)
        dishNameDummy?.setLines(adjustedMinlines)
        dishOriginalPriceDummy?.setTextDataWithOptions(
                ZTextData.create(13, MenuCartUIHelper.getUnitPriceData(menuItemData), colorResId = R.color.sushi_grey_700)
        )
        dishFinalPriceDummy?.setPlainText(MenuCartUIHelper.formatDiscountPrice(menuItemData))
        savePriceDummy?.setPlainText(menuItemData?.savePrice)
        dishDiscountTextDummy?.setZTextData(
                ZTextData.create(42, text = menuItemData?.discountTag, colorResId = R.color.sushi_blue_500))

        // Both diet icons get only the image of the primary slug; when there is no slug the icon
        // is bound with null image data.
        val primarySlugTagData = menuItemData?.primarySlugTagData
        vegNonVegIcon?.bindImageTag(ZImageTagData(imageData = primarySlugTagData?.imageData))
        vegNonVegIconDummy?.bindImageTag(ZImageTagData(imageData = primarySlugTagData?.imageData))

        // Both dietary tags are hidden when the slug has no text or the dummy tag is missing
        primarySlugTagData?.takeIf { !it.textData?.text.isNullOrEmpty() }?.let {
            dietaryTag?.visibility = View.VISIBLE
            dietaryTagDummy?.visibility = View.VISIBLE
            // Builds the tag from the slug's own text and its tag-object colours, border and size,
            // each of which may be null.
            val tagData =
                TagData(
                    tagText = it.textData,
                    tagColorData = it.tagObjectData?.tagColorData,
                    borderColor = it.tagObjectData?.borderColor,
                    tagColor = it.tagObjectData?.tagColor,
                    tagSize = it.tagObjectData?.tagSize
                )

            // When the slug text carries no font, a medium "050" size is filled in, so the size
            // lambdas below always run once tagText exists.
            tagData.tagText?.font = (tagData.tagText?.font ?: TextSizeData("medium", "050"))
            // Turns the font into a pixel text size through ZTextView's size helper and applies
            // micro horizontal and nano vertical padding.
            dietaryTag?.let { view ->
                view.setTagData(tagData)
                tagData.tagText?.font?.let { font ->
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, PopupUtils.run { ZTextView.sizeHelper.getTextViewDimensionOffset(font.buildTextSize(), itemView.context.resources) })
                    view.setPadding(dimenToPx(R.dimen.sushi_spacing_micro, itemView.context),
                        dimenToPx(R.dimen.sushi_spacing_nano, itemView.context),
                        dimenToPx(R.dimen.sushi_spacing_micro, itemView.context),
                        dimenToPx(R.dimen.sushi_spacing_nano, itemView.context),
                    )
                }

            }
            // Applies the identical size and padding to the dummy tag so both tags take the same
            // space.
            dietaryTagDummy?.also { view ->
                view.setTagData(tagData)
                tagData.tagText?.font?.let { font ->
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, PopupUtils.run { ZTextView.sizeHelper.getTextViewDimensionOffset(font.buildTextSize(), itemView.context.resources) })
                    view.setPadding(dimenToPx(R.dimen.sushi_spacing_micro, itemView.context),
                        dimenToPx(R.dimen.sushi_spacing_nano, itemView.context),
                        dimenToPx(R.dimen.sushi_spacing_micro, itemView.context),
                        dimenToPx(R.dimen.sushi_spacing_nano, itemView.context),
                    )
                }

            }
        } ?: run {
            // Reached when there is no primary slug or its text is null or empty.
            dietaryTag?.visibility = View.GONE
            dietaryTagDummy?.visibility = View.GONE
        }

        // Both pill tags are bound straight from tertiaryPillTagData, which may be null.
        tertiaryPillTag?.bindImageTag(menuItemData?.tertiaryPillTagData)
        tertiaryPillTagDummy?.bindImageTag(menuItemData?.tertiaryPillTagData)

        // With a non-empty URL, the image is sized to the fixed dimensions (only if its params are
        // FrameLayout params), loaded with ic_bg as placeholder and error image, made clickable
        // and shown; otherwise it is removed from layout.
        if (!TextUtils.isEmpty(menuItemData?.imageUrl)) {
            (imageView.layoutParams as? FrameLayout.LayoutParams)?.height = itemImageHeight
            (imageView.layoutParams as? FrameLayout.LayoutParams)?.width = itemImageWidth
            ZImageLoader.loadImage(imageView, imageData = menuItemData?.imageUrl, placeholderImage = R.drawable.ic_bg,
                errorImage = R.drawable.ic_bg, imageSize = ZImageLoader.ImageSize(itemImageWidth, itemImageHeight))
            imageView.setOnClickListener(CartClickListener(this, 8))
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }

        // State 0 means enabled with the item's count, and state 1 means disabled with count 0.
        // For example, enabled with count 2 and maxQuantity 5 gives 2 of 5, while a disabled item
        // shows 0 whatever its count. A missing maxQuantity becomes Int.MAX_VALUE.
        val stepperState = if (menuItemData?.stepperEnabled == true) 0 else 1
        val itemCount = if (stepperState == 0) menuItemData?.count ?: 0 else 0
        val maxCartItem = menuItemData?.maxQuantity ?: Int.MAX_VALUE
        val stepperBuilder = ZStepper.Builder(stepper)
        stepperBuilder.disabled = stepperState == 1
        stepperBuilder.count = itemCount
        stepperBuilder.maxCount = maxCartItem
        stepperBuilder.build()


        // Runs only for a non-null item: out of stock shows both tags and hides both steppers. For
        // a null item these visibilities keep whatever an earlier bind set.
        menuItemData?.let { it ->
            outOfStockTag?.visibility = if (it.outOfStock == true) View.VISIBLE else View.GONE
            outOfStockTagDummy?.visibility = if (it.outOfStock == true) View.VISIBLE else View.GONE

            stepper?.visibility = if (it.outOfStock == true) View.GONE else View.VISIBLE
            stepperDummy?.visibility = if (it.outOfStock == true) View.GONE else View.VISIBLE
        }

        // Both customisation views share one visibility, but only the shown one gets the
        // customizable text and grey colour.
        if (menuItemData?.customizable == true) {
            dishCustomisation?.visibility = View.VISIBLE
            dishCustomisationDummy?.visibility = View.VISIBLE
            dishCustomisation?.setZTextData(
                ZTextData.create(
                    20,
                    colorResId = R.color.sushi_grey_500,
                    text = ResourceUtils.getString(R.string.menu_item_customizable)
                )
            )
        } else {
            dishCustomisation?.visibility = View.GONE
            dishCustomisationDummy?.visibility = View.GONE
        }

        // A footer-slug item keeps the disclaimer space with INVISIBLE; otherwise both views are
        // removed with GONE. The footer block below can change this again.
        if (menuItemData?.containsFooterSlugs == true) {
            disclaimerText?.visibility = INVISIBLE
            disclaimerTextDummy?.visibility = View.INVISIBLE
        } else {
            disclaimerText?.visibility = View.GONE
            disclaimerTextDummy?.visibility = View.GONE
        }

        // set disclaimer text
        val footerTags = menuItemData?.footerTags?.takeIf { it.isNotEmpty() }
        // An empty footer list counts as none. Only the first tag's title is used, with 0.5 letter
        // spacing, on both views. Only the shown view is made VISIBLE here, and the dummy keeps
        // the visibility set just above.
        if (footerTags != null) {
            disclaimerText?.visibility = VISIBLE
            val topTag = footerTags.firstOrNull()
            val textData = TextData(
                text = topTag?.title?.text,
                letterSpacing = 0.5f
            )
            disclaimerTextDummy.setZTextData(
                ZTextData.create(
                    30,
                    textData = textData,
                    colorResId = R.color.sushi_grey_600
                )
            )
            disclaimerText.setZTextData(
                ZTextData.create(
                    30,
                    textData = textData,
                    colorResId = R.color.sushi_grey_600
                )
            )
        } else {
            // With no footer tags the shown disclaimer is removed and the dummy is set to one
            // line, leaving its visibility as set above.
            disclaimerText?.visibility = View.GONE
            disclaimerTextDummy?.setLines(1)
        }

        (textContainer?.layoutParams as? LinearLayout.LayoutParams)?.marginStart = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

        // A null flag counts as true, so the border is the default: base padding on all four sides
        // and a white rounded background with a grey stroke. Only an explicit false clears the
        // background and padding.
        if (menuItemData?.shouldAddBorder != false) {
            itemView.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            )
            itemView.setRoundedBackground(
                bgColor = ResourceUtils.getColor(R.color.sushi_white),
                cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                borderColor = ResourceUtils.getColor(R.color.sushi_grey_200),
                strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            )
        } else {
            itemView.background = null
            itemView.setPadding(0, 0, 0, 0)
        }

        // Also defaults to shown when the flag is null; INVISIBLE keeps the container's space
        // while drawing nothing.
        if (menuItemData?.showDummyImageContainer != false) {
            dummyImageContainer?.visibility = View.INVISIBLE
        } else {
            dummyImageContainer?.visibility = View.GONE
        }

        // When hideDishRating is true, both the real and dummy rating views are hidden.
        if (data?.hideDishRating == true) {
            ratingItem?.visibility = View.GONE
            ratingItemDummy?.visibility = View.GONE
        } else {
            // If the rating view was not found, nothing in this branch runs and the dummy is not
            // changed either.
            ratingItem?.let {
                // The rating must pass NumberUtils.isValidNumber, or both rating views are hidden.
                if (NumberUtils.isValidNumber(menuItemData?.rating)) {
                    it.visibility = View.VISIBLE
                    ratingItemDummy?.visibility = View.VISIBLE
                    // This local data shadows the setItem parameter; from here, data means the
                    // snippet built for the rating view.
                    val data =
                        if (menuItemData?.ratingType == RATING_SNIPPET_ITEM_TYPE.solo_star.name) {
                            RatingSnippetItemData(
                                ratingType = RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                                ratingData = ZStarRatingData(
                                    StarRatingData().apply {
                                        // The rating string is parsed to a Double, so non-numeric
                                        // text gives a null value while tagText still shows the
                                        // raw string.
                                        value = menuItemData?.rating?.toDoubleOrNull()
                                        tagText = TextData(text = menuItemData?.rating?.toString())
                                        subtitle = TextData(text = menuItemData?.ratingCount)
                                    }
                                )
                            )

                        } else RatingSnippetItemData(
                            ratingType = RATING_SNIPPET_ITEM_TYPE.bar.name,
                            ratingData = BarRatingData().apply {
                                // The bar falls back to 0.0 and to yellow 500, 100 and 300 shades
                                // for fill, background and border when dishRatingData lacks them.
                                value = menuItemData?.dishRatingData?.value ?: 0.0
                                tagColorData = menuItemData?.dishRatingData?.ratingFillColor
                                    ?: ColorData("yellow", "500")
                                tagText = TextData(text = menuItemData?.dishRatingData?.totalRatings)
                                containerBackgroundColor =
                                    menuItemData?.dishRatingData?.containerBgColor
                                        ?: ColorData("yellow", "100")
                                containerBorderColor =
                                    menuItemData?.dishRatingData?.containerBorderColor
                                        ?: ColorData("yellow", "300")
                            }
                        )
                    it.setRatingSnippetItem(
                        data
                    )
                } else {
                    it.visibility = View.GONE
                    ratingItemDummy?.visibility = View.GONE
                }
            }
        }

        // Runs last on every bind, so the dummy save-price layout stays hidden even though
        // savePriceDummy got text earlier.
        savePriceLayoutDummy?.visibility = View.GONE
    }

    /**
     * Fields declared without initializers are all assigned here. The layout must be inflated into
     * this view before any findViewById call, and a missing id leaves the matching nullable field
     * null.
     */
    init {
        View.inflate(context, R.layout.layout_menu_item_recommendation_with_image_reverse, this)
        itemView = this
        stepper = findViewById(R.id.dish_stepper)
        stepperDummy = findViewById(R.id.dish_stepper_dummy)
        dishName = findViewById(R.id.dish_name)
        dishNameDummy = findViewById(R.id.dish_name_dummy)
        vegNonVegIcon = findViewById<ZImageTagView>(R.id.veg_non_veg_icon)
        tertiaryPillTag = findViewById<ZImageTagView>(R.id.tertiary_pill_tag)
        dietaryTag = findViewById(R.id.dietary_tag)
        vegNonVegIconDummy = findViewById(R.id.veg_non_veg_icon_dummy)
        tertiaryPillTagDummy = findViewById(R.id.tertiary_pill_tag_dummy)
        dietaryTagDummy = findViewById(R.id.dietary_tag_dummy)
        dishOriginalPrice = findViewById(R.id.dish_original_price)
        dishFinalPrice = findViewById(R.id.dish_final_price)
        dishDiscountText = findViewById(R.id.dish_discount_text)
        dishOriginalPriceDummy = findViewById(R.id.dish_original_price_dummy)
        dishFinalPriceDummy = findViewById(R.id.dish_final_price_dummy)
        savePriceDummy = findViewById(R.id.save_price_dummy)
        dishDiscountTextDummy = findViewById(R.id.dish_discount_text_dummy)
        textContainer = findViewById(R.id.text_container)
        outOfStockTag = findViewById(R.id.out_of_stock_tag)
        dishCustomisation = findViewById(R.id.dish_customisation)
        disclaimerText = findViewById(R.id.disclaimer_text)
        disclaimerTextDummy = findViewById<ZTextView>(R.id.disclaimer_text_dummy)
        outOfStockTagDummy = findViewById(R.id.out_of_stock_tag_dummy)
        dishCustomisationDummy = findViewById(R.id.dish_customisation_dummy)
        dummyImageContainer = findViewById(R.id.dummy_image_container)
        imageView = findViewById<ImageView>(R.id.image_view)
        savePriceLayoutDummy = findViewById(R.id.savePriceLayoutDummy)
        ratingItem = findViewById<RatingSnippetItem>(R.id.dish_rating_item)
        ratingItemDummy = findViewById<RatingSnippetItem>(R.id.dish_rating_item_dummy)


        // Both handlers receive itemView, which is this view, so they can read its state such as
        // the bound menuItemData.
        stepper?.setStepperInterface(RecommendedItemStepperListener(itemView))
        setOnClickListener(ClickDispatcher(itemView, 2))
    }

    /**
     * Reports the bound item to the listener as viewed; a view attached before any item is bound
     * reports nothing.
     */
    override fun onAttachToWindow() {
        menuItemData?.let { listener.onItemViewed(it) }
    }

    override fun onDetachFromWindow() {

    }

    /**
     * Listener for this row; onItemViewed, called on attach, is inherited from ImageItemListener,
     * and onDishVisible is added here with tab and category details.
     */
    interface RecommendedItemListener : MenuItemImageViewHolder.ImageItemListener {
        fun onDishVisible(
                menuTabId: String,
                tabName: String,
                categoryId: String,
                categoryName: String?,
                menuItemData: MenuItemData?
        )
    }

}
