/*
 * Binds one cart order item to its row view: dish name, current and struck-through price, product
 * image, offer tag, ellipsis button, notify-me button, quantity stepper and out-of-stock tag.
 * bindView first stores the item on the holder, then fills the views in a fixed order in which
 * later steps overwrite visibilities set earlier; for example, the stock check near the end hides
 * the prices and offer tag shown above. Click listeners wrap the holder together with a numeric
 * code. createViewHolder inflates the row layout and hands the renderer's single listener to every
 * holder it creates.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.activities.ClickActionHandler
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.collections.v14.views.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.utils.product.ProductUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.bindIconTextDefault
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke

/**
 * Renders CartOrderItemData rows; the same interactionListener instance is passed to every
 * CartOrderItemViewHolder this renderer creates.
 */
class CartOrderItemRenderer(val interactionListener: CartOrderItemListener): ViewRenderer<CartOrderItemData, CartOrderItemViewHolder>(CartOrderItemData::class.java) {

    override fun bindView(
        item: CartOrderItemData,
        holder: CartOrderItemViewHolder?
    ) {
        super.bindView(item, holder)
        // A null holder means there is nothing to bind, so the method stops after the base call.
        if (holder == null) return
        // Most later steps read the model back through holder.cartOrderItemData, so it must be set
        // before they run.
        holder.cartOrderItemData = item

        holder.dishNameText?.text = item.orderItem.item_name
        // Line limit comes from the item, and overflow is cut with a trailing ellipsis.
        holder.dishNameText?.maxLines = item.maxLines
        holder.dishNameText?.ellipsize = TextUtils.TruncateAt.END

        // Price is truncated by toInt, so 49.9 displays as "₹49".
        holder.finalPriceText?.text = "₹" + item.orderItem.price?.toInt()
        holder.originalPriceText?.visibility = if (holder.cartOrderItemData?.orderItem?.mrp != null) View.VISIBLE else View.GONE
        // This is the assignment that decides visibility: the strike-through price shows whenever
        // mrp is set and differs from price.
        holder.originalPriceText?.visibility = if (
             holder.cartOrderItemData?.orderItem?.mrp != null && holder.cartOrderItemData?.orderItem?.mrp != holder.cartOrderItemData!!.orderItem.price
       ) View.VISIBLE else View.GONE
        // The text is filled even when the view was hidden above, so it is ready if a later step
        // shows it.
        holder.originalPriceText?.text = "₹" + item.orderItem.mrp?.toInt()
        // OR-ing the strike flag into the existing flags keeps the other paint flags, and repeated
        // binds leave it set.
        holder.originalPriceText?.paintFlags = holder.originalPriceText?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG

        // Both the image and its container follow whether product_image is set.
        if(item.orderItem.product_image != null){
            holder.productImage?.visibility = View.VISIBLE
            holder.productImageContainer?.visibility = View.VISIBLE

        }
        else{
            holder.productImage?.visibility = View.GONE
            holder.productImageContainer?.visibility = View.GONE
        }
        // loadImageOrHide may hide the image again, after the visibility chosen above.
        holder.productImage.loadImageOrHide(item.orderItem.product_image, null)
        // Image taps go through ViewClickDispatcher with the holder and code 16.
        holder.productImage?.setOnClickListener(ViewClickDispatcher(holder, 16))
        // The stepper only gets new data when stepperData is non-null.
        holder.cartOrderItemData?.stepperData?.let { stepperData ->
            holder.stepper?.setStepperData(ZStepperData.fromStepperData(stepperData))
        }


        //selectedIndicator

        val cornerRadiusSmall = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
        // Only the middle four of the eight radius slots carry cornerRadiusSmall; the zeros in the
        // first two and last two slots leave those corners square.
        setRoundedBackground(
            ThemeUtils.getThemeColor(R.attr.themeColor500, holder.itemView.context),
            holder.selectedIndicator,
            floatArrayOf(
                0.0f,
                0.0f,
                cornerRadiusSmall,
                cornerRadiusSmall,
                cornerRadiusSmall,
                cornerRadiusSmall,
                0.0f,
                0.0f
            )
        )

        // The offer tag is shown and styled only when the item has offer text; otherwise it is
        // hidden.
        val offerText = holder.cartOrderItemData?.orderItem?.offer
        if(offerText != null){
            holder.offerTagText?.visibility = View.VISIBLE
            // All eight slots use the same radius, so every corner of the tag is rounded equally.
            val cornerRadiusMicro = dimenToPixels(R.dimen.sushi_spacing_micro, holder.itemView.context).toFloat()
            holder.offerTagText?.setRoundedBackgroundWithStroke(
                ResourceUtils.getColor(R.color.sushi_blue_500),
                floatArrayOf(cornerRadiusMicro, cornerRadiusMicro, cornerRadiusMicro, cornerRadiusMicro, cornerRadiusMicro, cornerRadiusMicro, cornerRadiusMicro, cornerRadiusMicro),
                ResourceUtils.getColor(R.color.tag_background_transparency),
                dimenToPixels(R.dimen.sushi_spacing_femto, holder.itemView.context)
            )
            // bindTextOrHide can still hide the tag, after the visibility set just above.
            holder.offerTagText?.bindTextOrHide(
                ZTextData.create(
                    type = 32,
                    text = offerText,
                    colorId = R.color.sushi_white
                ),
            )
        }
        else{
            holder.offerTagText?.visibility = View.GONE
        }
        // Taps on the whole row go through ClickActionRouter with the holder and code 14.
        holder.rootContainer?.setOnClickListener(ClickActionRouter(holder, 14))

        holder.ellipsisIcon?.bindIconTextDefault(
            ZIconData.create(
                iconStartIcon = ResourceUtils.getString(R.string.icon_font_3_dot_horizontal),
                iconStartPrimary = R.color.sushi_green_700
            )
        )
        // The ellipsis button is styled on every bind, even when showEllipsis later hides it.
        val cornerRadiusRound = ResourceUtils.getDimension(R.dimen.radius_16dp)
        holder.ellipsisIcon?.setRoundedBackgroundWithStroke(
            ResourceUtils.getColor(R.color.sushi_white),
            floatArrayOf(cornerRadiusRound, cornerRadiusRound, cornerRadiusRound, cornerRadiusRound, cornerRadiusRound, cornerRadiusRound, cornerRadiusRound, cornerRadiusRound),
            ResourceUtils.getColor(R.color.sushi_grey_300),
            ResourceUtils.getDimensionPixelSize(R.dimen.qd_padding_1)
        )
        // Visibility of the ellipsis button follows item.showEllipsis alone.
        if(item.showEllipsis){
            holder.ellipsisIcon?.visibility = View.VISIBLE
        }
        else{
            holder.ellipsisIcon?.visibility = View.GONE
        }
        holder.ellipsisIcon?.setOnClickListener(ClickActionDispatcher(holder, 17))

        // The notify-me button is wired through ClickActionHandler with code 8 before its content
        // is decided.
        holder.totalPriceText?.setOnClickListener(ClickActionHandler(holder, 8))
        // A null item_id falls back to false. Otherwise the id is converted to Int and looked up
        // in ProductUtils.notifyMeProductIds; a match shows the notify-me toast, and anything else
        // binds the "notify me" label.
        if (holder.cartOrderItemData?.orderItem?.item_id?.let { ProductUtils.notifyMeProductIds.contains(it.toInt()) } ?: false) {
            CartOrderItemViewHolder.showNotifyMeToast(holder)
        }else{
            holder.totalPriceText.bindTextOrHide(
                ZTextData.create(
                    type = 21,
                    textData = TextData(ResourceUtils.getString(R.string.qd_notify_me)),
                    colorAttr = R.attr.themeColor500
                ),
            )
            // The button is re-enabled in this branch so it accepts taps again.
            holder.totalPriceText?.isEnabled = true
        }

        // The stepper steps run only when the layout provides a stepper view; selectedIndicator
        // visibility is also decided only in here.
        if(holder.stepper != null){
            holder.stepper?.setZStepperSizeType(2)
            if(holder.cartOrderItemData?.stepperData != null){
                // A null count inside stepperData falls back to 0.
                holder.stepper?.setCount(holder.cartOrderItemData?.stepperData?.count ?: 0)
            }
            holder.selectedIndicator?.visibility = if (item.showSliderVisible) View.VISIBLE else View.GONE

            if(holder.cartOrderItemData?.orderItem?.inventory != null){
                // Inventory becomes the stepper's upper bound, so inventory 3 stops increments at
                // 3.
                holder.cartOrderItemData?.orderItem?.inventory?.toInt()?.let {
                    holder.stepper?.setMaxCount(
                        it
                    )
                }
            }
            // The notify-me button replaces the stepper for items that are out of stock
            holder.totalPriceText?.visibility = if (holder.cartOrderItemData!!.orderItem.inventory == 0 && !(item.showEllipsis)) View.VISIBLE else View.GONE
            // Example: inventory 0 and no ellipsis shows notify-me and hides the stepper;
            // inventory 5 hides notify-me and shows the stepper; showEllipsis true hides both.
            holder.stepper?.visibility = if (!(item.showEllipsis) && holder.totalPriceText?.visibility == View.GONE) View.VISIBLE else View.GONE
            // Enabled here, but the inventory check below sets the final enabled state.
            holder.stepper?.enable()
            // A new StepperListener is built for each bind from the current item and holder.
            holder.stepper?.setStepperInterface(StepperListener(item, holder))
            // Clearing the background of the stepper's add button leaves it without a drawn
            // background.
            holder.stepper?.findViewById<View>(R.id.button_add)?.setBackgroundResource(0)
            // The unit label is shown only when product_unit is set.
            holder.unitText?.visibility = if (holder.cartOrderItemData?.orderItem?.product_unit != null) View.VISIBLE else View.GONE
            holder.unitText?.text = holder.cartOrderItemData?.orderItem?.product_unit
            if(holder.cartOrderItemData?.orderItem?.inventory != null){
                holder.stepper?.setMaxCount(holder.cartOrderItemData?.orderItem?.inventory as Int)
            }
            else if(holder.cartOrderItemData?.orderItem?.inventory != null){
                holder.cartOrderItemData?.orderItem?.inventory?.toInt()?.let { holder.stepper?.setMaxCount(it) }
            }
            // A null inventory counts as 0, so the stepper is disabled for both null and zero
            // stock.
            if((holder.cartOrderItemData?.orderItem?.inventory ?: 0) == 0){
                holder.stepper?.disable()
            }
            else{
                holder.stepper?.enable()
            }
        }
        // Null or zero inventory switches the row to out-of-stock styling: prices and offer tag
        // hidden, grey name, out-of-stock tag shown.
        if(holder.cartOrderItemData?.orderItem?.inventory == null || holder.cartOrderItemData?.orderItem?.inventory == 0){
            holder.finalPriceText?.visibility = View.GONE
            holder.originalPriceText?.visibility = View.GONE
            holder.offerTagText?.visibility = View.GONE
            holder.outOfStockTagText?.visibility = View.VISIBLE
            holder.offerTagText?.visibility = View.GONE
            holder.dishNameText?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_400))
            holder.outOfStockTagText.bindTextOrHide(
                ZTextData.create(
                    type = 22,
                    textData = TextData(ResourceUtils.getString(R.string.qd_out_of_stock)),
                    colorId = R.color.sushi_white
                )
            )

        }
        else {
            // In stock, the original price and offer tag keep the visibility chosen earlier in
            // this method; only the final price and name colour are reset here.
            holder.finalPriceText?.visibility = View.VISIBLE
            holder.outOfStockTagText?.visibility = View.GONE
            holder.dishNameText?.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
        }

        // This radius uses AtomicLibGlobals.context rather than the row's context.
        val cornerRadiusMicroOS = dimenToPixels(R.dimen.sushi_spacing_micro, AtomicLibGlobals.context).toFloat()
        // The out-of-stock tag background is applied on every bind, whether or not the tag is
        // visible.
        holder.outOfStockTagText.setRoundedBackgroundWithStroke(
            ResourceUtils.getColor(R.color.sushi_grey_500),
            floatArrayOf(cornerRadiusMicroOS, cornerRadiusMicroOS, cornerRadiusMicroOS, cornerRadiusMicroOS, cornerRadiusMicroOS, cornerRadiusMicroOS, cornerRadiusMicroOS, cornerRadiusMicroOS),
            ResourceUtils.getColor(R.color.tag_background_transparency),
            dimenToPixels(R.dimen.sushi_spacing_femto, AtomicLibGlobals.context)
        )

        //Set cta data
        holder.stepper?.setBCtaData(holder.cartOrderItemData?.orderItem?.cta)
    }

    /**
     * Each new row inflates qd_calvizo_cart_order_item and receives the renderer's listener.
     */
    override fun createViewHolder(parent: ViewGroup): CartOrderItemViewHolder {
        // attachToRoot is false because the list attaches the returned view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.qd_calvizo_cart_order_item, parent, false)
        return CartOrderItemViewHolder(view, interactionListener)
    }


    override fun rebindView(
        item: CartOrderItemData,
        holder: CartOrderItemViewHolder?,
        payloads: MutableList<Any>
    ) {
        // The base renderer receives the same item, holder and payload list first.
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {

        }

    }
}
