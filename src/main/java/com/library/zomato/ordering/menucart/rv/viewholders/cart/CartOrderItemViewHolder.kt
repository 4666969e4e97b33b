/*
 * Binds one cart line item onto a RecyclerView row: dietary icons, an image or thumbnail, name,
 * add-on description, quantity stepper, unit and total prices, offer and gold labels, custom
 * messages, instructions, inventory notices and an optional thumbs-up image or animation. bind()
 * starts by storing the item in currentItemData and emulatingRailItem, then walks every view in
 * turn and sets or hides it. The click listeners, the stepper callbacks and onAttachToWindow read
 * that stored state later, so nothing is reported before the first bind. Results go out through
 * the nullable CartItemListener. The companion's buildFreebieText turns server-sent cart
 * descriptions into the freebie and buy-x-get-y lines shown under the item.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CartItemDescriptionData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ValueableOffer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.TextFormatUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * A row holder for one cart item. Every listener call goes through a safe call, so with a null
 * listener taps and stepper presses change at most the local stepper count and report nothing.
 * When colorConfig is null, applyColorConfig does nothing and the default colours set during bind
 * stay. showCustomizable controls whether the cake custom-message container may show with no
 * message and whether the edit icon is visible.
 */
open class CartOrderItemViewHolder(
    itemView: View,
    val listener: CartItemListener?,
    val colorConfig: MenuItemColorConfig? = null,
    val showCustomizable: Boolean = false
) : RecyclerView.ViewHolder(itemView), ViewRenderer {

    /**
     * Callbacks the row raises for quantity changes, taps and analytics. The positions passed in
     * come from itemPosition, so they are 0 for rows that emulate a rail item.
     */
    interface CartItemListener {
        /**
         * Consulted by onIncrement only after the per-item maximum and the cart-wide maximum
         * checks pass and no repeat-customisation sheet is needed. Returning false leaves the
         * stepper count unchanged and skips onItemQuantityAdded.
         */
        fun canItemBeAdded(orderItem: OrderItem): Boolean
        fun onItemQuantityReduced(item: OrderItem, cartPosition: Int)
        fun onItemQuantityAdded(orderItem: OrderItem, cartPosition: Int)
        fun addButtonTapped(orderItem: OrderItem, isAddOnsAvailable: Boolean)
        fun onCustomizeAdd(orderItem: OrderItem, cartPosition: Int)
        fun onImageClick(orderItem: OrderItem, cartPosition: Int)
        fun onStepperCountChanged(numCarts: Int)
        /**
         * The type is "item" when the stepper itself reports a failed increment, and "global" when
         * isCartMaxCountReached blocks the increment.
         */
        fun onIncrementFail(orderItem: OrderItem?, type: String)
        fun onMaxQuantityAdded(title: String, message: String)
        fun updateSelectedOrderItems(item: OrderItem, cartPosition: Int)
        fun onClickEditCustomizations(orderItem: OrderItem, position: Int, goldApplied: Boolean)
        fun onClickChangeFreeDishButton(buttonData: ActionItemData?)
        fun setThumbsupAnimationComplete()
        fun onSuperAddonItemViewed(item: OrderItem, position: Int)
        /**
         * Checked on every accepted increment before customisation or adding, so a full cart
         * blocks even items whose own maximum is not yet reached.
         */
        fun isCartMaxCountReached(): Boolean
    }

    companion object {
        const val INITIAL_FLAG = 0
        /**
         * Picks one cart description by comparing its type (ignoring case) against the free
         * quantity and current quantity, then fills its placeholders with counts. Example:
         * currentQty 3, freeQty 1, itemLimit 4 picks the first "free_item_added" or
         * "free_item_added_singular" entry, and the text gets to_get_free_item_count = 3 and
         * free_item_added_count = 1. When no entry matches, or the list is null, the returned
         * TextData has null text and null styling, and callers check for empty text before showing
         * it.
         */
        fun buildFreebieText(
            currentQty: Int,
            freeQty: Int,
            itemLimit: Int?,
            cartDescriptions: List<CartItemDescriptionData>?
        ): TextData {

            var removeDots: TextData? = null

            // Branch order matters. The all-free case is tested first, so currentQty 1 with
            // freeQty 1 picks "item_added_all_free" and never the singular entry. freeQty 0 with
            // currentQty 2 falls through to "free_item_eligible". A negative freeQty also lands in
            // the eligible branch.
            when {
                currentQty > 0 && freeQty == currentQty -> {
                    removeDots = cartDescriptions?.firstOrNull {
                        it.type?.equals("item_added_all_free", true) == true
                    }?.text
                }
                freeQty == 1 -> {
                    removeDots = cartDescriptions?.find {
                        it.type?.equals("free_item_added", true) == true ||
                                it.type?.equals("free_item_added_singular", true) == true
                    }?.text
                }
                freeQty > 1 -> {
                    removeDots = cartDescriptions?.find {
                        it.type?.equals("free_item_added", true) == true ||
                                it.type?.equals("free_item_added_plural", true) == true
                    }?.text
                }
                else -> {
                    removeDots = cartDescriptions?.firstOrNull {
                        it.type?.equals("free_item_eligible", true) == true
                    }?.text
                }
            }

            // A null itemLimit counts as 0, so the count can go negative. Example: limit null with
            // freeQty 2 gives "-2"; limit 5 with freeQty 2 gives "3".
            val toGetFreeItemCount = (itemLimit ?: 0) - freeQty
            val replacementMap = hashMapOf(
                "to_get_free_item_count" to toGetFreeItemCount.toString(),
                "free_item_added_count" to freeQty.toString()
            )
            // Only the text gets placeholders replaced. The icons, background colour, font and
            // colour of the chosen description are copied unchanged into the result, in the order
            // the TextData constructor takes them.
            val finalText =
                removeDots?.text?.let { TextFormatUtils.replacePlaceholders(it, replacementMap) }

            val prefixIcon = removeDots?.prefixIcon
            val suffixIcon = removeDots?.suffixIcon
            val bgColorHex = removeDots?.bgColorHex
            val font = removeDots?.font
            val color = removeDots?.color
            return TextData(finalText, color, font, prefixIcon, suffixIcon, bgColorHex)
        }
    }

    // Item Data
    var currentItemData: CartOrderItemData? = null
    /**
     * Set from the bound data at the start of every bind. While true, the row reports position 0
     * and onAttachToWindow may raise the super add-on viewed event.
     */
    var emulatingRailItem = false
    /**
     * adapterPosition can be RecyclerView.NO_POSITION when the holder is not bound to a current
     * adapter position, so callbacks from a row that is being removed may carry -1.
     */
    val itemPosition: Int
        get() = if (emulatingRailItem) 0 else adapterPosition

    /**
     * Runs the delayed thumbs-up animation. bind clears its pending messages before posting again,
     * so a recycled holder does not play an animation queued for an earlier item.
     */
    var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Every view reference is nullable and filled by findViewById, which returns null when the
     * inflated layout has no view with that id. All later uses go through safe calls, so views
     * that are absent are skipped.
     */
    var nameText: ZTextView?
    var subResText: ZTextView?
    var descText: ZTruncatedTextView?
    var tagsContainer: FlexboxLayout?
    var imageView: ImageView?
    var thumbnailImage: ZRoundedImageView?
    var finalPriceText: ZTextView?
    var totalPriceText: ZTextView?
    var costContainer: ConstraintLayout?
    var stepper: ZStepper?
    var vegNonVegIcon: ImageView?
    var topVegNonVegIcon: ZRoundedImageView?
    var offerTag: ZTag?
    var superAddOnTag: ZTag?
    var offerLottie: ZLottieAnimationView?
    val customizableText: ZTextView?
    var offerDescription: ZTextView?
    var discountText: ZTextView?
    var orderInstructionText: ZTextView?
    var cartDescriptionText: ZTextView?
    val customMessageContainer: LinearLayout?
    val customEditIcon: ZIconFontTextView?
    val customEditMessage: ZTextView?
    val customEditButton: ZTextView?
    val customizableButton: ZButton?
    val changeDishButton: ZButton?
    val infoText: ZTextView?
    val highlightView: View?
    val infoContainer: LinearLayout?
    val healthyContainer: LinearLayout?
    val subtitle1Text: ZTextView?
    val subtitle1Separator: ZSeparator?
    val thumbsupLottie: ZLottieAnimationView?
    val thumbsupImage: ZRoundedImageView?
    val secondaryInfoTagView: ZImageTagView?
    val additionalTagsContainer: FlexboxLayout?

    init {
        val rootLayout: ConstraintLayout? =
            itemView.findViewById(R.id.root_container)

        nameText = itemView.findViewById(R.id.dish_name)
        subResText = itemView.findViewById(R.id.dish_sub_res)
        descText = itemView.findViewById(R.id.dish_desc)
        tagsContainer = itemView.findViewById(R.id.textTagsContainer)
        imageView = itemView.findViewById(R.id.image_view)
        thumbnailImage = itemView.findViewById(R.id.thumbnail_image)
        finalPriceText = itemView.findViewById(R.id.dish_final_price)
        val originalPriceText: ZTextView? =
            itemView.findViewById(R.id.dish_original_price)
        totalPriceText = itemView.findViewById(R.id.total_price)
        costContainer = itemView.findViewById(R.id.cost_container)
        stepper = itemView.findViewById(R.id.dish_stepper)
        vegNonVegIcon = itemView.findViewById(R.id.veg_non_veg_icon)
        topVegNonVegIcon =
            itemView.findViewById(R.id.top_veg_non_veg_icon)
        offerTag = itemView.findViewById(R.id.offer_tag)
        superAddOnTag = itemView.findViewById(R.id.super_add_on)
        offerLottie =
            itemView.findViewById(R.id.offer_lottie)
        customizableText = itemView.findViewById(R.id.customizable_text)
        offerDescription = itemView.findViewById(R.id.offer_description)
        discountText = itemView.findViewById(R.id.discount)
        orderInstructionText = itemView.findViewById(R.id.order_instruction)
        cartDescriptionText = itemView.findViewById(R.id.item_cart_description)
        customMessageContainer =
            itemView.findViewById(R.id.cust_message_container)
        customEditIcon =
            itemView.findViewById(R.id.cust_edit_message_icon)
        customEditMessage = itemView.findViewById(R.id.cust_edit_message)
        customEditButton =
            itemView.findViewById(R.id.cust_edit_message_button)
        customizableButton =
            itemView.findViewById(R.id.customizable_btn)
        changeDishButton =
            itemView.findViewById(R.id.change_dish_button)
        infoText = itemView.findViewById(R.id.info_text)
        highlightView = itemView.findViewById(R.id.highlight)
        infoContainer =
            itemView.findViewById(R.id.info_container)
        healthyContainer =
            itemView.findViewById(R.id.healthy_container)
        subtitle1Text = itemView.findViewById(R.id.subtitle1)
        subtitle1Separator =
            itemView.findViewById(R.id.subtitle1_separator)
        thumbsupLottie =
            itemView.findViewById(R.id.thumbsup_lottie)
        thumbsupImage = itemView.findViewById(R.id.thumbsup_image)
        secondaryInfoTagView =
            itemView.findViewById(R.id.cart_secondary_info_tag_view)
        additionalTagsContainer =
            itemView.findViewById(R.id.tagsFlexBox)
    }

    /**
     * Property initialisers run in declaration order, after the first init block. The width is the
     * screen width less the page side spacing on both sides: a 1080px screen with 32px spacing
     * gives 1080 - 64 = 1016px. Both sizes feed the resized URL for the expanded image.
     */
    val imageWidth = ViewUtils.getScreenWidth() - 2 * ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    val imageHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.expanded_image_cart_item)

    /**
     * The listeners read currentItemData when tapped, not when set. Taps before the first bind do
     * nothing, and after a rebind they report the newest item.
     */
    init {
        thumbnailImage?.setOnClickListener {
            currentItemData?.orderItem?.let { orderItem ->
                listener?.onImageClick(orderItem, itemPosition)
            }
        }
        // A tap anywhere on the row that no child consumes reports the item as selected, with the
        // row's current position.
        itemView.setOnClickListener {
            currentItemData?.orderItem?.let { orderItem ->
                listener?.updateSelectedOrderItems(orderItem, itemPosition)
            }
        }
        imageView?.setOnClickListener {
            currentItemData?.orderItem?.let { orderItem ->
                listener?.onImageClick(orderItem, itemPosition)
            }
        }
    }

    /**
     * Loads the top dietary image from the order item and sizes its width. Only the width and
     * height fields of imageData are read, to pick the sizing rule. The layout params are cast to
     * ConstraintLayout.LayoutParams, so a different parent throws. When that happens inside bind,
     * the catch block records the exception and the rest of that bind is skipped.
     */
    fun bindTopDietaryImage(
        imageData: ImageData,
        cartOrderItemData: CartOrderItemData
    ) {
        topVegNonVegIcon?.let {
            ViewUtils2.setImageData(
                it,
                cartOrderItemData.orderItem.resultantDietaryTopTagImage,
                null
            )
        }

        // With known dimensions the width follows the view's aspect ratio against the 12 dimen
        // base. An aspect ratio of 2.0 with a 12px base gives 24px, and a null ratio gives 12px.
        // Without dimensions the width wraps the content.
        if (imageData.width != null && imageData.height != null) {
            topVegNonVegIcon?.run {
                val layoutParams =
                    topVegNonVegIcon?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = topVegNonVegIcon?.aspectRatio?.times(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12)
                )?.toInt()
                    ?: ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12)
                topVegNonVegIcon?.layoutParams = layoutParams
            }
        } else {
            topVegNonVegIcon?.run {
                val layoutParams =
                    topVegNonVegIcon?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                topVegNonVegIcon?.layoutParams = layoutParams
            }
        }

        // The top icon replaces the inline dietary icon, so the inline one is hidden whenever this
        // runs.
        topVegNonVegIcon?.visibility = View.VISIBLE
        vegNonVegIcon?.visibility = View.GONE
    }

    /**
     * Applies the optional colour overrides for background, name, unit price and description. Each
     * one is applied only when getColorFromData resolves a colour. bind calls this near its end,
     * so these colours replace the grey description colour and any default text colours set
     * earlier in the same bind.
     */
    fun applyColorConfig() {
        colorConfig ?: return

        ViewUtils2.getColorFromData(itemView.context, colorConfig.bgColor)?.apply {
            itemView.setBackgroundColor(this)
        }
        ViewUtils2.getColorFromData(itemView.context, colorConfig.nameTextColor)?.apply {
            nameText?.setTextColor(this)
        }
        ViewUtils2.getColorFromData(itemView.context, colorConfig.priceColorConfig?.textColor)
            ?.apply {
                finalPriceText?.setTextColor(this)
            }
        ViewUtils2.getColorFromData(itemView.context, colorConfig.descriptionTextColor)
            ?.apply {
                descText?.setTextColor(this)
            }

    }

    override fun onDetachFromWindow() {
    }

    /**
     * Fires the super add-on viewed callback only for super add-on items shown as an emulated rail
     * item. Normal cart rows raise no event here.
     */
    override fun onAttachToWindow() {
        currentItemData?.orderItem?.let {
            if (it.isSuperAddOn && emulatingRailItem) {
                listener?.onSuperAddonItemViewed(it, itemPosition)
            }
        }
    }

    /**
     * Sets up every view from the data in a fixed order. The whole body runs inside a try, so an
     * exception stops binding at the failing step: later views keep whatever they showed for the
     * previously bound item, and the exception is logged as an event. The secondary info tag and
     * the extra tags are bound after the try, so they are updated even when an earlier step
     * throws.
     */
    open fun bind(cartOrderItemData: CartOrderItemData) {
        try {
            // These are stored first because the click listeners, the stepper interface and
            // onAttachToWindow all read them instead of the parameter.
            emulatingRailItem = cartOrderItemData.isEmulatingRailItem == true
            currentItemData = cartOrderItemData
            // INVISIBLE, not GONE, keeps the label's space in the layout, so rows without it line
            // up with rows that show it.
            if (cartOrderItemData.orderItem.isSuperAddonAddedFromCart ||
                !cartOrderItemData.orderItem.isEnableCustomisationOnCart) {
                customizableText?.setVisibility(View.INVISIBLE)
            } else {
                customizableText?.setVisibility(View.VISIBLE)
            }
            // When this item has no dietary icon but another cart item does, the icon is made
            // INVISIBLE so the name keeps the same start offset as the other rows. When no item
            // has one, it is removed entirely.
            if (!TextUtils.isEmpty(cartOrderItemData.orderItem.resultantDietaryTagImageUrl)) {
                ZImageLoader.loadImage(
                    vegNonVegIcon,
                    null,
                    cartOrderItemData.orderItem.resultantDietaryTagImageUrl,
                    null
                )
                vegNonVegIcon?.visibility = View.VISIBLE
            } else {
                if (cartOrderItemData.atleastOneOrderItemHasIcon)
                    vegNonVegIcon?.setVisibility(View.INVISIBLE)
                else
                    vegNonVegIcon?.setVisibility(View.GONE)
            }

            // The top dietary image shows only when the item has one and the data asks for it.
            // Otherwise the top icon is hidden and the inline icon keeps the state set above.
            val topDietaryImage = cartOrderItemData.orderItem.resultantDietaryTopTagImage
            if (topDietaryImage != null && cartOrderItemData.shouldShowTopDietaryImage == true) {
                bindTopDietaryImage(topDietaryImage, cartOrderItemData)
            } else {
                topVegNonVegIcon?.visibility = View.GONE
            }

            // The image has three modes. The expanded image needs a URL, showImage and
            // useExpandedImage. The thumbnail needs showImage without the expanded flag. Anything
            // else hides both images. Each mode also sets the dietary icon's margins, because a
            // recycled holder keeps margins from its previous item.
            if (!TextUtils.isEmpty(cartOrderItemData.orderItem.imageUrl) && cartOrderItemData.showImage && cartOrderItemData.useExpandedImage) {
                val url = ZUtil.getResizedImageUrl(
                    imageHeight,
                    imageWidth,
                    cartOrderItemData.orderItem.imageUrl
                )
                ZImageLoader.loadImage(imageView, null, url, null)

                imageView?.visibility = View.VISIBLE
                thumbnailImage?.visibility = View.GONE

                // Over the expanded image, the dietary icon sits with small left and top margins.
                vegNonVegIcon?.run {
                    val layoutParams =
                        vegNonVegIcon?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftMargin =
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                    layoutParams.topMargin =
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_5)
                    vegNonVegIcon?.layoutParams = layoutParams
                }

            } else if (cartOrderItemData.showImage && !cartOrderItemData.useExpandedImage) {

                // The item's own image is preferred. When it is empty, the placeholder URL is
                // used, and with neither there is no thumbnail.
                val thumbnailUrl = when {
                    !TextUtils.isEmpty(cartOrderItemData.orderItem.imageUrl) -> cartOrderItemData.orderItem.imageUrl
                    cartOrderItemData.placeholderImageData?.url.isNullOrEmpty().not() -> cartOrderItemData.placeholderImageData?.url
                    else -> null
                }

                // The thumbnail only counts as shown once the diet icon could be repositioned
                var thumbnailShown = false
                if (thumbnailUrl != null) {
                    // The thumbnail URL is resized to a square of the 44 dimen.
                    val url = ZUtil.getResizedImageUrl(
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_44),
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_44),
                        thumbnailUrl
                    )
                    ZImageLoader.loadImage(thumbnailImage, null, url, null)

                    imageView?.visibility = View.GONE
                    thumbnailImage?.visibility = View.VISIBLE

                    // Shifting the icon left by the 28 dimen places it beside or over the
                    // thumbnail rather than at the row edge.
                    vegNonVegIcon?.run {
                        val layoutParams =
                            vegNonVegIcon?.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin =
                            ResourceUtils.getDimensionPixelSize(R.dimen.size_28)
                        layoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                        vegNonVegIcon?.layoutParams = layoutParams
                        thumbnailShown = true
                    }

                }
                if (!thumbnailShown) {
                    imageView?.visibility = View.GONE
                    thumbnailImage?.visibility = View.GONE

                    vegNonVegIcon?.run {
                        val layoutParams =
                            vegNonVegIcon?.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = 0
                        layoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(R.dimen.size_5)
                        vegNonVegIcon?.layoutParams = layoutParams
                    }

                }

            } else {
                imageView?.visibility = View.GONE
                thumbnailImage?.visibility = View.GONE

                vegNonVegIcon?.run {
                    val layoutParams =
                        vegNonVegIcon?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftMargin = 0
                    layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.size_5)
                    vegNonVegIcon?.layoutParams = layoutParams
                }

            }

            // An empty tag list is treated like null, so the container is hidden for both.
            val realTags = cartOrderItemData.tags?.takeIf { it.isNotEmpty() }
            val container = tagsContainer
            if (container == null || realTags == null) {
                tagsContainer?.visibility = View.GONE
            } else {
                container.visibility = View.VISIBLE
                // Tag views are built by the helper from the whole non-empty list; the extra
                // argument is passed through as it stands.
                SnippetTagHelper.addTagViews(container, realTags, 2)
            }

            // A present titleFontSize is truncated to an Int and used as the name's text view
            // type. Only a null size falls back to type 33, because the run block itself always
            // yields Unit.
            cartOrderItemData.titleFontSize?.run {
                if (nameText != null)
                    nameText?.setTextViewType(this.toInt())
            } ?: nameText?.setTextViewType(33)
            nameText?.text = cartOrderItemData.orderItem.item_name
            (nameText?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                if (cartOrderItemData.atleastOneOrderItemHasIcon)
                    goneStartMargin = marginStart
                else
                    goneStartMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                nameText?.layoutParams = this
            }

            // The sub-restaurant label shows only when the item has cart display info.
            val cartDisplayInfo = cartOrderItemData.orderItem.subResInfo?.cartDisplayInfo
            if (cartDisplayInfo != null) {
                subResText?.visibility = View.VISIBLE
                subResText?.text = cartDisplayInfo
            } else {
                subResText?.visibility = View.GONE
            }
            // The description is made only of the add-on names. A blank result hides the view.
            // Otherwise it is either handed to the truncating view or shown in grey, limited to
            // three lines with an end ellipsis.
            val addons: String = MenuCartHelper.buildAddOnNamesText(cartOrderItemData.orderItem)
            val desc = StringBuilder(addons)
            if (!desc.isBlank()) {
                descText?.visibility = View.VISIBLE
                if (cartOrderItemData.shouldExpandDesc) {
                    descText?.let {
                        ZTruncatedTextView.truncateAndSet(it, desc)
                    }
                } else {
                    descText?.let {
                        ViewUtils2.setTextData(
                            it,
                            ZTextData.Companion.create(
                                21,
                                text = desc.toString(),
                                textColorId = R.color.sushi_grey_600,
                                maxLines = 3,
                                ellipsize = TextUtils.TruncateAt.END
                            )
                        )
                    }
                }
            } else {
                descText?.visibility = View.GONE
            }

            // The edit button gets a trimmed label and a fixed red icon tint. Its click reports
            // the item, the current position and whether gold is applied, so the edit flow can
            // price with gold in mind.
            customizableButton?.visibility =
                if (cartOrderItemData.shouldShowCustomized) View.VISIBLE else View.GONE
            customizableButton?.text =
                ResourceUtils.getString(R.string.edit_text).trim()
            customizableButton?.compoundDrawableTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(R.color.sushi_red_500)
            )
            customizableButton?.setOnClickListener {
                listener?.onClickEditCustomizations(
                    cartOrderItemData.orderItem,
                    itemPosition,
                    cartOrderItemData.goldApplied
                )
            }

            // The change-dish button shows only when the data allows it, the item's offer is a
            // FreebieOffer, at least one free item is already added, and the offer carries a
            // button. Any other case hides it.
            val freeItemOffer = if (cartOrderItemData.shouldShowChangeDishButton) cartOrderItemData
            else null
            val changeDishOfferData = freeItemOffer?.orderItem?.offerData
            val freeOffer = changeDishOfferData as? FreebieOffer
            val eligibleFreeOffer =
                freeOffer?.takeIf { it.addedFreeItemQuantity > 0 }
            val freeDishButtonText = eligibleFreeOffer?.offerChangeButton
            if (freeDishButtonText != null && changeDishButton != null) {
                changeDishButton.visibility = View.VISIBLE
                changeDishButton.text = freeDishButtonText.text
                changeDishButton.setOnClickListener {
                    listener?.onClickChangeFreeDishButton(freeDishButtonText.clickAction)
                }
            } else {
                changeDishButton?.visibility = View.GONE
            }
            // This visibility is only provisional: further down, showTotalPrice sets the total
            // price visibility again, and that later value is the one left on screen.
            totalPriceText?.visibility =
                if (cartOrderItemData.shouldShowTotalPrice) View.VISIBLE else View.GONE
            stepper?.visibility =
                if (cartOrderItemData.shouldShowStepper) View.VISIBLE else View.GONE
            // The helper applies the stepper colours from the config, and then setColors is called
            // with fixed colours. A stepperState of 1 disables the stepper; any other value
            // enables it.
            stepper?.let {
                MenuCartUIHelper.applyStepperColors(
                    itemView.context,
                    it,
                    colorConfig?.stepperColorConfig
                )
                stepper?.setColors(
                    ResourceUtils.getColor(R.color.sushi_black),
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    null,
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    ResourceUtils.getColor(R.color.sushi_red_050)
                )
                stepper?.setZStepperSizeType(2)
                if (cartOrderItemData.stepperState == 1) stepper?.disable() else stepper?.enable()
            }

            stepper?.setCount(cartOrderItemData.orderItem.quantity, false)

            // A maximum is passed to the stepper only when it is positive; a maximum of 0 or less
            // sets no limit here.
            if (cartOrderItemData.orderItem.getMaxQuantity() > 0) {
                stepper?.setMaxCount(cartOrderItemData.orderItem.getMaxQuantity())
            }

            // A new interface object is created on every bind and captures this bind's
            // cartOrderItemData. The stepper-disabled check reads currentItemData, so the two
            // refer to the same item only while this binding is current.
            stepper?.setStepperInterface(object : ZStepper.StepperInterface {
                // Lowers the visible count by one before notifying the listener, and marks the
                // quantity change as manual. A missing count counts as 1, giving 0. With a null
                // listener or a disabled stepper nothing happens.
                override fun onDecrement() {
                    listener?.let {
                        if (currentItemData?.orderItem?.isStepperDisabled != true) {
                            stepper?.updateCount(
                                (stepper?.count ?: 1) - 1,
                                1,
                                true
                            )
                            cartOrderItemData.orderItem.setIsManualItemQuantityChange(true)
                            listener?.onItemQuantityReduced(
                                cartOrderItemData.orderItem,
                                itemPosition
                            )
                        }
                    }
                }

                // Always reports an item-level failure. It also shows the max-limit message when a
                // positive maximum has been reached: with a maximum of 5 and quantity 5, the
                // message is formatted with 5.
                override fun onIncrementFail() {
                    listener?.onIncrementFail(currentItemData?.orderItem, "item")
                    val orderItem = cartOrderItemData.orderItem
                    if (orderItem.quantity >= orderItem.getMaxQuantity() && orderItem.getMaxQuantity() > 0) {
                        listener?.onMaxQuantityAdded(
                            ResourceUtils.getString(R.string.oops),
                            String.format(
                                ResourceUtils.getString(R.string.max_cart_limit),
                                orderItem.getMaxQuantity()
                            )
                        )
                    }
                }

                // Checks run in order. A disabled stepper does nothing. A reached per-item maximum
                // shows the limit message. A full cart reports a "global" failure. A customisable
                // item whose data asks for the repeat sheet opens the customisation flow.
                // Otherwise the item is added if canItemBeAdded allows it.
                override fun onIncrement() {
                    listener?.let {
                        if (currentItemData?.orderItem?.isStepperDisabled != true) {
                            val orderItem = cartOrderItemData.orderItem
                            if (orderItem.quantity >= orderItem.getMaxQuantity() && orderItem.getMaxQuantity() > 0) {
                                listener?.onMaxQuantityAdded(
                                    ResourceUtils.getString(R.string.oops),
                                    String.format(
                                        ResourceUtils.getString(R.string.max_cart_limit),
                                        orderItem.getMaxQuantity()
                                    )
                                )
                                // This return leaves onIncrement itself, because let is inline, so
                                // addButtonTapped below is not called when the item limit is hit.
                                return
                            }

                            listener?.run {
                                if (isCartMaxCountReached()) {
                                    listener?.onIncrementFail(currentItemData?.orderItem, "global")
                                } else if (orderItem.isEnableCustomisationOnCart && (cartOrderItemData.shouldOpenRepeatCustomisationSheetOnCart == true)) {
                                    onCustomizeAdd(orderItem, itemPosition)
                                } else {
                                    if (canItemBeAdded(orderItem)) {
                                        // Only non-customisable items bump the visible count right
                                        // away. Customisable items wait for the listener to update
                                        // the quantity.
                                        if (!orderItem.isEnableCustomisationOnCart) {
                                            stepper?.updateCount(
                                                (stepper?.count ?: 1) + 1,
                                                1,
                                                true
                                            )
                                        }
                                        onItemQuantityAdded(orderItem, itemPosition)
                                    }
                                }
                            }
                        }
                    }
                    // Reached after every increment that did not hit the per-item limit, including
                    // disabled, refused and globally blocked ones, and when the listener is null.
                    listener?.addButtonTapped(
                        cartOrderItemData.orderItem,
                        cartOrderItemData.shouldShowCustomized
                    )
                }
            })

            // Cake items show the message from the instruction whose identifier matches the item's
            // customisation message identifier. Non-cake items, and cake items without a matching
            // instruction, hide the container.
            if (currentItemData?.orderItem?.isCakeItem == true) {
                customEditButton?.visibility = View.GONE
                val item = currentItemData?.orderItem?.instructions?.find {
                    it.instructionIdentifier ==
                            currentItemData?.orderItem?.customisationMessageIdentifier
                }
                if (item != null) {
                    customMessageContainer?.visibility = View.VISIBLE
                    var displayed = false
                    // With a message, the message text and a pencil icon are shown.
                    item.message?.let {
                        displayed = true
                        customEditMessage?.let {
                            ViewUtils2.setTextData(
                                it, ZTextData.Companion.create(
                                    32,
                                    text = item.message,
                                    textColorId = R.color.sushi_grey_900
                                )
                            )
                        }
                        customEditIcon?.setText(
                            ResourceUtils.getString(R.string.icon_font_pencil_edit)
                        )
                    }

                    // Without a message, the message view is hidden and a button labelled with the
                    // secondary customisation title and a plus icon is shown. A null title becomes
                    // an empty label.
                    if (!displayed) {
                        customEditMessage?.visibility = View.GONE
                        customEditButton?.text =
                            currentItemData?.orderItem?.secondaryCustomisationMessageTitle ?: ""
                        customEditButton?.visibility = View.VISIBLE
                        customEditIcon?.setText(
                            ResourceUtils.getString(R.string.icon_font_plus_circle)
                        )
                    }

                    customMessageContainer?.let {
                        ViewUtils2.setRoundedBackground(
                            ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius),
                            ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius),
                            ResourceUtils.getColor(R.color.sushi_grey_100),
                            it
                        )
                    }

                    // Without a message, the container stays visible only when the holder was
                    // created with showCustomizable, so the add-message button can still be
                    // reached.
                    customMessageContainer?.visibility =
                        if (item.message == null && !showCustomizable) View.GONE
                        else View.VISIBLE

                    // done becomes true only when both the current order item and the container
                    // exist. In that case tapping the container opens the customisation editor
                    // with this bind's item, position and gold flag.
                    var done = false
                    currentItemData?.orderItem?.let {
                        customMessageContainer?.run {
                            done = true
                            customMessageContainer?.setOnClickListener {
                                listener?.onClickEditCustomizations(
                                    cartOrderItemData.orderItem,
                                    itemPosition,
                                    cartOrderItemData.goldApplied
                                )
                            }
                        }
                    }

                    if (!done)
                        customMessageContainer?.visibility = View.GONE

                } else
                    customMessageContainer?.visibility = View.GONE

            } else
                customMessageContainer?.visibility = View.GONE

            // The edit icon follows showCustomizable alone, whatever state the cake branch set.
            customEditIcon?.visibility =
                if (showCustomizable) View.VISIBLE else View.GONE
            // The subtotal helper works out the unit and total prices, original and discounted,
            // taking the gold flag into account. Every price string below is formatted with the
            // data's currency and suffix.
            val subtotalInfo =
                MenuCartSubtotalHelper.getPriceInfo(cartOrderItemData.orderItem,
                    cartOrderItemData.goldApplied
                )
            val offerData = cartOrderItemData.orderItem.offerData

            // For a valued offer with a unit discount and no gold, the unit price shows the
            // original, undiscounted value, and the total price carries the discount. Otherwise
            // the final unit price is shown, struck against the MRP when the helper says the MRP
            // should be shown.
            if (subtotalInfo.unitDiscountValue != 0.0 && offerData is ValueableOffer && !cartOrderItemData.goldApplied) {
                finalPriceText?.text = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    subtotalInfo.originalUnitPriceValue,
                    cartOrderItemData.currencySuffix
                )
            } else {
                if (MenuCartUIHelper.shouldShowMrpPrice(
                        cartOrderItemData.savedCartId,
                        mrpPrice = cartOrderItemData.orderItem.mrpPrice
                    )
                ) {
                    finalPriceText?.let {
                        val unitPrice = ZUtil.getFormattedPrice(
                            cartOrderItemData.currency,
                            subtotalInfo.finalUnitPriceValue,
                            cartOrderItemData.currencySuffix
                        )
                        val mrpPrice = ZUtil.getFormattedPrice(
                            cartOrderItemData.currency,
                            cartOrderItemData.orderItem.mrpPrice,
                            cartOrderItemData.currencySuffix
                        )
                        it.text = MenuCartUIHelper.getStrikeThroughPriceText(
                            unitPrice,
                            mrpPrice,
                            strikeThroughColorRes = R.color.sushi_grey_700,
                            textColor = ViewUtils2.getColorFromData(
                                itemView.context,
                                colorConfig?.priceColorConfig?.textColor
                            ),
                            strikeThroughColor = ViewUtils2.getColorFromData(
                                itemView.context,
                                colorConfig?.priceColorConfig?.strikeOffColor
                            )
                        )
                    }
                } else {
                    finalPriceText?.let {
                        it.text = ZUtil.getFormattedPrice(
                            cartOrderItemData.currency,
                            subtotalInfo.finalUnitPriceValue,
                            cartOrderItemData.currencySuffix
                        )
                    }
                }
            }

            // Only an explicit true hides the unit price; null shows it.
            finalPriceText?.visibility =
                if (cartOrderItemData.hidePriceItem == true) View.GONE else View.VISIBLE

            // The total price has five exclusive cases, tried in order: freebie with a discount,
            // freebie with no discount and a zero total, any other non-BXGY discount without gold,
            // BXGY discount without gold, and no discount. A freebie with no paid units shows the
            // free label in blue over the struck full cost. Example: two units, both free, cost
            // 300, shows free over 300.
            if (subtotalInfo.totalDiscountValue != 0.0 && offerData is FreebieOffer) {
                var total = ""
                total = if (offerData.paidItemQuantity == 0) {
                    ResourceUtils.getString(R.string.free)
                } else {
                    ZUtil.getFormattedPrice(
                        cartOrderItemData.currency,
                        subtotalInfo.totalPriceValue,
                        cartOrderItemData.currencySuffix
                    )
                }
                val old = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    cartOrderItemData.orderItem.getTotal_cost(),
                    cartOrderItemData.currencySuffix
                )
                val colors = MenuCartUIHelper.getStrikeThroughPriceText(
                    total, old,
                    if (offerData.paidItemQuantity == 0) R.color.sushi_blue_500 else null,
                    R.color.sushi_grey_700
                )
                totalPriceText?.setText(colors, TextView.BufferType.SPANNABLE)
            } else if (subtotalInfo.totalDiscountValue == 0.0 && subtotalInfo.totalPriceValue == 0.0 && offerData is FreebieOffer && offerData.currentStep != null) {
                // This case covers a freebie step where nothing is discounted yet and the total is
                // zero. The struck price is the unit cost times the step's quantity limit: unit
                // cost 150 with limit 2 strikes 300. A null limit strikes 0.
                val total: String =
                    ResourceUtils.getString(R.string.free)
                val old = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    cartOrderItemData.orderItem.unit_cost * (offerData.currentStep?.quantityLimit ?: 0),
                    cartOrderItemData.currencySuffix
                )
                val colors =
                    MenuCartUIHelper.getStrikeThroughPriceText(
                        total, old,
                        R.color.sushi_blue_500,
                        R.color.sushi_grey_700
                    )
                totalPriceText?.setText(colors, TextView.BufferType.SPANNABLE)
            } else if (subtotalInfo.totalDiscountValue != 0.0 && offerData !is BxgyOffer && !cartOrderItemData.goldApplied) {
                // Valued and other non-BXGY offers without gold show the discounted total struck
                // against total_cost, using the config's price colours when they resolve.
                val total = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    subtotalInfo.totalPriceValue,
                    cartOrderItemData.currencySuffix
                )
                val old = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    cartOrderItemData.orderItem.total_cost,
                    cartOrderItemData.currencySuffix
                )
                val colors = MenuCartUIHelper.getStrikeThroughPriceText(
                    total, old,
                    strikeThroughColorRes = R.color.sushi_grey_700,
                    textColor = ViewUtils2.getColorFromData(
                        itemView.context,
                        colorConfig?.priceColorConfig?.textColor
                    ),
                    strikeThroughColor = ViewUtils2.getColorFromData(
                        itemView.context,
                        colorConfig?.priceColorConfig?.strikeOffColor
                    )
                )
                totalPriceText?.setText(colors, TextView.BufferType.SPANNABLE)

            } else if (subtotalInfo.totalDiscountValue != 0.0 && offerData is BxgyOffer && !cartOrderItemData.goldApplied
            ) {
                // The BXGY total counts as free only when the free count equals the quantity.
                // Example: quantity 2 with 2 free shows the free label in blue; quantity 3 with 1
                // free shows the discounted total in the config colour.
                val isFree = offerData.itemsFree == cartOrderItemData.orderItem.quantity
                var total = ""
                total = if (isFree) {
                    ResourceUtils.getString(R.string.free)
                } else {
                    ZUtil.getFormattedPrice(
                        cartOrderItemData.currency,
                        subtotalInfo.totalPriceValue,
                        cartOrderItemData.currencySuffix
                    )
                }
                val old = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    cartOrderItemData.orderItem.total_cost,
                    cartOrderItemData.currencySuffix
                )
                val colors = MenuCartUIHelper.getStrikeThroughPriceText(
                    total, old,
                    if (isFree) R.color.sushi_blue_500 else null,
                    R.color.sushi_grey_700,
                    if (isFree) null
                    else ViewUtils2.getColorFromData(
                        itemView.context,
                        colorConfig?.priceColorConfig?.textColor
                    ),
                    ViewUtils2.getColorFromData(
                        itemView.context,
                        colorConfig?.priceColorConfig?.strikeOffColor
                    )
                )
                totalPriceText?.setText(colors, TextView.BufferType.SPANNABLE)
            } else
            {
                // With no discount, the total is struck against the total MRP when the helper
                // allows it. Otherwise the plain total is shown with the config colour, if one
                // resolves.
                if (MenuCartUIHelper.shouldShowMrpPrice(
                        cartOrderItemData.savedCartId,
                        mrpPrice = cartOrderItemData.orderItem.mrpPrice
                    )
                ) {

                    val total = ZUtil.getFormattedPrice(
                        cartOrderItemData.currency,
                        subtotalInfo.totalPriceValue,
                        cartOrderItemData.currencySuffix
                    )
                    val mrpPrice = ZUtil.getFormattedPrice(
                        cartOrderItemData.currency,
                        cartOrderItemData.orderItem.totalMrpPrice,
                        cartOrderItemData.currencySuffix
                    )
                    val colors = MenuCartUIHelper.getStrikeThroughPriceText(
                        total, mrpPrice,
                        strikeThroughColorRes = R.color.sushi_grey_700,
                        textColor = ViewUtils2.getColorFromData(
                            itemView.context,
                            colorConfig?.priceColorConfig?.textColor
                        ),
                        strikeThroughColor = ViewUtils2.getColorFromData(
                            itemView.context,
                            colorConfig?.priceColorConfig?.strikeOffColor
                        )
                    )
                    totalPriceText?.setText(colors, TextView.BufferType.SPANNABLE)
                } else {
                    totalPriceText?.text = ZUtil.getFormattedPrice(
                        cartOrderItemData.currency,
                        subtotalInfo.totalPriceValue,
                        cartOrderItemData.currencySuffix
                    )
                    ViewUtils2.getColorFromData(
                        itemView.context,
                        colorConfig?.priceColorConfig?.textColor
                    )?.let {
                        totalPriceText?.setTextColor(it)
                    }

                }
            }
            // This second visibility assignment uses showTotalPrice and replaces the
            // shouldShowTotalPrice value set earlier.
            totalPriceText?.visibility =
                if (cartOrderItemData.showTotalPrice) View.VISIBLE else View.GONE

            // The discount line shows the offer's display title in blue. A null offer passes null
            // text, and showOfferText alone decides whether it is visible.
            discountText?.let {
                ViewUtils2.setTextData(
                    it,
                    ZTextData.Companion.create(
                        42,
                        offerData?.displayTitle,
                        textColorId = R.color.sushi_blue_500
                    )
                )
            }
            discountText?.visibility =
                if (cartOrderItemData.showOfferText) View.VISIBLE else View.GONE

            // Gold pricing replaces whatever total text was set above, but only when gold is
            // applied, the item allows gold and gold lowers the cost. Example: total 250 and gold
            // cost 200 shows 200 over a struck 250; a gold cost of 0 shows the free label with no
            // config text colour.
            if (cartOrderItemData.goldApplied && cartOrderItemData.orderItem.isGoldApplicable && cartOrderItemData.orderItem.costAfterApplyingGold < cartOrderItemData.orderItem.total_cost) {
                val originalCost = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    cartOrderItemData.orderItem.total_cost,
                    cartOrderItemData.currencySuffix
                )
                val costAfterApplyingGold = ZUtil.getFormattedPrice(
                    cartOrderItemData.currency,
                    cartOrderItemData.orderItem.costAfterApplyingGold,
                    cartOrderItemData.currencySuffix
                )
                val finalCost = if (cartOrderItemData.orderItem.costAfterApplyingGold == 0.0)
                    ResourceUtils.getString(R.string.free)
                else
                    costAfterApplyingGold
                val cost = MenuCartUIHelper.getStrikeThroughPriceText(
                    finalCost, originalCost,
                    R.color.sushi_grey_700,
                    textColor = if (cartOrderItemData.orderItem.costAfterApplyingGold != 0.0)
                        ViewUtils2.getColorFromData(
                            itemView.context,
                            colorConfig?.priceColorConfig?.textColor
                        )
                    else null,
                    strikeThroughColor = ViewUtils2.getColorFromData(
                        itemView.context,
                        colorConfig?.priceColorConfig?.strikeOffColor
                    )
                )
                totalPriceText?.setText(
                    cost,
                    TextView.BufferType.SPANNABLE
                )
                // The offer tag becomes the gold badge, with the data's branding text or the
                // default label, and pink colours set fixed. Without gold pricing the tag is
                // hidden here and may stay hidden in the branches below.
                offerTag?.text =
                    cartOrderItemData.goldBrandingText
                        ?: ResourceUtils.getString(R.string.ui_kit_pro)
                offerTag?.tagType = 0
                offerTag?.setTagSize(4)
                offerTag?.setAllCaps(true)
                offerTag?.setTagColor(
                    ResourceUtils.getColor(
                        R.color.sushi_pink_400
                    )
                )
                offerTag?.borderColor =
                    ResourceUtils.getColor(
                        R.color.sushi_pink_400
                    )
                offerTag?.setTextColor(
                    ResourceUtils.getColor(
                        R.color.sushi_white
                    )
                )
                offerTag?.visibility = View.VISIBLE
            } else {
                offerTag?.visibility = View.GONE
            }

            // The offer line below the price is chosen in order: gold text first, then freebie
            // text, then BXGY text when the offer has a display title, and otherwise super add-on,
            // free-dish or promo text. Each branch also sets the offer tag, super add-on tag and
            // lottie it owns.
            if (cartOrderItemData.goldApplied) {
                offerDescription?.visibility = View.VISIBLE
                offerDescription?.setTextColor(
                    ResourceUtils.getColor(
                        R.color.sushi_pink_500
                    )
                )
                offerDescription?.let {
                    ViewUtils2.bindText(
                        it,
                        cartOrderItemData.goldOfferText
                    )
                }
                offerLottie?.visibility = View.GONE
                superAddOnTag?.visibility = View.GONE
            } else if (offerData is FreebieOffer) {
                offerTag?.visibility = View.GONE
                superAddOnTag?.visibility = View.GONE
                offerLottie?.visibility = View.GONE
                // The freebie line uses the item quantity, the free units added and the current
                // step's limit. It shows only when the built text is non-empty and a current step
                // exists.
                val freeText: TextData = buildFreebieText(
                    cartOrderItemData.orderItem.getQuantity(),
                    offerData.addedFreeItemQuantity,
                    offerData.currentStep?.quantityLimit,
                    offerData.itemCartDescriptions
                )
                if (!freeText.text.isNullOrEmpty() && offerData.currentStep != null) {
                    offerDescription?.let {
                        ViewUtils2.setTextData(
                            it,
                            ZTextData.Companion.create(
                                12,
                                freeText,
                                textColorId = R.color.sushi_blue_500
                            )
                        )
                    }
                } else {
                    offerDescription?.visibility = View.GONE
                }
            } else if (offerData?.displayTitle?.text != null && offerData is BxgyOffer) {
                offerTag?.visibility = View.GONE
                // BXGY reuses the freebie text builder, with the offer's free count and item
                // limit.
                var bxgyText: TextData = buildFreebieText(
                    cartOrderItemData.orderItem.getQuantity(),
                    offerData.itemsFree,
                    offerData.itemLimit,
                    offerData.itemCartDescriptions
                )
                // The fallback string applies only when the built text is empty, the offer has no
                // cart descriptions at all and the free count is non-zero. One free item uses the
                // singular string; 3 free items format the plural string with 3.
                if (bxgyText.text.isNullOrEmpty() && ListUtils2.isCollectionEmpty(offerData.itemCartDescriptions) &&
                    offerData.itemsFree != 0
                ) {
                    bxgyText = TextData(
                        if (offerData.itemsFree == 1)
                            ResourceUtils.getString(R.string.bxgy_one_item_free)
                        else
                            ResourceUtils.getFormattedString(
                                R.string.bxgy_x_items_free,
                                offerData.itemsFree
                            )
                    )
                }
                // The BXGY line and its lottie show only for a positive free count and non-empty
                // text; otherwise both are hidden.
                if (!bxgyText.text.isNullOrEmpty() && offerData.itemsFree > 0) {
                    offerDescription?.visibility = View.VISIBLE
                    offerDescription?.let {
                        ViewUtils2.setTextData(
                            it,
                            ZTextData.Companion.create(
                                21,
                                bxgyText,
                                textColorId = R.color.sushi_grey_700
                            )
                        )
                    }
                    // The animation is reset to its start. It plays only when the free items
                    // changed and the offer has not played it yet; otherwise it jumps to its last
                    // frame.
                    offerLottie?.visibility = View.VISIBLE
                    offerLottie?.setProgress(0f)
                    if (offerData.freeItemsChanged &&
                        !offerData.lottiePlayed
                    ) {
                        offerLottie?.playAnimation()
                    } else {
                        offerLottie?.setProgress(1f)
                    }
                    // The played flag is stored on the offer data itself, so rebinding the same
                    // offer, for example after scrolling, shows the final frame instead of
                    // replaying.
                    offerData.lottiePlayed = true
                } else {
                    offerDescription?.visibility = View.GONE
                    offerLottie?.visibility = View.GONE
                }
                superAddOnTag?.visibility = View.GONE
            } else {
                // Super add-on tag text wins over runtime tags. Only the first runtime tag is
                // shown.
                if ((cartOrderItemData.orderItem.superAddOnTag?.tagText?.text?.length
                        ?: 0) > 0
                ) {
                    offerTag?.visibility = View.GONE
                    superAddOnTag?.visibility = View.VISIBLE
                    superAddOnTag?.setZTagData(
                        ZTagData.Companion.fromTagData(
                            cartOrderItemData.orderItem.superAddOnTag
                        )
                    )
                } else if (!cartOrderItemData.runtimeTags.isNullOrEmpty()) {
                    offerTag?.visibility = View.GONE
                    superAddOnTag?.visibility = View.VISIBLE
                    superAddOnTag?.let {
                        it.setZTagData(
                            cartOrderItemData.runtimeTags?.getOrNull(0)
                        )
                    }
                } else {
                    offerTag?.visibility = View.GONE
                    superAddOnTag?.visibility = View.GONE
                }
                // A free dish shows the added text once its quantity reaches the calculated free
                // count, and the not-added text before that. Example: a free count of 2 with
                // quantity 1 shows the not-added text.
                if ("free_dish" == cartOrderItemData.orderItem.itemType &&
                    cartOrderItemData.orderItem.quantityCalculatedFree > 0
                ) {
                    offerDescription?.visibility = View.VISIBLE
                    if (cartOrderItemData.orderItem.quantity >= cartOrderItemData.orderItem.quantityCalculatedFree) {
                        offerDescription?.text = cartOrderItemData.orderItem.addedBottomTextText
                    } else {
                        offerDescription?.text =
                            cartOrderItemData.orderItem.notAddedBottomTextText
                    }
                } else if (cartOrderItemData.orderItem.promoOrderItem != null && cartOrderItemData.orderItem.quantity > 0) {
                    // A promo item shows its offer text only while it has a positive quantity.
                    offerDescription?.visibility = View.VISIBLE
                    ViewUtils2.setTextData(
                        offerDescription,
                        ZTextData.Companion.create(
                            12,
                            cartOrderItemData.orderItem.promoOrderItem.offerText
                        )
                    )
                } else if ((cartOrderItemData.orderItem.superAddOnTag?.tagText?.text?.length
                        ?: 0) > 0
                ) {
                    // A super add-on with added text gets a small start margin and grey text.
                    // Without that text the margin is reset to zero and the line is hidden, so a
                    // recycled row does not keep a previous item's margin.
                    if (cartOrderItemData.orderItem.addedBottomTextText != null && cartOrderItemData.orderItem.addedBottomTextText.length > 0) {
                        (offerDescription?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                            setMarginStart(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
                            offerDescription?.layoutParams = this
                        }
                        offerDescription?.visibility = View.VISIBLE
                        offerDescription?.text =
                            cartOrderItemData.orderItem.addedBottomTextText
                        offerDescription?.setTextColor(
                            ResourceUtils.getColor(R.color.sushi_grey_700)
                        )
                    } else {
                        (offerDescription?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                            setMarginStart(0)
                            offerDescription?.layoutParams = this
                        }

                        offerDescription?.visibility = View.GONE
                    }
                } else {
                    (offerDescription?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        setMarginStart(0)
                        offerDescription?.layoutParams = this
                    }
                    offerDescription?.visibility = View.GONE
                }

                offerLottie?.visibility = View.GONE
            }

            // The instruction icon is looked up by id on every bind rather than cached. The
            // instruction list is formatted by the list helper into one secondary-colour line with
            // a rounded grey background.
            val instructionData = cartOrderItemData.orderItem.instruction
            if (instructionData?.instruction != null) {
                orderInstructionText?.visibility = View.VISIBLE
                itemView.findViewById<ZIconFontTextView>(R.id.icon_order_instruction)
                    ?.visibility = View.VISIBLE
                ViewUtils2.setTextData(
                    orderInstructionText,
                    ZTextData.Companion.create(
                        12,
                        text = ListUtils2.formatText(instructionData.instruction),
                        customAttribute = android.R.attr.textColorSecondary
                    )
                )
                ViewUtils.setRoundedBackground(
                    ResourceUtils.getDimension(
                        R.dimen.dimen_10
                    ),
                    ResourceUtils.getColor(R.color.sushi_grey_100),
                    orderInstructionText
                )
            } else {
                orderInstructionText?.visibility = View.GONE
                itemView.findViewById<ZIconFontTextView>(R.id.icon_order_instruction)
                    ?.visibility = View.GONE
            }

            // An inventory change message shows a coloured highlight bar and a title over a
            // background colour. When either colour does not resolve, it falls back to black.
            val inventoryChangedOrderItem: InventoryItemDTO? =
                cartOrderItemData.inventoryChangedOrderItem
            if (inventoryChangedOrderItem?.infoMessage != null) {
                infoContainer?.visibility = View.VISIBLE
                highlightView?.setBackgroundColor(
                    ViewUtils2.getColorFromData(
                        itemView.context,
                        inventoryChangedOrderItem.infoMessage.highlightColor
                    ) ?: ResourceUtils.getColor(R.color.sushi_black)
                )
                ViewUtils2.setTextData(
                    infoText,
                    ZTextData.Companion.create(
                        22,
                        inventoryChangedOrderItem.infoMessage.title,
                        textColorId = R.color.sushi_grey_700
                    )
                )
                infoText?.setBackgroundColor(
                    ViewUtils2.getColorFromData(
                        itemView.context,
                        inventoryChangedOrderItem.infoMessage.bgColor
                    ) ?: ResourceUtils.getColor(R.color.sushi_black)
                )
            } else {
                infoContainer?.visibility = View.GONE
            }

            // A super add-on with quantity 0 shows an empty total, replacing any price set above.
            // Both the data flag and the zero quantity are required.
            if (cartOrderItemData.isSuperAdOnAndQuantityZero == true && cartOrderItemData.orderItem.quantity == 0) {
                totalPriceText?.text = ""
            }

            // An empty or null cart description hides the view.
            if (!TextUtils.isEmpty(cartOrderItemData.orderItem.cartDescription)) {
                cartDescriptionText?.visibility = View.VISIBLE
                cartDescriptionText?.let {
                    ViewUtils2.setTextData(
                        it, ZTextData.Companion.create(
                            22,
                            text = cartOrderItemData.orderItem.cartDescription,
                            textColorId = R.color.sushi_grey_700
                        )
                    )
                }
            } else {
                cartDescriptionText?.visibility = View.GONE
            }

            // Colour overrides are applied after all text has been set so they take precedence
            // over the default colours used above.
            applyColorConfig()

            // The subtitle and its separator are bound first because the healthy container's
            // visibility below depends on the subtitle's resulting visibility.
            ViewUtils2.bindTextData(subtitle1Text, cartOrderItemData.subtitle1)
            subtitle1Separator?.visibility =
                if (cartOrderItemData.shouldShowSeperator) View.VISIBLE else View.GONE

            // animationSet records whether either the lottie or the static image was set up; when
            // neither was, both are hidden below.
            var animationSet = false
            cartOrderItemData.endImage?.let {
                val animationData = it.animationData
                if (animationData != null && animationData.url.isNullOrEmpty().not()) {
                    thumbsupImage?.visibility = View.GONE
                    thumbsupLottie?.visibility = View.VISIBLE
                    thumbsupLottie?.setAnimationFromUrl(animationData.url)
                    // Lottie counts repeats after the first play, so a repeatCount of 3 becomes 2,
                    // giving three plays, and a null count becomes 0, giving one play.
                    thumbsupLottie?.setRepeatCount(
                        animationData.repeatCount?.minus(1) ?: 0
                    )
                    // The height is fixed at the 30 dimen and the width is that height times
                    // heightRatio. A 90px height with ratio 1.5 gives 135px; a null ratio keeps it
                    // square.
                    thumbsupLottie?.layoutParams?.apply {
                        val tagHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_30)
                        height = tagHeight
                        width =
                            (tagHeight * (animationData.heightRatio ?: 1f)).toInt()
                        thumbsupLottie?.layoutParams = this
                    }
                    animationSet = true

                    // Cancels any play still pending from an earlier bind of this holder before
                    // deciding whether to post a new one.
                    mainHandler.removeCallbacksAndMessages(null)
                    if (cartOrderItemData.shouldPlaySubtitle1Lottie) {
                        mainHandler.postDelayed(
                            {
                                thumbsupLottie?.playAnimation()
                            }, 100
                        )
                        // The listener is told right away, not when the delayed play runs, and the
                        // data's play flag is cleared below. Together these keep later binds from
                        // replaying the animation.
                        listener?.setThumbsupAnimationComplete()
                    } else {
                        thumbsupLottie?.setProgress(1f)
                    }
                    cartOrderItemData.shouldPlaySubtitle1Lottie = false
                } else {

                    thumbsupLottie?.visibility = View.GONE

                    thumbsupImage?.visibility = View.VISIBLE
                    // The static image is sized square against the 30 dimen. animationSet is set
                    // only when the image view exists, so a missing view leads to both views being
                    // hidden.
                    thumbsupImage?.let { image ->
                        UiViewUtils.setAspectRatioSize(
                            image,
                            it,
                            1.0f,
                            R.dimen.size_30
                        )
                    }
                    thumbsupImage?.let { image ->
                        ViewUtils2.loadImageData(image, it)
                        animationSet = true
                    }
                }
            }
            if (!animationSet) {
                thumbsupLottie?.visibility = View.GONE
                thumbsupImage?.visibility = View.GONE
            }
            // The container holding the subtitle and the thumbs-up image or animation is shown
            // when any of the three is visible, and removed otherwise.
            if (subtitle1Text?.visibility == View.VISIBLE ||
                thumbsupImage?.visibility == View.VISIBLE ||
                thumbsupLottie?.visibility == View.VISIBLE
            ) {
                healthyContainer?.visibility = View.VISIBLE
            } else {
                healthyContainer?.visibility = View.GONE
            }

        } catch (e: Exception) {
            // Any exception from the binding steps is reported as an analytics event carrying a
            // fixed name, the bind marker and the exception message, with an empty string when the
            // message is null. It is not rethrown.
            val builder = EventRecord.builder()
            builder.setEventName("SPAN_EXCEPTION")
            builder.setVar1("CART_ON_BIND")
            builder.setVar2(e.message ?: "")
            builder.send()
        }
        // Bound outside the try, so the secondary info tag and the extra tags still update when an
        // earlier step threw.
        MenuCartUIHelper.bindSecondaryInfoTag(
            secondaryInfoTagView,
            cartOrderItemData.secondaryInfoDataList
        )
        MenuCartUIHelper.setTagsInLayout(
            additionalTagsContainer,
            cartOrderItemData.additionalTags
        )
    }
}
