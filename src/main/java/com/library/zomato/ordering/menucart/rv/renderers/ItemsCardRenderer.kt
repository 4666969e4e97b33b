/*
 * Renders an order items card in a recycler list. A full bind fills the header, items, stepper,
 * background and separator from ItemsCardRVData, and logs an impression the first time each data
 * item is bound. Partial updates go through rebindView, which either rebinds only the stepper for
 * V1 cards or applies MenuItemPayload and SharePayload changes to views that already exist.
 * createViewHolder builds each holder with interaction.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.viewholders.OrderItemsCardViewHolder
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.bindImage
import com.zomato.ui.atomiclib.utils.getDimenFloat
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ItemsCardRenderer(val interaction: OrderItemsCardViewHolder.OrderCartActionListener) :
    ViewRenderer<ItemsCardRVData, OrderItemsCardViewHolder>(ItemsCardRVData::class.java) {

    override fun bindView(
        item: ItemsCardRVData,
        viewHolder: OrderItemsCardViewHolder?
    ) {
        // Base binding runs first; everything below is layered on top of it.
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            itemsCardData = item
            // A missing header or spacing falls back to 0f, so a recycled view never keeps the
            // previous card's spacing.
            title.letterSpacing = item.header?.letterSpacing ?: 0f

            // The header is hidden only when both texts are empty. For example, a null title with
            // subtitle "x" still shows the header, with just the title hidden.
            if (TextUtils.isEmpty(item.header?.titleData?.text) && TextUtils.isEmpty(item.header?.subtitleData?.text)) {
                header.visibility = View.GONE
            } else {
                header.visibility = View.VISIBLE
                item.header?.titleData?.let {
                    title.setTextData(ZTextData.create(
                        32,
                        it,
                        colorResId = R.color.sushi_grey_900
                    ))
                } ?: run { title.visibility = View.GONE }
                item.header?.subtitleData?.let {
                    subtitle.setTextData(ZTextData.create(
                        22,
                        it,
                        colorResId = R.color.sushi_grey_600
                    ))
                } ?: run { subtitle.visibility = View.GONE }
                item.header?.titleImage?.let { imagedata ->
                    ViewUtils2.setImageData(image, imagedata)
                    // The click hands the header image's clickAction to the listener, not the
                    // image data itself.
                    image?.setOnClickListener { listener.orderItemHeaderImageClicked(imagedata.clickAction) }
                } ?: run { image?.visibility = View.GONE }
                overlayImage.bindImage(item.header?.leftProfileText?.image)
                overlayText.setZTextData(
                    textData = ZTextData.create(
                        25,
                        item.header?.leftProfileText?.title
                    )
                )

                // The overlay text gets its background from the left profile colour or gradient,
                // using size_36 from resources as the third argument.
                overlayText.setGradientBackground(item.header?.leftProfileText?.bgColor,
                    item.header?.leftProfileText?.gradient,
                    itemView.resources.getDimension(R.dimen.size_36))

                originalPrice.setTextData(ZTextData.create(
                    43,
                    null,
                    item.computedPrice
                ))

                rightActionButton.setIconData(ZIconData.create(item.header?.rightIconButton))
                // adapterPosition is read when the click happens, not at bind time, so it reflects
                // the card's current position.
                rightActionButton?.setOnClickListener { listener.orderItemRightAction(item.header?.rightIconButton, adapterPosition) }
            }
            // With no collapse config the count falls back to 0 before it is passed to bindItems.
            val newQty = item.collapseConfig?.collapseCount ?: 0
            bindItems(item, newQty)
            bindStepper(item)

            // This reads itemsCardData, which was set to item at the start of the bind. The card
            // gets macro bottom padding when there is no subtitle, and zero padding otherwise.
            mainContainer.setPaddingDimens(bottom = if (itemsCardData?.header?.subtitleData == null) R.dimen.sushi_spacing_macro else R.dimen.dimen_0)
            mainContainer.setRoundedRectBackground(
                ContextCompat.getColor(mainContainer.context, R.color.sushi_white),
                getDimenFloat(R.dimen.dimen_12, mainContainer.context),
                ContextCompat.getColor(mainContainer.context, R.color.sushi_grey_200),
                getDimenFloat(R.dimen.sushi_spacing_pico, mainContainer.context),
                null
            )

            // This check runs after bindItems and bindStepper, so it sees whatever visibility they
            // left. The separator is hidden when both the action button and the price are gone, or
            // when the bottom container is gone.
            if ((actionButton?.visibility == View.GONE && originalPrice?.visibility == View.GONE) || bottomContainer?.visibility == View.GONE)
                buttonSeparator?.visibility = View.GONE else buttonSeparator?.visibility = View.VISIBLE
            // Impression is tracked only once per card
            if (!item.isTracked) {
                // The flag lives on the data item, not the view. It is set before tracking, so
                // later binds of the same item, even in a recycled holder, skip this block.
                item.isTracked = true
                listener.trackItemCardImpression(item)
                // The match is case-insensitive, so "por" and "Por" also log the extra event.
                if ("POR".equals(item.cardType, true)) {
                    val resId = item.resId.toString()
                    val pItems = MenuCartHelper.toOrderItemsJson(item.porItems)
                    val pItemsCount = item.porItems.size.toString()
                    var tCost = 0
                    // Each total_cost is cut down by toInt before it is added. If the costs are
                    // fractional, 99.9 and 50.5 sum to 149.
                    for (porItem in item.porItems) tCost += porItem.total_cost.toInt()
                    val totalCost = tCost.toString()
                    // This is an identity check against V1. Any other value, including null, is
                    // logged as "V2".
                    val version = if (item.version === Version.V1) "V1" else "V2"
                    val queryMap = item.queryParamsMap.toString()

                    val record =
                        EventRecord.EventRecordBuilder()
                            .setEventName("O2MenuPORImpression")
                            .setVar1(resId)
                            .setVar2(pItems)
                            .setVar3(pItemsCount)
                            .setVar4(totalCost)
                            .setVar5(version)
                            .setVar6(queryMap).build()
                    // The built record is handed to Jumbo once per tracked POR card.
                    Jumbo.i(record)
                }
            }
        }
    }


    override fun createViewHolder(parent: ViewGroup): OrderItemsCardViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_items_card,
            parent,
            false
        )
        return OrderItemsCardViewHolder(view,interaction)
    }

    override fun rebindView(
        item: ItemsCardRVData,
        viewHolder: OrderItemsCardViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        viewHolder?.apply {
            // V1 cards ignore the payloads and only refresh the stepper. return@apply leaves just
            // the apply block.
            if (item.version === Version.V1) {
                bindStepper(item)
                return@apply
            }


            payloads.forEach { rawPayload ->
                when (rawPayload) {
                    is MenuItemPayload -> {
                        // The item row is found by a tag equal to the payload id. If no child
                        // matches, the update does nothing.
                        val requiredView = itemContainer.children.find { it.tag == rawPayload.id }
                        val stepper = requiredView?.findViewById<ZStepper>(R.id.dish_stepper)
                        // The stepper count is set to the payload quantity, passing true as the
                        // second argument.
                        stepper?.setCount(rawPayload.qty, true)
                    }
                    is SharePayload -> {
                        val hideLoading = rawPayload.hideProgress
                        val enabled = rawPayload.shareEnable

                        // The spinner is swapped for the share button only when hideProgress is
                        // set. The enabled state is applied either way.
                        if (hideLoading) {
                            shareProgress?.visibility = View.GONE
                            rightActionButton?.visibility = View.VISIBLE
                        }
                        rightActionButton?.isEnabled = enabled
                    }
                    else -> {}
                }
            }
        }
    }
}
