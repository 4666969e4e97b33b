/*
 * Turns a widget model of out-of-stock alternatives into the rows of a recycler view. If the data
 * is flagged empty, it emits a single non-serviceable row. Otherwise it emits a header, then a tab
 * strip with one tab per out-of-stock product that has recommendations, then the stored fallback
 * carousel. Each recommendation becomes a product card whose stepper count is read from the cart
 * database, and each card gets tracking data paired by position. The selected tab, the fallback
 * carousel and the layout config are kept in fields, so each call overwrites what the previous
 * call left there.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.calvizo.calvizoCommonsKit.ui.snippets.typeNonServiceable.NonServiceableData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.models.OOSTabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.base.tracking.SnippetTrackingMeta
import com.daldelia.quickdelivery.ui.SnippetTrackingHelper
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesData
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesMeta
import com.daldelia.quickdelivery.ui.utils.CartItemUtils
import com.daldelia.quickdelivery.ui.widgets.common.models.BaseWidgetMeta
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

import java.util.ArrayList

import kotlin.Pair

/**
 * Stateful transformer: the fields below are written during transform and can be read after it
 * returns, so one instance carries state between calls.
 */
class BType151OOSRecommendationsTransformer : WidgetTransformer {

    /**
     * One-element list holding the carousel of the first tab that has recommendations; transform
     * appends it below the tab strip.
     */
    var fallbackRvData: List<UniversalRvData>? = null
    /**
     * Index into the built tab list, not into the meta items; -1 means no tab has been chosen yet.
     */
    var selectedIndex = -1
    /**
     * Copied from the model at the start of each transform; supplies card elevation and the
     * visible-card count.
     */
    var layoutConfig: LayoutConfig? = null

    companion object {}

    override fun transform(model: WidgetModel<*>): MutableList<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        layoutConfig = model.layoutConfig

        // The nullable cast means a null data object falls through to the else branch, while data
        // of another non-null type would throw ClassCastException.
        if ((model.data as AlternativesData?)?.isEmpty == true) {
            // The null-safe reads allow a null title, subtitle or image; a missing image URL
            // becomes an empty string before ZImageData is created.
            list.add(
                NonServiceableData(
                    title = ZTextData.Companion.create(
                        26,
                        TextData((model.data as AlternativesData?)?.title)
                    ),
                    subtitle = ZTextData.Companion.create(
                        13,
                        TextData((model.data as AlternativesData?)?.subtitle)
                    ),
                    null,
                    imageURL = ZImageData.Companion.create(
                        ImageData((model.data as AlternativesData?)?.imageUrl.orEmpty())
                    ),
                    null,
                    ""
                )
            )
        } else {
            // The header text is fixed here rather than taken from the model.
            list.add(
                ImageTextSnippetDataTypeHeader(
                    titleData = TextData(
                        "Find and add similar items",
                        font = TextSizeData(
                            weight = "semibold",
                            size = "400",
                        )
                    )
                )
            )
            val metaData: BaseWidgetMeta? = model.meta
            // Non-null cast, so a null meta or a meta of another type throws here; the rest of the
            // branch relies on AlternativesMeta items.
            val alternativeMetaData = metaData as AlternativesMeta

            val rvDataList = mutableListOf<OOSTabSnippetData.OOSTabRendererData>()
            // Reset so the first tab built in this call is selected, instead of one left from an
            // earlier call.
            selectedIndex = -1
            // Index into alternativeMetaData.items, used only for tracking. It differs from
            // selectedIndex when earlier items had no recommendations: if items 0 and 1 have none
            // and item 2 has some, selectedIndex is 0 and selectedItemIndex is 2.
            var selectedItemIndex = -1

            alternativeMetaData.items.forEachIndexed { index, alternativesItemsData ->
                val quantity =
                    alternativesItemsData.OOSProduct?.productId?.let {
                        // Cart quantity of the out-of-stock product itself; 0 when that product
                        // has no id.
                        QuickDeliveryLib.cartDBManager.getProductQuantityFromCart(it)
                    } ?: 0

                // For quantity 2 this gives " x 2", which the tab label appends to the unit, as in
                // "500 g x 2".
                val quantityText = " x $quantity"

                // A missing recommendations object, data or product list all collapse to an empty
                // list, which later yields no tab.
                val alternateProducts: List<Product> =
                    alternativesItemsData.recommendations?.data?.products ?: emptyList()

                val productSnippets = mutableListOf<UniversalRvData>()

                // Builds one product card per recommendation, in the same order as the product
                // list; the tracking loop below relies on that order.
                alternateProducts.forEach {
                    val snippet = ImageTextSnippetDataTypeProductCard(
                        imageData = ImageData(it.imageUrl.orEmpty()),
                        nameData = TextData(it.name),
                        nameLayoutConfigData = null,
                        variantData = TextData(it.unit),
                        variantLayoutConfigData = null,
                        showVariantDropdown = false,
                        mrpData = TextData(
                            String.format(
                                ResourceUtils.getString(R.string.qd_price_format),
                                it.mrp.toString()
                            )
                        ),
                        normalPriceData = TextData(
                            String.format(
                                ResourceUtils.getString(R.string.qd_price_format),
                                it.price?.toInt().toString()
                            )
                        ),
                        offerTagData = it.offer?.let { offer ->
                            TagData(
                                tagText = TextData(it.offer)
                            ).takeIf {
                                // The offer tag is built only for a non-empty offer string; a null
                                // offer never reaches this check and also gives no tag.
                                offer.isNotEmpty()
                            }
                        },
                        inventory = it.inventory,
                        stepperData = StepperData(
                            size = "small",
                            count = it.productId?.let { productId ->
                                QuickDeliveryLib.cartDBManager
                                    .getProductQuantityFromCart(productId)
                            } ?: 0,
                            activeState = StepperState.EnabledState
                        ),
                        etaTagData = null,
                        merchantType = null,
                        atcButtonViewActionTrigger = ActionItemData(
                            actionData = CartItemUtils.createCartItem(
                                it,
                                com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider.getMerchantId()
                            ),
                            actionIdentifier = it.productId ?: 0
                        ),
                        clickAction = null,
                        cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.radius_16dp).toFloat(),
                        elevation = layoutConfig?.elevation?.toFloat()
                            ?: ResourceUtils.getDimensionPixelSize(R.dimen.elevation_regular).toFloat(),
                        isShowCircularShadow = true,
                        nextAvailableAtData = null,
                        variantList = null,
                        parentProduct = null,
                        bWidgetType = 21,
                        spanLayoutConfig = SpanLayoutConfig.create(1, "carousel"),
                        bgColor = null,
                        identificationData = IdentificationData(id = it.productId?.toString(), null),
                        bCtaData = it.cta
                    ).apply {
                        // Defaults to 2.2 visible cards when the layout config gives no value.
                        this.visibleCards = layoutConfig?.visibleCards?.toFloat() ?: 2.2f
                    }
                    productSnippets.add(snippet)
                }

                // An item with no recommended products gets no carousel, so the let below skips it
                // and it gets no tab.
                val carousel = if (productSnippets.isNotEmpty()) {
                    HorizontalRvData(
                        horizontalListItems = productSnippets,
                        scrollData = RecyclerViewScrollData(0)
                    )
                } else null

                // Everything in this block runs only for items whose carousel exists, so tabs,
                // tracking and selection cover just those items.
                carousel?.let {
                    val tabData = OOSTabSnippetData.OOSTabRendererData(
                        title = ZTextData.Companion.create(
                            22,
                            TextData(alternativesItemsData.OOSProduct?.name)
                        ),
                        imageUrl = alternativesItemsData.OOSProduct?.imageUrl,
                        quantity = ZTextData.Companion.create(
                            11,
                            TextData("${alternativesItemsData.OOSProduct?.unit}$quantityText")
                        ),
                        itemList = listOf(it),
                        productId = alternativesItemsData.OOSProduct?.productId
                    )

                    // The first item that has recommendations becomes the selected tab
                    if (selectedIndex == -1) {
                        // Read before the add further down, so the size equals the position the
                        // new tab will take: the first tab added gets 0.
                        selectedIndex = rvDataList.size
                        selectedItemIndex = index
                        // Only the first qualifying item sets this, because selectedIndex stops
                        // being -1 after it.
                        fallbackRvData = listOf(it)
                    }

                    // One tracking entry per recommended product, built from the same list as the
                    // cards, so entry i matches card i.
                    val trackingList = arrayListOf<BaseTrackingData>()
                    // widget_position is 1-based, so the first product reports position 1.
                    alternativesItemsData.recommendations?.data?.products?.forEachIndexed { index, product ->
                        val meta = WidgetMeta(
                            item_id = product.productId.toString(),
                            item_name = product.name,
                            widget_title = product.name,
                            widget_position = index + 1
                        )

                        // Maps each card interaction name to its analytics event, for add to cart,
                        // remove from cart and notify me.
                        val widgetClicks = hashMapOf<String, Map<String, Any?>>()
                        widgetClicks[ProductCardInteractionEnum.ADD_TO_CART.name] = hashMapOf(
                            Pair(
                                "event_name",
                                AnalyticsEvent.ProductAdded.event
                            )
                        )
                        widgetClicks[ProductCardInteractionEnum.REMOVE_FROM_CART.name] = hashMapOf(
                            Pair(
                                "event_name",
                                AnalyticsEvent.ProductRemoved.event
                            )
                        )
                        widgetClicks[ProductCardInteractionEnum.NOTIFY_ME.name] = hashMapOf(
                            Pair(
                                "event_name",
                                AnalyticsEvent.NotifyMeClicked.event
                            )
                        )

                        // Combines impression data with mrp and price, click context from
                        // ProductTrackingHelper, and the interaction map for one product.
                        val baseTrackingData = BaseTrackingData(
                            widgetMeta = WidgetTrackingHelper.getImpressionData(
                                meta,
                                true
                            ),
                            impressionMap = hashMapOf(
                                Pair("event_name", AnalyticsEvent.ProductShown.event),
                                Pair("mrp", product.mrp),
                                Pair("price", product.price)
                            ),
                            clickMap = ProductTrackingHelper.getProductTrackingContext(product, 1),
                            commonAttributes = WidgetTrackingHelper.getClickData(
                                meta,
                                true
                            ),
                            interactionsMap = widgetClicks
                        )
                        trackingList.add(baseTrackingData)
                    }

                    val snippetTrackingMeta = WidgetTrackingMeta(
                        parentWidgetTrackingMeta = null,
                        childWidgetsTrackingMeta = trackingList
                    )
                    // The carousel's own tracking is built only from the parent meta, which is
                    // null here; the child list is used only in the loop below.
                    it.trackingDataList = SnippetTrackingHelper.getTrackingDataList(
                        SnippetTrackingMeta(
                            parentWidgetMeta = snippetTrackingMeta.parentWidgetTrackingMeta
                        )
                    )

                    // Gives each card the tracking entry at its own index. Cards that are not the
                    // atomiclib tracking type are skipped by the safe cast.
                    it.horizontalListItems?.forEachIndexed { index, universalRvData ->
                        (universalRvData as? com.zomato.ui.atomiclib.uitracking.BaseTrackingData)?.apply {
                            trackingDataList = SnippetTrackingHelper.getTrackingDataList(
                                SnippetTrackingMeta(
                                    parentWidgetMeta = snippetTrackingMeta.parentWidgetTrackingMeta,
                                    childWidgetTrackingMeta = snippetTrackingMeta.childWidgetsTrackingMeta?.let { childMeta ->
                                        ListUtils.getSafely(index, childMeta)
                                    }
                                )
                            )
                        }
                    }

                    // Added last, after tracking is attached, so selectedIndex computed above
                    // matches this tab's position.
                    rvDataList.add(tabData)
                }
            }

            // selectedPosition stays -1 when no item had recommendations, and tabsData is then
            // empty.
            val tabsSnippet = OOSTabSnippetData(
                selectedPosition = selectedIndex,
                tabsData = rvDataList,
                identificationData = IdentificationData(id = "B151_TABS_HEADER_ID", null)
            )
            // Click tracking for the whole widget describes the selected tab. getOrNull keeps an
            // index of -1 from throwing; the product and count fields then come out as null.
            val recommendationsTracking = BaseTrackingData(
                clickMap = hashMapOf(
                    Pair("event_name", AnalyticsEvent.ProductAlternativesWidgetClicked.event),
                    Pair("product_id", rvDataList.getOrNull(selectedIndex)?.productId.toString()),
                    Pair(
                        "recommendations_pid",
                        alternativeMetaData.items.getOrNull(selectedItemIndex)?.recommendations?.data?.products?.map { it.productId.toString() }
                    ),
                    Pair(
                        "recommendations_count",
                        alternativeMetaData.items.getOrNull(selectedItemIndex)?.recommendations?.data?.products?.size.toString()
                    )
                )
            )

            val snippetRecommendationTracking = SnippetTrackingMeta(
                parentWidgetMeta = recommendationsTracking
            )

            // The tabs snippet's tracking is built only from the widget-level click map above.
            tabsSnippet.trackingDataList = SnippetTrackingHelper.getTrackingDataList(snippetRecommendationTracking)

            // Order matters: the tab strip comes before the carousel of the selected tab.
            list.add(tabsSnippet)
            // Appends whatever the field holds; in this call it is set only when some item had
            // recommendations.
            fallbackRvData?.let {
                list.addAll(it)
            }
        }

        // An empty response yields one row. Otherwise the list holds the header, the tab strip,
        // and the fallback carousel if one is stored: three rows when a tab exists.
        return list
    }
}
