/*
 * Turns a widget's product items into aspiration-card snippets shown in one horizontal list, and
 * exposes the same card builder to callers that hold a single product. transform casts the payload
 * to BType148Data and builds a card for each item that carries a product through createCard. It
 * then wraps all cards, with the mapped background color, in a single HorizontalRvData. createCard
 * picks the default variant, formats prices, reads the current quantity from the shared cart
 * database manager and attaches an add-to-cart action built from a cart item. No state is kept
 * between calls.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard.ImageTextSnippetDataTypeAspirationCard
import com.calvizo.calvizoCommonsKit.utils.extensions.listOrNull
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.daldelia.quickdelivery.ui.widgets.BType148Data
import com.daldelia.quickdelivery.ui.widgets.common.models.ProductCardPropertiesModel
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.productCardHelpers.ProductCardHelper
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

class BType148BTypeHorizontalAspirationCardTransformer : ProductCardHelper {
    companion object {
        fun createCard(
            parentProduct: Product,
            productCardPropertiesModel: ProductCardPropertiesModel?
        ): ImageTextSnippetDataTypeAspirationCard {
            // Picks the variant whose productId equals defaultProductId. If there are no variants,
            // or none matches, the parent product itself is used, so every field below reads from
            // the chosen variant.
            val selectedProduct: Product = parentProduct.run {
                variantInfo?.find { it.productId == parentProduct.defaultProductId } ?: this
            }

            val nameData = TextData(selectedProduct.name)

            val productImageData = ImageData(selectedProduct.imageUrl ?: "")

            val unitData = TextData(
                selectedProduct.unit,
                ColorData("white", "800"),
                TextSizeData("regular", "200")
            )

            // The MRP is formatted from its raw toString, while the selling price below is
            // truncated to an Int first. For example, a price of 49.9 is shown as 49.
            val mrpData = TextData(
                String.format(
                    ResourceUtils.getString(R.string.qd_price_format),
                    selectedProduct.mrp.toString()
                ),
                ColorData("white", "600"),
                TextSizeData("regular", "300")
            )

            val priceData = TextData(
                String.format(
                    ResourceUtils.getString(R.string.qd_price_format),
                    selectedProduct.price?.toInt().toString()
                ),
                ColorData("white", "900"),
                TextSizeData("bold", "300")
            )

            val offerData = TagData(
                tagText = TextData(selectedProduct.offer)
            )

            // An offer tag is only attached when the offer text is non-empty, so products without
            // an offer get no tag at all.
            val tagData = if (selectedProduct.offer.isNullOrEmpty()) {
                null
            } else {
                offerData
            }

            val stepperState = StepperState.EnabledState
            var quantity: Int
            // The stepper starts from the quantity already in the cart for this product id. A
            // product without an id starts at 0. The run branch only fires on a null id, because
            // the let lambda ends in an assignment and so never yields null.
            selectedProduct.productId?.let {
                quantity = QuickDeliveryLib.cartDBManager.getProductQuantityFromCart(it)
            } ?: run {
                quantity = 0
            }

            val stepperData = StepperData(
                size = "small",
                activeState = stepperState,
                count = quantity
            )

            val InventoryData: Int? = selectedProduct.inventory

            val etaTagText = TextData(selectedProduct.etaTag?.text)
            val etaIcon = selectedProduct.etaTag?.iconImageURI?.let {
                ImageData(it)
            }

            // The ETA tag is always built, even when the product has no etaTag; in that case both
            // its text and its icon are null.
            val etaTag = TagData(
                tagText = etaTagText,
                image = etaIcon
            )
            // A missing product id becomes 0 here. The cart item is created with the host app's
            // merchant id and travels as the action data of the add-to-cart trigger.
            val variantId = selectedProduct.productId ?: 0
            val cartItem = CartItemFactory.create(selectedProduct, HostAppProvider.getMerchantId())
            val actionItemData = ActionItemData(
                actionType = null,
                actionData = cartItem,
                variantId
            )

            val merchantType = selectedProduct.merchantType
            // A CTA from the properties model takes priority over the product's own CTA.
            val dtoBCta = productCardPropertiesModel?.bCtaData ?: selectedProduct.cta

            return ImageTextSnippetDataTypeAspirationCard(
                imageData = productImageData,
                nameData = nameData,
                variantData = unitData,
                mrpData = mrpData,
                normalPriceData = priceData,
                offerTagData = tagData,
                inventory = InventoryData,
                stepperData = stepperData,
                etaTagData = etaTag,
                merchantType = merchantType,
                atcButtonViewActionTrigger = actionItemData,
                variantList = null,
                parentProduct = selectedProduct,
                bWidgetType = 148,
                spanLayoutConfig = productCardPropertiesModel?.spanLayoutConfig,
                triggerActions = null,
                identificationData = IdentificationData(selectedProduct.productId?.toString(), null),
                bCtaData = dtoBCta
            ).apply {
                visibleCards = 1.5F
            }
        }
    }

    override fun createProductCardData(
        snippet: com.calvizo.calvizoCommonsKit.models.product.Product?,
        productCardPropertiesModel: ProductCardPropertiesModel?,
        transientStore: LinkedHashMap<String, List<com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData>>?
    ): BaseProductCardData? {
        // Returns null when no product is given. Otherwise it delegates to createCard; the
        // transient store does not affect the result.
        return createCard(snippet ?: return null, productCardPropertiesModel)
    }

    /**
     * Always returns exactly one horizontal list. When the payload is null, or no item carries a
     * product, that list is empty.
     */
    override fun transform(data: WidgetModel<*>): List<HorizontalRvData> {
        val bgColor = data.layoutConfig?.bgColor
        val bgColorData = bgColor.let { WidgetTransformer.ColorMapper.map(it) }
        val widgetData = data.data as BType148Data?

        val snippets = ArrayList<ImageTextSnippetDataTypeAspirationCard>()

        if (widgetData != null) {
            // Items without a product are skipped by mapNotNull, so the card count can be lower
            // than the item count.
            val itemSnippetData = widgetData.items?.listOrNull()?.mapNotNull { widgetItem ->
                widgetItem.product?.let {
                    // Overwrites the product's imageUrl with the widget item's URL, mutating the
                    // product object itself. This makes the card image come from the item, even
                    // when the item's URL is null.
                    it.imageUrl = widgetItem.imageUrl
                    // Converts a grid span into a span count out of 12. For example, gridSpan 3
                    // gives 4 and gridSpan 4 gives 3; with no gridSpan the count is 1.
                    val spanConfig: Int = data.gridSpan?.let { gridSpan -> 12 / gridSpan.toInt() } ?: 1
                    createCard(
                        it,
                        ProductCardPropertiesModel(
                            spanLayoutConfig = SpanLayoutConfig.create(spanConfig, "carousel"),
                            bCtaData = it.cta
                        )
                    )
                }
            }

            itemSnippetData?.let { snippets.addAll(it) }
        }

        val rvData = HorizontalRvData(
            snippets, bgColorData
        )

        return listOf(rvData)
    }

    /**
     * Always returns null for this widget type.
     */
    override fun getSelectedVariantModel(
        cardType: Int?,
        snippets: List<WidgetModel<com.calvizo.calvizoCommonsKit.models.BaseWidgetData>>?
    ): WidgetModel<*>? = null
}
