/*
 * Turns a widget model holding KVIPdpData into one horizontal carousel of product cards. transform
 * first stores the widget's layout config in the shared layoutConfig field, then calls
 * createProductCardData once per product. createProductCardData reads that field for the
 * background color, the elevation and the visible-card count, so it must run after transform has
 * set it; otherwise those values fall back to defaults. Each product is first resolved to its
 * default variant, and the card type in the properties model picks either the small card or the
 * regular card. Stepper counts come from the cart database at the moment the cards are built.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.models.product.ProductCardType
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.ImageTextSnippetDataTypeSmallProductCard
import com.calvizo.calvizoCommonsKit.utils.extensions.iterableOrNull
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.utils.toCartItem
import com.daldelia.quickdelivery.ui.widgets.common.models.ProductCardPropertiesModel
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.productCardHelpers.ProductCardHelper
import com.daldelia.quickdelivery.ui.widgets.superkvi.KVIPdpData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import java.util.ArrayList
import java.util.LinkedHashMap
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData

class BType21BTypeHorizontalProductCardTransformer : ProductCardHelper {
    /**
     * Shared state between transform and createProductCardData. Each transform call overwrites it,
     * and null leaves the cards on their defaults: 2.2 visible cards and the regular elevation
     * dimension.
     */
    @JvmField
    var layoutConfig: LayoutConfig? = null

    override fun createProductCardData(
        parentProduct: Product?,
        model: ProductCardPropertiesModel?,
        triggers: LinkedHashMap<String, List<CalvizoGenericActionData>>?
    ): BaseProductCardData? {
        // A null product yields null, and transform then skips it without adding a card.
        parentProduct ?: return null
        // Picks the variant whose productId equals defaultProductId. For example, a
        // defaultProductId of 7 with variants 5 and 7 gives variant 7. When variantInfo is null or
        // no variant matches, the parent product itself is used for the card.
        val product = parentProduct.variantInfo?.firstOrNull {
            it.productId == parentProduct.defaultProductId
        } ?: parentProduct

        // Only SMALL gives the small card. A null model, or any other card type, gives the regular
        // card.
        return when (model?.productCardType) {
            ProductCardType.SMALL -> {
                // Both price texts use the qd_price_format string. The mrp is formatted as it
                // stands, while the price passes through toInt() before formatting.
                ImageTextSnippetDataTypeSmallProductCard(
                    imageData = ImageData(product.imageUrl.orEmpty()),
                    nameData = TextData(product.name),
                    variantData = TextData(product.unit),
                    mrpData = TextData(
                        String.format(ResourceUtils.getString(R.string.qd_price_format), product.mrp.toString())
                    ),
                    normalPriceData = TextData(
                        String.format(ResourceUtils.getString(R.string.qd_price_format), product.price?.toInt().toString())
                    ),
                    offerTagData = product.offer?.takeIf { it.isNotEmpty() }?.let {
                        // The offer tag exists only when the offer is non-null and non-empty;
                        // otherwise the card gets no tag.
                        TagData(TextData(product.offer))
                    },

                    inventory = product.inventory,
                    stepperData = StepperData(
                        size = "small",
                        count = product.productId?.let {
                            // The quantity is read from the cart database when the card is built,
                            // so the stepper shows the cart at that moment. A product with no
                            // productId starts at 0.
                            QuickDeliveryLib.cartDBManager.getProductQuantityFromCart(it)
                        } ?: 0,
                        activeState = StepperState.EnabledState
                    ),
                    etaTagData = TagData(
                        tagText = TextData(text = product.etaTag?.text),
                        image = product.etaTag?.iconImageURI?.let {
                            // The ETA icon is set only when the ETA tag carries an icon URI; the
                            // tag text itself may be null.
                            ImageData(it)
                        }
                    ),
                    bgColor = WidgetTransformer.mapToColorData(layoutConfig?.bgColor),
                    identificationData = IdentificationData(product.productId?.toString(), null),
                    spanLayoutConfig = model.spanLayoutConfig,
                    atcButtonViewActionTrigger = ActionItemData(
                        actionData = product.toCartItem(HostAppProvider.getMerchantId()),
                        actionIdentifier = product.productId?.toInt() ?: 0
                    ),
                    clickAction = null,
                    merchantType = product.merchantType,
                    bWidgetType = 21,
                    triggerActions = triggers,
                    parentProduct = product
                ).apply {
                    // The carousel shows 2.2 cards when layoutConfig or its visibleCards is
                    // missing.
                    visibleCards = layoutConfig?.visibleCards?.toFloat() ?: 2.2f
                }
            }
            else -> {
                // Unlike the small card, this one has no background color and takes the CTA from
                // the model. It adds elevation, a 16dp corner radius, a circular shadow and the
                // next-availability text.
                ImageTextSnippetDataTypeProductCard(
                    imageData = ImageData(product.imageUrl.orEmpty()),
                    nameData = TextData(product.name),
                    variantData = TextData(product.unit),
                    isDisabled = false,
                    mrpData = TextData(
                        String.format(ResourceUtils.getString(R.string.qd_price_format), product.mrp.toString())
                    ),
                    normalPriceData = TextData(
                        String.format(ResourceUtils.getString(R.string.qd_price_format), product.price?.toInt().toString())
                    ),
                    offerTagData = product.offer?.takeIf { it.isNotEmpty() }?.let {
                        TagData(TextData(product.offer))
                    },
                    inventory = product.inventory,
                    stepperData = StepperData(
                        size = "small",
                        count = product.productId?.let {
                            QuickDeliveryLib.cartDBManager.getProductQuantityFromCart(it)
                        } ?: 0,
                        activeState = StepperState.EnabledState
                    ),
                    etaTagData = TagData(
                        tagText = TextData(text = product.etaTag?.text),
                        image = product.etaTag?.iconImageURI?.let {
                            ImageData(it)
                        }
                    ),
                    elevation = layoutConfig?.elevation?.toFloat()
                        ?: ResourceUtils.getDimensionPixelSize(R.dimen.elevation_regular).toFloat(),
                    cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.radius_16dp).toFloat(),
                    isShowCircularShadow = true,
                    // Shown only when both the next-availability title and text are present
                    nextAvailableAtData = product.nextAvailableAt?.nextAvailableTitle.takeIf {
                        !product.nextAvailableAt?.nextAvailableText.isNullOrEmpty() && !it.isNullOrEmpty()
                    }?.let {
                        // Title and text are joined with no separator. For example, "Back at "
                        // plus "6 PM" gives "Back at 6 PM".
                        TextData(it + product.nextAvailableAt?.nextAvailableText)
                    },
                    spanLayoutConfig = model?.spanLayoutConfig,
                    bgColor = null,
                    atcButtonViewActionTrigger = ActionItemData(
                        actionData = product.toCartItem(HostAppProvider.getMerchantId()),
                        actionIdentifier = product.productId?.toInt() ?: 0
                    ),
                    clickAction = null,
                    merchantType = product.merchantType,
                    bWidgetType = 21,
                    identificationData = IdentificationData(product.productId?.toString(), null),
                    triggerActions = triggers,
                    parentProduct = product,
                    bCtaData = model?.bCtaData
                ).apply { visibleCards = layoutConfig?.visibleCards?.toFloat() ?: 2.2f }
            }
        }
    }

    /**
     * Always returns a list of exactly one carousel, even when there is no data or no products;
     * the carousel is then empty. Products whose card comes back null are skipped through
     * return@forEach.
     */
    override fun transform(data: WidgetModel<*>): List<HorizontalRvData> {
        layoutConfig = data.layoutConfig
        // The background is worked out once and applied to the carousel as a whole.
        val bg = WidgetTransformer.mapToColorData(layoutConfig?.bgColor)
        // Each card's span is 12 divided by gridSpan under the "carousel" config. For example, a
        // gridSpan of 4 gives 3, and a missing gridSpan gives 1. Every card shares the card type
        // from the same KVIPdpData, while the CTA comes from each product.
        val snippetData = ArrayList<BaseProductCardData>()
        (data.data as KVIPdpData?)?.products?.iterableOrNull()?.forEach { product ->
            snippetData.add(
                createProductCardData(
                    product,
                    ProductCardPropertiesModel(
                        spanLayoutConfig = SpanLayoutConfig.create(
                            data.gridSpan?.toInt()?.let { 12 / it } ?: 1,
                            "carousel"
                        ),
                        bCtaData = product.cta,
                        productCardType = (data.data as KVIPdpData).productCardType
                    ),
                    data.triggerActions
                ) ?: return@forEach
            )
        }
        // When the data has no snippetConfig, the top radius, bottom radius and highlight keep the
        // defaults of HorizontalRvData.
        return listOf(
            HorizontalRvData(horizontalListItems = (snippetData), bgColor = bg).apply {
                (data.data as KVIPdpData?)?.snippetConfig?.let { snippetConfig ->
                    topRadius = snippetConfig.topRadius
                    bottomRadius = snippetConfig.bottomradius
                    highlightData = snippetConfig.highlightData
                }
            }
        ).filterNotNull()
    }

    /**
     * Always returns null, so this transformer gives no variant-selection model.
     */
    override fun getSelectedVariantModel(resId: Int?, extra: List<WidgetModel<BaseWidgetData>>?): WidgetModel<*>? {
        return null
    }
}
