/*
 * Builds the list rows for an out-of-stock cart widget. These are a header row whose click carries
 * a delete-type modify-cart action, one row per out-of-stock product, and an optional footer
 * button carrying a deeplink action. The out-of-stock list in BType150Meta drives both the delete
 * payload and the product rows. The meta's merchant id is attached to each deletion and to the
 * deeplink. Widget data supplies the title, the footer text and the corner and highlight settings.
 * Rows are appended in a fixed order, with the header first and the footer last.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CartDBPayloadData
import com.daldelia.quickdelivery.service.database.cart.CartActionItem
import com.daldelia.quickdelivery.ui.widgets.BType150Data
import com.daldelia.quickdelivery.ui.widgets.BType150Meta
import com.daldelia.quickdelivery.ui.widgets.common.models.Merchant
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10

class BType150ZType33Transformer : WidgetTransformer {

    override fun transform(model: WidgetModel<*>): List<UniversalRvData> {
        val buttonCartActionItemList = ArrayList<CartActionItem>()

        val meta = model.meta
        (meta as? BType150Meta)?.let {
            it.oosProducts?.forEach { product ->
                buttonCartActionItemList.add(
                    CartActionItem(
                        product = product,
                        merchant = Merchant(
                            id = it.merchantId
                        )
                    )
                )
            }
        }

        val payload = CartDBPayloadData(
            null,
            delete_items = buttonCartActionItemList
        )

        // The header's click action carries this payload, so tapping the header targets every
        // product collected above at once.
        val actionData = CalvizoModifyCartActionData(
            subtype = "delete",
            payload = payload
        )

        val result: MutableList<UniversalRvData> = arrayListOf(
            V2ImageTextSnippetDataType10(
                titleData = TextData(
                    text = (model.data as BType150Data?)?.title,
                    font = TextSizeData("extrabold", "500"),
                    color = ColorData("black", "900")
                ),
                rightIcon = IconData(
                    _code = "e921",
                    color = ColorData("black", "900"),
                    fontSize = "16"
                ),
                clickAction = ActionItemData(actionType = "oos_modify_cart", actionData = actionData),
                layoutConfig = LayoutConfigData(0, 0, R.dimen.sushi_spacing_mini),
                rightActionLayoutConfig = LayoutConfigData(
                    0,
                    0,
                    0,
                    0,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_mini
                ),
            ).apply {
                (model.data as BType150Data?)?.let {
                    // Top radius and highlight are copied only when the widget has a snippet
                    // config; otherwise the snippet keeps its own defaults.
                    it.snippetConfig?.let { snippetConfig ->
                        topRadius = snippetConfig.topRadius
                        highlightData = snippetConfig.highlightData
                    }
                }
            }
        )

        (model.meta as? BType150Meta)?.let {
            // Adds one row per out-of-stock product, in the same order as the delete list.
            it.oosProducts?.forEach { product ->
                val quantityPrefix = " x "
                // The subtitle joins unit, prefix and quantity. For example, unit "500 g" with
                // unavailableQuantity 2 reads "500 g x 2".
                val quantityToDisplay = product.unavailableQuantity
                result.add(
                    ImageTextSnippetDataType14(
                        false,
                        false,
                        TextData(
                            text = product.name,
                            color = ColorData("grey", "900"),
                            font = TextSizeData("semibold", "300")
                        ),
                        TextData(
                            text = product.unit + quantityPrefix + quantityToDisplay,
                            color = ColorData("grey", "600")
                        ),
                        ImageData(url = product.imageUrl ?: ""),
                        null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        false,
                        false
                    )
                )
            }
        }

        // The footer button is added only when the widget data has a footer.
        val footer = (model.data as BType150Data?)?.footer
        footer?.let { widgetFooter ->
            val ocBWidgetMeta = model.meta as BType150Meta?
            val cartItems = ocBWidgetMeta?.mappingIds
            val merchantId = ocBWidgetMeta?.merchantId.toString()
            // Cart item ids come from the meta's mappingIds, and the alternatives filter from the
            // out-of-stock products' own mapping ids. A missing out-of-stock list gives an empty
            // filter.
            val mappingIds = ocBWidgetMeta?.oosProducts?.map { it.mappingId } ?: emptyList()
            // For example, meta mappingIds [11, 12], merchant 7 and one out-of-stock product with
            // mapping id 12 produce cart_items=11,12, merchant_id=7 and mapping_ids=12 in the
            // query.
            val data = "daldelia://product-alternatives?cart_items=" + cartItems?.joinToString(",") + "&merchant_id=" + merchantId + "&mapping_ids=" + mappingIds.joinToString(",")
            result.add(
                ZButtonItemRendererData(
                    ZButtonItemData(
                        text = TextData(
                            text = widgetFooter.title,
                            font = TextSizeData("medium", "300")
                        ),
                        suffixIcon = IconData(
                            _code = ResourceUtils.getString(R.string.qd_icon_font_down),
                            color = ColorData("accent", "700")
                        ),
                        action = ActionItemData(actionData = CalvizoDeeplinkActionData(data)),
                        textColor = ColorData("accent", "700"),
                        layoutConfigData = LayoutConfigData(
                            0,
                            0,
                            0,
                            0,
                            R.dimen.qd_padding_12,
                            R.dimen.qd_padding_16,
                            R.dimen.qd_padding_12,
                        )
                    )
                ).apply {
                    // The bottom radius is set only when the footer has a snippet config. footer
                    // here is the same object as widgetFooter.
                    footer.snippetConfig?.let { snippetConfig ->
                        bottomRadius = snippetConfig.bottomradius
                    }
                }
            )
        }
        // The header row is always present, so the list is never empty, even without meta or
        // footer.
        return result
    }
}
