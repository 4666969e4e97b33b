/*
 * Builds an order items card inside a RecyclerView row. bindItems inflates one row per OrderItem
 * into itemContainer, can cut the list to a collapse count behind a see-more button, and then
 * styles the info bar. bindStepper wires the card-level stepper. createItemView builds each row:
 * title, image or veg icon, description and tags, plus a per-row stepper, prices and an
 * out-of-stock tag when the card version is V2. createItemView and CardStepperListener read the
 * mutable itemsCardData field rather than their arguments, so it must be set before binding for V2
 * rows and card stepper events to take effect.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.snippets.ZIconWithTextView

@Suppress("LargeClass")
class OrderItemsCardViewHolder(itemView: View, val listener: OrderCartActionListener) :
    RecyclerView.ViewHolder(itemView) {

    val header: LinearLayout = itemView.findViewById(R.id.header)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    /**
     * Looked up with nullable types, so a layout without these ids leaves them null, and every use
     * goes through a safe call.
     */
    val actionButton: ZStepper? = itemView.findViewById(R.id.action_button)
    val itemContainer: LinearLayout = itemView.findViewById(R.id.item_container)
    val mainContainer: LinearLayout = itemView.findViewById(R.id.mainContainer)
    val originalPrice: ZTextView? = itemView.findViewById(R.id.dish_original_price)

    val infoBar: ZIconWithTextView? = itemView.findViewById(R.id.info_bar)
    val rightActionButton: ZIconFontTextView? = itemView.findViewById(R.id.right_action_button)
    val shareProgress: ProgressBar? = itemView.findViewById(R.id.share_progress)

    val image: ZCircularImageView? = itemView.findViewById(R.id.image)

    val seeMoreButton: ZButton = itemView.findViewById(R.id.seemore_button)
    val buttonSeparator: ZSeparator? = itemView.findViewById(R.id.button_separator)
    val bottomContainer: LinearLayout? = itemView.findViewById(R.id.bottom_container)

    val overlayText: ZTextView = itemView.findViewById(R.id.overlay_text)
    val overlayImage: ZRoundedImageView = itemView.findViewById(R.id.overlay_image)

    /**
     * Assigned from outside this class. createItemView reads its version, and CardStepperListener
     * forwards its porItems.
     */
    var itemsCardData: ItemsCardRVData? = null

    init {
        // The stepper starts at zero until bindStepper sets the real count.
        actionButton?.setCount(0)
    }

    companion object {
        const val viewType = 0
    }

    /**
     * If collapseCount is zero or less, or the card is expanded, every row is added. Otherwise
     * only rows with index below collapseCount are added, and the see-more button is bound when
     * the loop reaches index collapseCount. Example: 5 items, collapseCount 2, not expanded: rows
     * 0 and 1 are added, the button is bound at index 2 showing 3 more items, and rows 3 and 4 are
     * skipped.
     */
    fun bindItems(data: ItemsCardRVData, collapseCount: Int) {
        // The holder is recycled, so old rows are cleared and the button is hidden. It reappears
        // only if bindCollapseButton runs during this bind.
        itemContainer.removeAllViews()
        seeMoreButton.visibility = View.GONE

        data.porItems.forEachIndexed { index: Int, item: OrderItem ->
            val rowView: View
            // Menu data is paired with each order item by position and may be null.
            val menuItemData = data.menuItems?.let { ListUtils2.getItemOrNull(index, it) }

            if ((collapseCount <= 0) || data.expanded) {
                rowView = createItemView(
                    itemView.context,
                    item,
                    index == (data.porItems.size - 1),
                    menuItemData,
                    data.anyItemHasImage,
                    data.imagePlaceholderUrl
                )
                // Rows are added in order, so index always equals the current child count.
                itemContainer.addView(rowView, index)

                // In this branch the button is bound after the last row, using the count from
                // cardCollapseConfig, which falls back to 0 when absent.
                if (index == (data.porItems.size - 1)) {
                    val cardCollapseCount = data.cardCollapseConfig?.collapseCount ?: 0
                    bindCollapseButton(data, cardCollapseCount)
                }
            } else {
                if (index < collapseCount) {
                    rowView = createItemView(
                        itemView.context,
                        item,
                        index == (data.porItems.size - 1),
                        menuItemData,
                        data.anyItemHasImage,
                        data.imagePlaceholderUrl
                    )
                    itemContainer.addView(rowView, index)
                } else if (index == collapseCount) {
                    bindCollapseButton(data, collapseCount)
                }
            }
        }

        // The version comes from the itemsCardData field, not the argument. An empty item list
        // also hides the bottom separator and container.
        if ((itemsCardData?.version == Version.V2) || data.porItems.isEmpty()) {
            buttonSeparator?.visibility = View.GONE
            bottomContainer?.visibility = View.GONE
        }

        data.infoBar?.let {
            infoBar?.apply {
                // Tints the icon with its own colour, at the dimen_15 size.
                bindIcon(it.icon, it.icon?.color, ResourceUtils.getDimension(R.dimen.dimen_15).toInt())
                setTextData(ZTextData.create(22, data.infoBar?.title))

                // Applies a flat background first. When bgColor is set, the shaped background
                // below replaces it.
                ViewUtils2.getColorFromData(itemView.context, data.infoBar?.bgColor)?.let {
                    setBackgroundColor(it)
                }

                val bgColor = data.infoBar?.bgColor

                if (bgColor != null) {
                    // Reads the see-more button's visibility set by the row loop, so this styling
                    // must run after that loop. A visible button gives the bar a stroked
                    // background with femto-radius corners.
                    if (seeMoreButton.visibility == View.VISIBLE) {
                        ViewUtils2.setBackgroundWithStroke(
                            this,
                            ViewUtils2.getColorFromData(itemView.context, bgColor)
                                ?: ContextCompat.getColor(context, R.color.sushi_grey_050),
                            itemView.resources.getDimension(R.dimen.sushi_spacing_femto),
                            ContextCompat.getColor(itemView.context, R.color.sushi_grey_200),
                            itemView.resources.getDimensionPixelOffset(R.dimen.border_stroke_width),
                            null
                        )
                    } else {
                        // Only the last four of the eight radii are non-zero. In Android's
                        // standard radii order (top-left, top-right, bottom-right, bottom-left
                        // pairs), that rounds just the bottom corners.
                        val cornerRadius = ViewUtils2.getDimensionFloat(R.dimen.dimen_12, context)
                        ViewUtils2.setBackgroundWithCornerRadii(
                            this,
                            ViewUtils2.getColorFromData(itemView.context, bgColor)
                                ?: ContextCompat.getColor(context, R.color.sushi_grey_050),
                            floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                            ContextCompat.getColor(context, R.color.sushi_grey_200),
                            ViewUtils2.getDimensionFloat(R.dimen.sushi_spacing_pico, context).toInt()
                        )
                    }
                }
                // The bar is shown even when bgColor is null, keeping only the icon and text
                // styling.
                visibility = View.VISIBLE
            }

        } ?: run {
            // Hides the bar when the card has no info bar data, so a recycled holder does not keep
            // an old one.
            infoBar?.visibility = View.GONE
        }
    }

    /**
     * The card stepper works as a toggle: count is 1 when items were added and 0 otherwise. It is
     * disabled only when isActionDisabled equals 1; any other value, including null, enables it.
     */
    fun bindStepper(data: ItemsCardRVData) {
        actionButton?.setCount(if (data.itemsAdded) 1 else 0)

        if (data.buttonData?.isActionDisabled == 1) {
            actionButton?.disable()
        } else {
            actionButton?.enable()
        }

        // A new listener is attached on every bind, so events use this bind's data. The stepper is
        // hidden when buttonData is absent.
        actionButton?.setStepperInterface(CardStepperListener(data, this))
        if (data.buttonData == null) {
            actionButton?.visibility = View.GONE
        } else {
            actionButton?.visibility = View.VISIBLE
        }
    }

    /**
     * When collapsed, the button text from collapseConfig is a format string that receives the
     * hidden count. Example: 7 items and collapseCount 3 give 4. When expanded, the button data
     * comes from cardCollapseConfig instead.
     */
    fun bindCollapseButton(data: ItemsCardRVData, collapseCount: Int) {
        seeMoreButton.visibility = View.VISIBLE
        if (!data.expanded) {
            val moreItemCount = data.porItems.size - collapseCount
            data.collapseConfig?.buttonData?.let {
                it.text = String.format(it.text ?: "", moreItemCount)
                ZButton.bindButtonData(seeMoreButton, it)
            }
        } else {
            data.cardCollapseConfig?.collapseButtonData?.let {
                ZButton.bindButtonData(seeMoreButton, it)
            }
        }

        // Clicks are routed through ClickDispatchListener with the card data and this holder.
        seeMoreButton.setOnClickListener(
            ClickDispatchListener(
                18,
                data,
                this
            )
        )
    }

    /**
     * Inflates a new, unattached row view on each call. The caller adds it to itemContainer.
     */
    fun createItemView(
        context: Context,
        item: OrderItem,
        isLast: Boolean,
        data: MenuItemData?,
        showImage: Boolean,
        imagePlaceholderUrl: String?
    ): View {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_prev_orders_item, null)

        val titleTextView: ZTextView = view.findViewById(R.id.titleTextView)
        val image: ZRoundedImageView = view.findViewById(R.id.image)
        val vegNonVegIcon: ZImageView = view.findViewById(R.id.veg_non_veg_icon)
        val vegNonVegIconMain: ZImageView = view.findViewById(R.id.veg_non_veg_icon_main)

        val dishDesc: ZTruncatedTextView = view.findViewById(R.id.dish_desc)
        val tagsContainer: FlexboxLayout = view.findViewById(R.id.tags_container)

        val originalPrice: ZTextView = view.findViewById(R.id.dish_original_price)
        val finalPrice: ZTextView = view.findViewById(R.id.dish_final_price)
        val discountText: ZTextView = view.findViewById(R.id.dish_discount_text)
        val outOfStockTag: ZTag = view.findViewById(R.id.out_of_stock_tag)
        val bottomTextZStepper: ZTextView = view.findViewById(R.id.dish_customisation)
        val stepper: ZStepper = view.findViewById(R.id.dish_stepper)
        val stepperContainer: LinearLayout = view.findViewById(R.id.stepper_container)
        val priceContainer: LinearLayout = view.findViewById(R.id.price_container)

        // Set title
        val itemNameText = MenuCartUIHelper.buildItemNameText(itemsCardData?.version, item)
        titleTextView.text = itemNameText
        titleTextView.setTextViewType(33)
        dishDesc.setTextViewType(21)

        // Set image or veg non-veg icon
        if (showImage && (!TextUtils.isEmpty(item.imageUrl) || !TextUtils.isEmpty(imagePlaceholderUrl))) {
            image.visibility = View.VISIBLE
            ViewUtils2.setImageData(vegNonVegIcon, data?.primarySlugTagData?.imageData, null)
            vegNonVegIconMain.visibility = View.GONE
            if (!TextUtils.isEmpty(item.imageUrl)) {
                ViewUtils2.loadImageData(
                    image,
                    ImageData(url = item.imageUrl, aspectRatio = 1.0f)
                )
            } else if (imagePlaceholderUrl != null) {
                ViewUtils2.loadImageData(
                    image,
                    ImageData(url = imagePlaceholderUrl, aspectRatio = 1.0f)
                )
            }
        } else {
            image.visibility = View.GONE
            ViewUtils2.setImageData(vegNonVegIconMain, data?.primarySlugTagData?.imageData, null)
            vegNonVegIcon.visibility = View.GONE
        }

        // Set description
        if (!TextUtils.isEmpty(item.choice_text)) {
            dishDesc.text = item.choice_text
            dishDesc.visibility = View.VISIBLE
        } else {
            dishDesc.visibility = View.GONE
        }

        // Only the last row gets nano bottom padding.
        if (isLast) {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            )
        }

        // Tapping a row dispatches with its menu data, this holder and the order item.
        view.setOnClickListener(
            DispatchingClickListener(
                data,
                2,
                this,
                item
            )
        )

        // The V2 layout adds a per-row stepper, prices and an out-of-stock tag, and hides the
        // card-level bottom controls.
        if (itemsCardData?.version == Version.V2) {
            // add data to the V2 layout.
            outOfStockTag.setZTagDataWithVisibility(
                ZTagData.create(
                    tagData = TagData(TextData(data?.stepper?.disabledText)),
                    textColorRes = R.color.sushi_grey_700,
                    tagColorRes = R.color.sushi_grey_100,
                    borderColor = R.color.sushi_grey_200
                )
            )

            // Posted so the task runs on the UI thread after the tag has been laid out.
            outOfStockTag.post(PoiLayoutTask(outOfStockTag, 0))
            val tagBgColor = ResourceUtils.getColor(R.color.sushi_grey_100)
            ViewUtils.setRoundedCornerBackground(
                ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                tagBgColor,
                ResourceUtils.getColor(R.color.sushi_grey_200),
                outOfStockTag
            )

            // The count is pushed only when the stepper is enabled.
            if (data?.stepperEnabled == true) {
                stepper?.updateCount(data.count, false)
                stepper?.enable()
            } else {
                stepper?.disable()
            }
            data?.apply {
                outOfStockTag.isVisible = outOfStock
                stepper.isVisible = !outOfStock && (this.stepper?.shouldHide ?: false)
            }

            // This check runs after the block above, so it alone decides the stepper's final
            // visibility: GONE when shouldHide is true, VISIBLE otherwise.
            if (data?.stepper?.shouldHide == true) {
                stepper.visibility = View.GONE
            } else {
                stepper.visibility = View.VISIBLE
            }

            // This visibility can be overridden by the bottom-text logic below.
            if (data?.customizable == true) {
                bottomTextZStepper?.visibility = View.VISIBLE
            } else {
                bottomTextZStepper?.visibility = View.GONE
            }

            // The row stepper listener receives the menu data, this holder and the order item.
            stepper?.setStepperInterface(MenuItemStepperListener(data, this, item))

            // Bottom text priority: an explicit stepper bottomText first. Otherwise it is hidden
            // when shouldHide is true, or shows the default select or customizable string for
            // customizable items, and is hidden in all other cases.
            data?.stepper?.bottomText?.let {
                bindBottomText(bottomTextZStepper, data, TextData(it))
            } ?: run {
                when {
                    data?.stepper?.shouldHide == true ->
                        bottomTextZStepper.visibility = View.GONE
                    data?.customizable == true ->
                        bindBottomText(bottomTextZStepper, data, null)
                    else ->
                        bottomTextZStepper.visibility = View.GONE
                }
            }

            // Shows the unit price as a grey struck-off price, the discount price as the final
            // price, and the discount tag in blue.
            data?.let {
                originalPrice?.let { origPrice ->
                    ViewUtils2.bindTextData(
                        origPrice,
                        ZTextData.create(23, it.unitPrice, colorResId = R.color.sushi_grey_500)
                    )
                }
                ViewUtils2.setText(finalPrice, it.discountPrice)
                ViewUtils2.setZTextData(
                    discountText,
                    ZTextData.create(22, text = it.discountTag, colorResId = R.color.sushi_blue_500)
                )
                // Customizable items that carry chosen groups hide the original price.
                if (it.customizable) {
                    if (!item.groups.isNullOrEmpty()) {
                        originalPrice.visibility = View.GONE
                    }
                }
            }
            // V2 rows hide the card-level separator and bottom container and show the row stepper
            // and price containers. The description is hidden even if it was set above.
            buttonSeparator?.visibility = View.GONE
            bottomContainer?.visibility = View.GONE
            stepperContainer?.visibility = View.VISIBLE
            priceContainer?.visibility = View.VISIBLE
            dishDesc.visibility = View.GONE
        }

        // Set Tags
        if (item.porTags.isNullOrEmpty()) {
            tagsContainer.visibility = View.GONE
        } else {
            tagsContainer.visibility = View.VISIBLE
            item.porTags?.forEach {
                (it?.tagText)?.let { textData ->
                    val textSize = it?.tagText?.font ?: TextSizeData("medium", "100")
                    textData.font = textSize
                }
            }
            SnippetTagHelper.addTagViews(tagsContainer, item.porTags!!.filterNotNull(), 2)
        }

        // The row's tag is set to the item id so the row can be matched to its item later.
        view.tag = item.item_id
        return view
    }

    /**
     * Ignores events when its own data has isActionDisabled equal to 1, or when the holder's
     * itemsCardData is null. Otherwise it forwards the porItems from the holder's itemsCardData
     * together with this data's id.
     */
    class CardStepperListener(private val data: ItemsCardRVData, val holder: OrderItemsCardViewHolder) :
        ZStepper.StepperInterface {
        override fun onDecrement() {
            holder.itemsCardData?.let {
                val value = if (data.buttonData?.isActionDisabled == 1) {
                    null
                } else {
                    it
                }
                value?.let {
                    holder.listener.onOrderRemoveClicked(value.porItems, data.id)
                }
            }
        }

        /**
         * A failed increment is ignored.
         */
        override fun onIncrementFail() {
        }

        override fun onIncrement() {
            holder.itemsCardData?.let {
                val value = if (data.buttonData?.isActionDisabled == 1) {
                    null
                } else {
                    it
                }
                value?.let {
                    holder.listener.onOrderAddClicked(value.porItems, data.id)
                }
            }
        }

    }

    /**
     * Explicit text is shown grey with type 21. Without it, the text reads "select" for box combos
     * and "customizable" otherwise. The view is made visible in both cases.
     */
    fun bindBottomText(view: ZTextView, menuItemData: MenuItemData?, textData: TextData?) {

        textData?.let {
            ViewUtils2.setZTextData(
                view,
                ZTextData.create(21, it, colorResId = R.color.sushi_grey_500)
            )
        } ?: run {
            view.text =
                ResourceUtils.getString(
                    if (menuItemData?.isBoxCombo == true) {
                        R.string.menu_item_select
                    } else {
                        R.string.menu_item_customizable
                    }
                )
            view.setTextColor(
                ResourceUtils.getColor(R.color.sushi_grey_500)
            )
        }
        view.visibility = View.VISIBLE
    }

    /**
     * Receives card and item actions. Within this file, only onOrderRemoveClicked and
     * onOrderAddClicked are called directly, from CardStepperListener.
     */
    interface OrderCartActionListener {
        fun onOrderRemoveClicked(items: List<OrderItem>, itemsCardId: String)
        fun onOrderAddClicked(items: List<OrderItem>, itemsCardId: String)
        fun onOrderItemRemoveClicked(menuItemData: MenuItemData, position: Int, itemsCardId: String)
        fun onOrderItemAddClicked(menuItemData: MenuItemData, item: OrderItem?, position: Int, itemsCardId: String)
        fun onIndividualItemCardTapped(menuItemData: MenuItemData, item: OrderItem)
        fun trackItemCardImpression(itemsCardData: ItemsCardRVData)
        fun orderItemHeaderImageClicked(actionItemData: ActionItemData?)
        fun orderItemRightAction(iconData: IconData?, position: Int)
    }
}
