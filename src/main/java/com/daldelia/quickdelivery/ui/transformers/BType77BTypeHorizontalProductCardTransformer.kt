/*
 * Turns a widget model into one horizontal carousel of product cards. transform walks every object
 * whose data is KVIData and takes the first product of each product group. It passes that product,
 * with a carousel span config and the product's CTA, to createProductCardData.
 * createProductCardData builds the card from the product's default variant, current cart quantity,
 * prices, offer and ETA. transform stores the widget's layout config in layoutConfig, and each
 * card reads its background color from there, so calling createProductCardData before transform
 * leaves it no config to read.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.calvizo.calvizoCommonsKit.utils.extensions.listOrNull
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.daldelia.quickdelivery.ui.widgets.common.models.ProductCardPropertiesModel
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.productCardHelpers.ProductCardHelper
import com.daldelia.quickdelivery.ui.widgets.superkvi.KVIData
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

class BType77BTypeHorizontalProductCardTransformer : ProductCardHelper {

    @JvmField
    var layoutConfig: LayoutConfig? = null

    override fun transform(data: WidgetModel<*>): List<HorizontalRvData> {
        // Stored before any card is built because createProductCardData reads it for each card's
        // background color.
        this.layoutConfig = data.layoutConfig
        val bgColor = WidgetTransformer.ColorMapper.getColorData(data.layoutConfig?.bgColor)
        val snippetItemData = ArrayList<ImageTextSnippetDataTypeProductCard>()
        val widgetObjects = data.objects
        if (widgetObjects != null) {
            for (widgetObject in widgetObjects) {
                // Objects whose data is not KVIData are skipped without producing cards.
                val widgetData: KVIData? = widgetObject.data as? KVIData
                if (widgetData != null) {
                    val products = widgetData.products
                    val productsList = products?.listOrNull()
                    if (productsList != null) {
                        for (productCards in productsList) {
                            // Only the first product of each inner list becomes a card, and the
                            // rest of that group is not shown here.
                            val product = productCards[0]
                            // Twelve-column arithmetic with integer division: gridSpan 4 gives 3,
                            // gridSpan 5 gives 2, and a missing gridSpan gives 1.
                            val rowSpans = data.gridSpan?.let { 12 / it.toInt() } ?: 1
                            val spanLayoutConfig = SpanLayoutConfig.create(rowSpans, "carousel")
                            val cta = product.cta
                            val productCardData =
                                createProductCardData(product, ProductCardPropertiesModel(spanLayoutConfig, cta), data.triggerActions)
                            // A null card comes only from a null product, and it is dropped
                            // instead of added.
                            snippetItemData.add(productCardData ?: continue)
                        }
                    }
                }
            }
        }
        // All cards share one row with the widget's background color, so the returned list holds
        // exactly one element even when there are no cards.
        val rvData = HorizontalRvData(snippetItemData, bgColor)

        return listOf(rvData)
    }

    /**
     * Always null, so this card type offers no variant switching.
     */
    override fun getSelectedVariantModel(integer: Int?, list: List<WidgetModel<BaseWidgetData>>?): WidgetModel<*>? {
        return null
    }

    override fun createProductCardData(
        parentProduct: Product?,
        productCardModel: ProductCardPropertiesModel?,
        triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>>?
    ): ImageTextSnippetDataTypeProductCard? {
        // Declared as var so the default variant below can replace it. With no product there is no
        // card.
        var product = parentProduct ?: return null

        // Show the default variant when the product lists one
        parentProduct.variantInfo?.firstOrNull { variant -> variant.productId == parentProduct.defaultProductId }?.let {
            product = it
        }

        val field: TextData = TextData(product.name)
        val topRightField: ImageData = ImageData(product.imageUrl ?: "")
        val bottomLeftField: TextData = TextData(
            product.unit,
            ColorData("grey", "800"),
            TextSizeData("regular", "200")
        )
        // Shown only when both the next-available text and title are present, joined title first
        // with no separator between them.
        val nextAvailableatText: TextData? = if (product.nextAvailableAt?.nextAvailableText.isNullOrEmpty()) {
            null
        } else {
            if (product.nextAvailableAt?.nextAvailableTitle.isNullOrEmpty()) {
                null
            } else {
                TextData(product.nextAvailableAt?.nextAvailableTitle + product.nextAvailableAt?.nextAvailableText)
            }
        }
        // The MRP is formatted as it stands, while the price on the next line is truncated by
        // toInt, so 49.9 shows as 49.
        val strike = TextData(String.format(ResourceUtils.getString(R.string.qd_price_format), "" + product.mrp), ColorData("grey", "600"), TextSizeData("regular", "100"))
        val text = TextData(String.format(ResourceUtils.getString(R.string.qd_price_format), "" + product.price?.toInt()), ColorData("black", "900"), TextSizeData("semibold", "200"))
        val horizontalData: TagData = TagData(TextData(product.offer))
        // The offer tag is dropped when the offer text is null or empty.
        val horizontalDataT = if (product.offer.isNullOrEmpty()) null else horizontalData
        // The stepper count starts at the quantity already in the cart, or at 0 when the product
        // has no id or the cart lookup gives null.
        val stepperConfig = StepperData(null, "small", null, product.productId?.let { productId -> QuickDeliveryLib.cartDBManager.getProductQuantityFromCart(productId) } ?: 0, null, StepperState.EnabledState)
        val inventoryData = product.inventory
        val etaTag = product.etaTag
        val leftEtaText = TextData(etaTag?.text)
        val iconData = etaTag?.iconImageURI?.let { ImageData(it) }
        // Built even when there is no ETA tag, with null text and no icon in that case.
        val etaIcon = TagData(leftEtaText, null, null, null,
                null, null, null, null, null, iconData)
        val elevation = ResourceUtils.getDimension(R.dimen.elevation_regular)
        val cornerRadius = ResourceUtils.getDimension(R.dimen.radius_16dp)
        val shouldShowSeparator = true
        // Falls back to 0 so the add-to-cart action always carries an id.
        val productId = product.productId ?: 0
        val cartItem = CartItemFactory.createCartItem(product, HostAppProvider.getMerchantId())
        val addToCart = ActionItemData(null, cartItem, productId)
        val spanLayoutConfig = productCardModel?.spanLayoutConfig
        val bgColor = WidgetTransformer.ColorMapper.getColorData(layoutConfig?.bgColor)
        // The identification id is null when the product has no id, unlike the 0 used for the
        // add-to-cart action.
        val id = IdentificationData(product.productId?.toString(), null)
        val merchantType = product.merchantType
        val bCtaData = productCardModel?.bCtaData
        // parentProduct receives the chosen variant, not the incoming parent, and bWidgetType
        // marks the card as type 77.
        val productCard = ImageTextSnippetDataTypeProductCard(imageData = topRightField, nameData = field, nameLayoutConfigData = null, variantData = bottomLeftField,
            variantLayoutConfigData = null, showVariantDropdown = false, mrpData = strike, normalPriceData = text, offerTagData = horizontalDataT, inventory = inventoryData,
            stepperData = stepperConfig, etaTagData = etaIcon, merchantType = merchantType, atcButtonViewActionTrigger = addToCart,
                clickAction = null, cornerRadius = cornerRadius, elevation = elevation,
                isShowCircularShadow = shouldShowSeparator, nextAvailableAtData = nextAvailableatText, variantList = null,
                parentProduct = product, bWidgetType = 77, spanLayoutConfig = spanLayoutConfig, bgColor = bgColor, identificationData = id,
                triggerActions = triggerActions, secondaryClickActions = null, showClickAnimation = null, bCtaData = bCtaData)

        productCard.visibleCards = 2.2f
        return productCard
    }

}
