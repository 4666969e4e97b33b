/*
 * Binds a rail showing a previous order's items. bindActionButton sets up the header stepper,
 * which adds or removes the whole order. renderItems rebuilds itemContainer with one row per item
 * from createItemView, and rows past maxLimit collapse into a single "+N more items" row.
 * createItemView and the stepper listeners all read orderRailData, so it should be set before
 * rendering. In V2, each row also gets its own stepper, prices and discount text from the
 * MenuItemData at the same index.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper

class PreviousOrderRailViewHolder(itemView: View, val listener: PreviousOrderListener) :
    RecyclerView.ViewHolder(itemView) {

    val headerContainer: LinearLayout = itemView.findViewById(R.id.header)
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    /**
     * Typed nullable, so every use below is guarded with ?.
     */
    val actionStepper: ZStepper? = itemView.findViewById<ZStepper>(R.id.action_button)
    val itemContainer: LinearLayout = itemView.findViewById(R.id.item_container)
    val mainContainer: LinearLayout = itemView.findViewById(R.id.mainContainer)
    val originalPriceView: ZTextView? = itemView.findViewById<ZTextView>(R.id.dish_original_price)
    /**
     * Together with bottomContainer, this belongs to the holder rather than to a row, and building
     * any V2 row hides both for the whole rail.
     */
    val separatorView = itemView.findViewById<ZSeparator>(R.id.separator)
    val bottomContainer = itemView.findViewById<LinearLayout>(R.id.bottom_container)
    /**
     * createItemView reads the version from here, and the stepper listeners read the items to add
     * or remove. While it is null, rows use the non-V2 path and the header stepper does nothing.
     */
    var orderRailData: PreviousOrderRailRVData? = null

    init {
        // The stepper starts at DEFAULT_COUNT (0) until bindActionButton sets the real count.
        actionStepper?.setCount(DEFAULT_COUNT)
    }

    fun bindActionButton(data: PreviousOrderRailRVData) {
        // The count is only ever 0 or 1: it shows whether the order's items were added, not how
        // many.
        actionStepper?.setCount(if (data.itemsAdded) 1 else 0)
        // Only the exact value 1 disables the stepper; a null buttonData or any other value
        // enables it.
        if (data.buttonData?.isActionDisabled == 1) {
            actionStepper?.disable()
        } else {
            actionStepper?.enable()
        }
        // A new listener is made on each bind and captures this data for its disabled check.
        actionStepper?.setStepperInterface(PreviousOrderStepperListener(data, this))
        // With no buttonData, the stepper is hidden even though it was configured above.
        if (data.buttonData == null) {
            actionStepper?.visibility = View.GONE
        } else {
            actionStepper?.visibility = View.VISIBLE
        }
    }

    fun createItemView(context: Context, data: OrderItem, isLast: Boolean, menuItemData: MenuItemData?): View {
        // The view is inflated without a parent, so its root XML layout params are dropped;
        // addView later gives it default ones.
        val verticalParent = LayoutInflater.from(context).inflate(R.layout.layout_prev_orders_item, null)
        val customizationView: ZTextView = verticalParent.findViewById(R.id.dish_customisation)
        val descView: ZTruncatedTextView = verticalParent.findViewById(R.id.dish_desc)
        val discountTextView: ZTextView = verticalParent.findViewById(R.id.dish_discount_text)
        val dishFinalPriceView: ZTextView = verticalParent.findViewById(R.id.dish_final_price)
        val dishOriginalPriceView: ZTextView = verticalParent.findViewById(R.id.dish_original_price)
        val stepper: ZStepper = verticalParent.findViewById(R.id.dish_stepper)
        val imageView: RoundedImageView = verticalParent.findViewById(R.id.image)
        val priceContainer: LinearLayout = verticalParent.findViewById(R.id.price_container)
        val stepperContainer: LinearLayout = verticalParent.findViewById(R.id.stepper_container)
        val tagsContainer: FlexboxLayout = verticalParent.findViewById(R.id.tags_container)
        val titleTextView: ZTextView = verticalParent.findViewById(R.id.titleTextView)
        val vegNonVegIcon: ZImageView = verticalParent.findViewById(R.id.veg_non_veg_icon)
        val vegNonVegIconMain: ZImageView = verticalParent.findViewById(R.id.veg_non_veg_icon_main)
        titleTextView.text = MenuCartUIHelper.buildItemNameText(orderRailData?.version, data)
        // A null or empty URL counts as no image. With an image, the diet tag icon goes into
        // vegNonVegIcon and vegNonVegIconMain is hidden. Without one, the roles swap and the image
        // view is hidden.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            ViewUtils2.loadImage(
                imageView,
                ImageData(
                    url = data.imageUrl,
                    aspectRatio = 1.33f
                )
            )
            imageView.visibility = View.VISIBLE
            ViewUtils2.setImageData(
                vegNonVegIcon,
                ImageData(
                    data.resultantDietaryTagImageUrl.orEmpty()
                ),
                null
            )
            vegNonVegIconMain.visibility = View.GONE
        } else {
            imageView.visibility = View.GONE
            ViewUtils2.setImageData(
                vegNonVegIconMain,
                ImageData(
                    data.resultantDietaryTagImageUrl.orEmpty()
                ),
                null
            )
            vegNonVegIcon.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.choice_text)) {
            descView.text = data.choice_text
            descView.visibility = View.VISIBLE
        } else {
            descView.visibility = View.GONE
        }
        // The last row gets nano bottom padding. If it also has no image, the title gets nano top
        // padding, and its bottom is copied from the parent's just-set nano value.
        if (isLast) {
            verticalParent.setPadding(
                verticalParent.paddingLeft,
                verticalParent.paddingTop,
                verticalParent.paddingRight,
                ResourceUtils.i(R.dimen.sushi_spacing_nano)
            )
            if (TextUtils.isEmpty(data.imageUrl)) {
                titleTextView.setPadding(
                    verticalParent.paddingLeft,
                    ResourceUtils.i(R.dimen.sushi_spacing_nano),
                    verticalParent.paddingRight,
                    verticalParent.paddingBottom
                )
            }
        }
        // In V2, menuItemData is null when menuItems is shorter or missing. In that case the
        // stepper is disabled, the customisation label is made invisible, and the price views keep
        // their layout defaults.
        if (orderRailData?.version == Version.V2) {
            if (menuItemData?.stepperEnabled == true) {
                // The stepper shows the item's current count and is enabled only when
                // stepperEnabled is exactly true.
                stepper?.updateCount(menuItemData.count, false)
                stepper?.enable()
            } else {
                stepper?.disable()
            }
            if (menuItemData?.customizable == true) {
                customizationView?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so rows stay aligned.
                customizationView?.visibility = View.INVISIBLE
            }
            // The listener is set on every V2 row, even when menuItemData is null.
            stepper?.setStepperInterface(PreviousOrderItemStepperListener(menuItemData, this, data))
            menuItemData?.let {
                dishOriginalPriceView?.let { originalPriceView ->
                    ViewUtils2.setTextDataWithOptions(
                        originalPriceView,
                        ZTextData.create(12, textColor = R.color.sushi_grey_500, textData = it.unitPrice)
                    )
                }
                // The final price shows discountPrice, while the original-price view above shows
                // unitPrice.
                ViewUtils2.setText(dishFinalPriceView, it.discountPrice)
                ViewUtils2.setZTextData(
                    discountTextView,
                    ZTextData.create(21, textColor = R.color.sushi_blue_400, text = it.discountTag)
                )
            }
            separatorView.visibility = View.GONE
            bottomContainer.visibility = View.GONE
            stepperContainer?.visibility = View.VISIBLE
            priceContainer?.visibility = View.VISIBLE
            // This overrides the choice_text visibility set earlier, so V2 rows never show the
            // description.
            descView?.visibility = View.GONE
        }
        // A null or empty tag list hides the container.
        if (data.porTags.isNullOrEmpty()) {
            tagsContainer.visibility = View.GONE
        } else {
            tagsContainer.visibility = View.VISIBLE
            // Tags whose text has no font get a medium/100 TextSizeData. This changes the tag
            // objects themselves, so the default stays on later binds.
            data.porTags.forEach { it?.tagText?.font = it?.tagText?.font ?: TextSizeData("medium", "100") }
            SnippetTagHelper.addTagViews(
                tagsContainer,
                data.porTags!!.filterNotNull(),
                2
            )
        }
        verticalParent.tag = data.item_id
        return verticalParent
    }

    fun renderItems(data: PreviousOrderRailRVData) {
        // Old rows are removed first because the holder is reused across binds, and without this,
        // rows would pile up.
        itemContainer.removeAllViews()
        data.porItems.forEachIndexed { i, element ->
            val menuItemData = data.menuItems?.let { ListUtils2.safeGet(i, it) }
            // A maxLimit of zero or less means every item gets a row.
            if (data.maxLimit > 0) {
                when {
                    // For example, with 5 items and maxLimit 3, indexes 0 to 2 get rows, index 3
                    // becomes the "+2 more items" row, and index 4 adds nothing.
                    i < data.maxLimit -> itemContainer.addView(
                        createItemView(
                            itemView.context,
                            element,
                            i == data.porItems.size - 1,
                            menuItemData
                        ), i
                    )
                    i == data.maxLimit -> {
                        // Items beyond the limit are collapsed into a single "+N more items" row
                        val count = data.porItems.size - data.maxLimit
                        // A count of 1 uses the singular item string; any other count uses the
                        // plural.
                        val limitText = ResourceUtils.o(
                            R.string.plus_n_more_items, count,
                            ResourceUtils.m(if (count == 1) R.string.item else R.string.items)
                        )
                        val v = LayoutInflater.from(itemView.context).inflate(R.layout.item_res_text_generic, null)
                        ViewUtils2.setZTextData(
                            v.findViewById(R.id.title), ZTextData.create(
                                23,
                                textColor = R.color.sushi_red_500,
                                text = limitText
                            )
                        )
                        v.findViewById<ZTextView>(R.id.subtitle).visibility = View.GONE
                        val padding = ResourceUtils.i(R.dimen.padding_medium)
                        val bottomPadding = ResourceUtils.i(R.dimen.padding_small)
                        v.setPadding(0, padding, padding, bottomPadding)
                        // Taps on the summary row go through ClickDispatchListener along with the
                        // whole rail data.
                        v.setOnClickListener(ClickDispatchListener(19, data, this))
                        // Index i equals maxLimit here, so the summary row lands right after the
                        // drawn rows.
                        itemContainer.addView(v, i)
                    }
                }
            } else {
                itemContainer.addView(
                    createItemView(
                        itemView.context,
                        element,
                        i == data.porItems.size - 1,
                        menuItemData
                    ), i
                )
            }
        }
    }

    /**
     * Drives the header stepper. Each callback checks the disabled flag on the data captured at
     * bind time. It then takes porItems from holder.orderRailData, so it acts on whatever data the
     * holder holds now, and it does nothing if that is null. The source is always passed as null.
     */
    class PreviousOrderStepperListener(val data: PreviousOrderRailRVData, val holder: PreviousOrderRailViewHolder) :
        ZStepper.StepperInterface {
        override fun onDecrement() {
            holder.orderRailData?.takeIf { data.buttonData?.isActionDisabled != 1 }
                ?.run {
                    holder.listener.onPreviousOrderRemoveClicked(porItems, null)
                }
        }

        /**
         * A failed increment does nothing; adding the order's items is reported through onIncrement.
         */
        override fun onIncrementFail() {
        }

        override fun onIncrement() {
            holder.orderRailData?.takeIf { data.buttonData?.isActionDisabled != 1 }
                ?.run {
                    holder.listener.onPreviousOrderAddClicked(porItems, null)
                }
        }
    }

    /**
     * PreviousOrderStepperListener calls the whole-order add and remove methods with porItems and
     * a null source.
     */
    interface PreviousOrderListener {
        fun onPreviousOrderAddClicked(items: List<OrderItem>, source: String?)
        fun onPreviousOrderRemoveClicked(items: List<OrderItem>, source: String?)
        fun onPreviousOrderItemRemoveClicked(menuItemData: MenuItemData, position: Int)
        fun onPreviousOrderItemAddClicked(menuItemData: MenuItemData, item: OrderItem, position: Int)
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
