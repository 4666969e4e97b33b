/*
 * Turns a product-detail widget model into the ordered list of recycler-view items that form the
 * product page: an image gallery row, product tags, a title with an optional share icon, a cart
 * row for the product, one cart row per variant, a "Product details" heading, the first attribute,
 * and a read-more row that inserts the remaining attributes. The transform method reads each field
 * through the model's data, using safe calls, so a missing field gives a null text or a skipped
 * section. The ETA tag step writes into the model's productTags before the tag container reads
 * them, so those two steps must keep their order. The companion's createEtaTag builds that tag and
 * is also called statically from Java.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.models.OrderItem
import com.calvizo.calvizoCommonsKit.models.interaction.AddSnippetsActionData
import com.calvizo.calvizoCommonsKit.models.product.EtaTag
import com.calvizo.calvizoCommonsKit.models.product.ProductAttributes
import com.calvizo.calvizoCommonsKit.models.product.ProductTag
import com.calvizo.calvizoCommonsKit.models.product.ProductTagType
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeProductTagContainer.ProductTagContainerData
import com.calvizo.calvizoCommonsKit.utils.extensions.orNullIfEmpty
import com.calvizo.calvizoCommonsKit.utils.expresseta.ExpressEtaUtils
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.screens.pdp.PdpViewModel
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.pdp.BType141Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.SafeListUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10

/**
 * Stateless transformer: each call builds a fresh item list from the given widget model, and only
 * the ETA step changes the model itself.
 */
class BType141ZTypePDPTransformer : WidgetTransformer {
    /**
     * Items appear on screen in the order they are added below. The gallery row, tag container,
     * title, main cart row, first separator, heading, first-attribute snippet, read-more row and
     * closing separator are added unconditionally. Only the variant rows depend on the data.
     */
    override fun transform(data: WidgetModel<*>): List<UniversalRvData> {
        // Because of type erasure the cast is not checked at runtime. A model holding another
        // payload type fails only when fields of data.data are read, not at this line.
        @Suppress("UNCHECKED_CAST")
        val data = data as WidgetModel<BType141Data>

        // Shared by every line separator in the list. Left and right insets are re-read from
        // resources each time the getters run. Top and bottom return Int.MIN_VALUE, and their
        // meaning is left to the SpacingConfiguration consumer.
        val marginConfig =
            object : SpacingConfiguration {
                override val topSpacing: Int
                    get() = Int.MIN_VALUE
                override val bottomSpacing: Int
                    get() = Int.MIN_VALUE
                override val leftSpacing: Int
                    get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                override val rightSpacing: Int
                    get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }

        // The apply block fills the list in place and returns it, so the order of the add calls is
        // the order of the page.
        return mutableListOf<UniversalRvData>().apply {
            // The gallery row is added even when slidingImage is null or empty, because
            // orNullIfEmpty then skips the loop and leaves the inner list empty.
            add(
                HorizontalRvData(
                    ArrayList<UniversalRvData>().apply {
                        // withIndex pairs each image URL with its position, so every card knows
                        // where it sits in the full list.
                        data.data?.product
                            ?.slidingImage
                            ?.orNullIfEmpty()
                            ?.withIndex()
                            ?.forEach { (index, image) ->
                                add(
                                    ImageTextSnippetDataType9(
                                        imageData =
                                            ImageData(
                                                url = image,
                                                aspectRatio = 1.0f,
                                            ),
                                        clickAction =
                                            data.data
                                                ?.product
                                                ?.slidingImage
                                                ?.let {
                                                    // Each card opens the gallery with the whole image
                                                    // list and its own index. For example, tapping the
                                                    // third of four images passes all four URLs and
                                                    // position 2.
                                                    ActionItemData(
                                                        actionData =
                                                            PdpGalleryData(
                                                                imageUrls = it,
                                                                position = index,
                                                            ),
                                                    )
                                                },
                                        spanLayoutConfig = null,
                                        bgColor = null,
                                    ).apply {
                                        // Set on each image card together with disabling the
                                        // state-list animator, so every gallery item is configured
                                        // the same way.
                                        visibleCards = 1.5f
                                        shouldRemoveStateListAnimator = true
                                    },
                                )
                            }
                    },
                ),
            )

            // Appends the ETA tag to the existing product tags, or makes it the only tag.
            data.data?.product?.etaTag?.let { etaTag ->
                data.data
                    ?.product
                    ?.productTags
                    ?.let { productTags ->
                        createEtaTag(data.data?.product?.merchantType, etaTag)?.let {
                            // The ETA tag goes after the existing tags, so for tags [A, B] the
                            // result is [A, B, ETA]. If createEtaTag returns null here, the let
                            // yields null and the elvis branch below runs, calling createEtaTag a
                            // second time.
                            data.data?.product?.productTags = productTags + it
                        }
                    }
                    ?: createEtaTag(data.data?.product?.merchantType, etaTag)?.let {
                        // Runs when productTags is null, or when the branch above produced
                        // nothing. On success the product's tag list holds only the ETA tag.
                        data.data?.product?.productTags = listOf(it)
                    }
            }

            // Reads productTags after the ETA step above has written to them, so the container
            // shows the ETA tag along with the other tags.
            add(
                ProductTagContainerData(
                    productTags =
                        data.data
                            ?.product
                            ?.productTags,
                    merchantType =
                        data.data
                            ?.product
                            ?.merchantType,
                ),
            )

            // Null when there is no share info or deeplink. A deeplink containing "share-social"
            // is used as is, and any other deeplink is replaced by the widget action's defaultUri.
            // That action is still created when defaultUri is null.
            val shareClickAction =
                data.data
                    ?.product
                    ?.shareInfo
                    ?.deeplink
                    ?.let { deeplink ->
                        if (deeplink.contains("share-social")) {
                            // Passes the product's own share deeplink.
                            ActionItemData(
                                actionData = CalvizoDeeplinkActionData(deeplink),
                            )
                        } else {
                            // Falls back to the widget-level default URI rather than the product
                            // deeplink.
                            ActionItemData(
                                actionData = CalvizoDeeplinkActionData(data.action?.defaultUri),
                            )
                        }
                    }

            // The title uses the product name, or line1 when the name is null. Both may be null,
            // which leaves the title text null.
            add(
                CrystalSnippetDataType6(
                    title =
                        TextData(
                            text =
                                data.data
                                    ?.product
                                    ?.name ?: data.data?.product?.line1,
                            color = ColorData("black", "900"),
                            font = TextSizeData("semibold", "500"),
                        ),
                    rightIconData =
                        if (shareClickAction != null &&
                            HostAppProvider.getHostAppType() == HostAppType.CALVIZO
                        ) {
                            // The share icon is shown only on the Calvizo host app, and only when
                            // a share action exists. Otherwise trailingImageData stays null.
                            IconData(
                                _code = ResourceUtils.getString(R.string.share),
                                size = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra).toInt(),
                                color = ColorData("black", "900"),
                                clickAction = shareClickAction,
                            )
                        } else {
                            null
                        },
                ),
            )

            // The main product's cart row. mrp is converted to Double for OrderItem, the remaining
            // positional nulls are left unset, and the row is marked as the first row item.
            add(
                CartOrderItemData(
                    orderItem =
                        OrderItem(
                            data.data?.product?.unit,
                            data.data?.product?.productId,
                            null,
                            data.data?.product?.mrp?.toDouble(),
                            data.data?.product?.price,
                            null,
                            null,
                            data.data?.product?.inventory,
                            data.data?.product?.offer,
                            data.data?.product?.cta,
                        ),
                    stepperData =
                        StepperData(
                            size = "small",
                            count =
                                data.data?.product?.productId?.let {
                                    // The stepper starts at the quantity already stored in the
                                    // cart database for this product id. With no product id the
                                    // count is 0.
                                    QuickDeliveryLib
                                        .cartDBManager
                                        .getProductQuantityFromCart(it)
                                } ?: 0,
                            activeState = StepperState.EnabledState,
                        ),
                    clickAction =
                        ActionItemData(
                            actionData =
                                data.data?.product?.let {
                                    // With no product, actionData is null. The merchant id comes
                                    // from the widget data, not from the product. actionIdentifier
                                    // falls back to 0 when productId is null.
                                    CartItemFactory.createCartItem(it, data.data?.merchant?.id)
                                },
                            actionIdentifier = data.data?.product?.productId ?: 0,
                        ),
                    productId = data.data?.product?.productId,
                    editClickAction = null,
                ).apply {
                    isFirstRowItem = true
                    shouldRemoveStateListAnimator = true
                },
            )

            // A thin grey line under the main cart row, inset by marginConfig.
            add(
                ZSeparatorWithTextData(
                    SnippetConfigSeparator(
                        snippetConfigSeparatorType =
                            SnippetConfigSeparatorType(
                                type = "line",
                                spacingConfiguration = marginConfig,
                            ),
                        colorData = ColorData("grey", "100"),
                    ),
                ),
            )

            // Skipped entirely when variantsInfo is null or empty. Otherwise each variant adds two
            // items, a cart row and then a line separator, so three variants add six items.
            data.data?.variantsInfo?.orNullIfEmpty()?.let { variantsList ->
                variantsList.forEach { product ->
                    add(
                        CartOrderItemData(
                            orderItem =
                                OrderItem(
                                    product.unit,
                                    product.productId,
                                    null,
                                    product.mrp?.toDouble(),
                                    product.price,
                                    null,
                                    null,
                                    product.inventory,
                                    product.offer,
                                    product.cta,
                                ),
                            stepperData =
                                StepperData(
                                    size = "small",
                                    count =
                                        product.productId?.let {
                                            // Each variant's stepper count is read from the cart
                                            // by the variant's own product id, falling back to 0
                                            // as for the main product.
                                            QuickDeliveryLib.cartDBManager.getProductQuantityFromCart(it)
                                        } ?: 0,
                                    activeState = StepperState.EnabledState,
                                ),
                            clickAction =
                                ActionItemData(
                                    actionData =
                                        product.let {
                                            // Variants use the parent widget's merchant id, the
                                            // same one the main product uses. Unlike the main row,
                                            // variant rows are not marked as first row items.
                                            CartItemFactory.createCartItem(it, data.data?.merchant?.id)
                                        },
                                    actionIdentifier = product.productId ?: 0,
                                ),
                            productId =
                                product
                                    .productId,
                            editClickAction = null,
                        ).apply { shouldRemoveStateListAnimator = true },
                    )

                    // Each variant row gets its own separator, so the last variant is also
                    // followed by a line.
                    add(
                        ZSeparatorWithTextData(
                            SnippetConfigSeparator(
                                snippetConfigSeparatorType =
                                    SnippetConfigSeparatorType(
                                        type = "line",
                                        spacingConfiguration = marginConfig,
                                    ),
                                colorData = ColorData("grey", "100"),
                            ),
                        ),
                    )
                }
            }

            // Section heading with fixed text rather than a string resource. Its margins and
            // paddings take dimension resource ids, not pixel values.
            add(
                V2ImageTextSnippetDataType10(
                    titleData =
                        TextData(
                            color = ColorData("grey", "900"),
                            font = TextSizeData("bold", "500"),
                            text = "Product details",
                        ),
                    marginConfig =
                        LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_mini,
                        ),
                    containerMargin =
                        LayoutConfigData(
                            paddingStart = R.dimen.sushi_spacing_micro,
                            paddingEnd = R.dimen.sushi_spacing_micro,
                            paddingTop = R.dimen.sushi_spacing_mini,
                        ),
                ).apply { isFirstRowItem = true },
            )

            // Flattens the attributes of every collection, in order, into one list. For example,
            // collections holding [A, B] and [C] give [A, B, C], and a collection with null
            // attributes adds nothing.
            val productAttributeList: MutableList<ProductAttributes> = mutableListOf()

            data.data
                ?.product
                ?.attributeCollection
                ?.forEach { product ->
                    product.attributes?.let {
                        productAttributeList.addAll(it)
                    }
                }

            // Shows only the first flattened attribute, with its title above and its value as a
            // subtitle of up to 20 lines. If getItemSafely gives null, the safe calls leave both
            // texts null, but the snippet is still added.
            add(
                V2ImageTextSnippetDataType10(
                    titleData =
                        TextData(
                            text =
                                SafeListUtils.getItemSafely(
                                    0,
                                    productAttributeList,
                                )?.title,
                            color = ColorData("black", "900"),
                            font = TextSizeData("medium", "400"),
                        ),
                    subtitleData =
                        TextData(
                            text =
                                SafeListUtils.getItemSafely(
                                    0,
                                    productAttributeList,
                                )?.value,
                            color = ColorData("grey", "500"),
                            font = TextSizeData("medium", "200"),
                            maxLines = 20,
                        ),
                    marginConfig =
                        LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_mini,
                        ),
                    containerMargin =
                        LayoutConfigData(
                            paddingStart = R.dimen.sushi_spacing_micro,
                            paddingEnd = R.dimen.sushi_spacing_micro,
                            paddingTop = R.dimen.sushi_spacing_mini,
                        ),
                ).apply {
                    // This id is the anchor that the read-more action below uses as
                    // keyToBeAddedAfter. Changing either side alone breaks where the extra
                    // attributes are inserted.
                    identificationData = IdentificationData(id = PdpViewModel.ATTRIBUTES_SNIPPET_ID, comparisonHash = null)
                },
            )

            // Every attribute after the first. For [A, B, C] this gives [B, C], and a list with
            // zero or one item gives an empty list.
            val snippetList = productAttributeList.drop(1)

            // The read-more row is added even when snippetList is empty. Its add_snippets action
            // inserts the mapped remaining attributes after the snippet carrying
            // ATTRIBUTES_SNIPPET_ID.
            add(
                CrystalSnippetDataType2(
                    title =
                        TextData(
                            text = AtomicLibGlobals.getString(R.string.read_more),
                            color = ColorData("theme", "500"),
                            font = TextSizeData("medium", "300"),
                            suffixIcon = IconData(_code = "e821"),
                        ),
                    clickAction =
                        ActionItemData(
                            actionType = "add_snippets",
                            actionData =
                                AddSnippetsActionData(
                                    keyToBeAddedAfter = PdpViewModel.ATTRIBUTES_SNIPPET_ID,
                                    snippetsList =
                                        PdpViewModel.AttributeSnippetMapper.mapToSnippets(
                                            snippetList,
                                        ),
                                ),
                        ),
                ),
            )
            // Closes the page section with a thick grey separator. Unlike the line separators
            // above, it is added directly and passes no spacing configuration.
            add(
                SnippetConfigSeparatorType(
                    type = "thick",
                    colorData = ColorData("grey", "100"),
                ),
            )
        }
    }

    companion object {
        /**
         * Builds the ETA product tag for a merchant type. A null tag text is passed to the
         * resolver as an empty string, always with isGrocery set to true. When the resolver
         * returns null, this returns null, so the caller in transform adds no ETA tag.
         */
        @JvmStatic
        fun createEtaTag(
            merchantType: String?,
            etaTag: EtaTag,
        ): ProductTag? {
            val etaDisplayString =
                ExpressEtaUtils.resolveEtaText(merchantType, etaTag.text ?: "", isGrocery = true)
            return etaDisplayString?.let {
                // Text comes from the resolver, while colors and the icon are copied unchanged
                // from the incoming EtaTag.
                ProductTag(
                    type = ProductTagType.ETA,
                    text = it,
                    textColor = etaTag.textColor,
                    backgroundColor = etaTag.backgroundColor,
                    icon = etaTag.iconImageURI,
                )
            }
        }
    }
}
