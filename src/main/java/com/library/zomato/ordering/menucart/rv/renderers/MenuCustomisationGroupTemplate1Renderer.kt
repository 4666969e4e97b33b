/*
 * Renders one customisation option card from a MenuCustomisationGroupTemplate1Data, filling a
 * DiningHeaderViewHolder with a tag, three price texts, a title, and availability-dependent
 * colours and click handling. createViewHolder inflates the card and sizes it so itemsPerScreen
 * cards share the item-size dimension. bindView reads the item's zMenuItem and its selected,
 * available and unavailable colour configs. Whether zMenuItem.isVisible is true decides between
 * the in-stock path, which dispatches clicks and picks a selected or unselected border, and the
 * out-of-stock path, which shows a label and greys the card.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.viewholders.DiningHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SnippetClickListener
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setColors
import com.zomato.ui.atomiclib.utils.setItemSize
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextDataOrHide

/**
 * communicator is handed to every created holder and is also called at the end of each bind;
 * itemsPerScreen (default 2) only affects the size given to newly created views.
 */
class MenuCustomisationGroupTemplate1Renderer(
    val communicator: DiningHeaderViewHolder.CustomisationCommunicator,
    val itemsPerScreen : Int = 2
) : ViewRenderer<MenuCustomisationGroupTemplate1Data, DiningHeaderViewHolder>(
    MenuCustomisationGroupTemplate1Data::class.java
) {

    override fun bindView(item: MenuCustomisationGroupTemplate1Data, holder: DiningHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            rootContainer.setColors(
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getColor(R.color.sushi_grey_500)
            )
            // Show the first visible tag of the modifier, else fall back to tagViewVisibility
            val tagData = item.modifierItemConfigData?.visibleTags?.firstOrNull()
            if (tagData != null) {
                tagView?.visibility = View.VISIBLE
                tagView?.text = tagData.tagText?.text
                // The tag text colour falls back to sushi_white when tagText or its colour is null
                // or cannot be resolved.
                tagView?.setTextColor(
                    itemView.context.resolveColor(tagData.tagText?.color)
                        ?: ResourceUtils.getColor(R.color.sushi_white)
                )
                // The radius array passed below has eight values: the first four are 0 and the
                // last four are this dimension, so only some corners are rounded.
                val radiusSingle = ResourceUtils.getDimension(R.dimen.corner_radius_micro)

                ViewUtils2.setRoundedBackground(
                    itemView.context.resolveColor(tagData.tagColorData)
                        ?: ResourceUtils.getColor(R.color.sushi_red_500),
                    tagView,
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        radiusSingle,
                        radiusSingle,
                        radiusSingle,
                        radiusSingle
                    )
                )
            } else {
                // With no tag, the visibility value carried by the data item is applied as is.
                tagView?.visibility = item.tagViewVisibility
            }

            // This visibility can still be overridden by setTextDataOrHide below, which runs after
            // it.
            if (item.zMenuItem.isVisible) {
                price.visibility = View.VISIBLE
            } else {
                price.visibility = View.GONE
            }

            // Only a price above zero is formatted with the item's currency and suffix setting; a
            // price of 0 or below gives null, so no price text is shown.
            val value =
                if (item.zMenuItem.price > 0) TextData(
                    ZUtil.formatPrice(
                        item.zMenuItem.currency,
                        item.zMenuItem.price,
                        item.zMenuItem.isCurrencySuffix
                    )
                ) else null
            price.setTextDataOrHide(
                ZTextData.Companion.create(23, value, defaultTextColor = R.color.sushi_black)
            )

            val templateItemConfig = item.zMenuItem.templateItemConfig
            discountedPrice.setTextDataOrHide(
                ZTextData.Companion.create(
                    12,
                    templateItemConfig?.subtitle3,
                    defaultTextColor = R.color.sushi_blue_500
                )
            )
            originalPriceTag.setTextDataOrHide(
                ZTextData.Companion.create(
                    12,
                    templateItemConfig?.subtitle2,
                    defaultTextColor = R.color.sushi_grey_400
                )
            )

            // This check must run after the three setTextDataOrHide calls, because it reads the
            // visibility they leave; the container is hidden only when all three texts are GONE.
            if (
                price.visibility == View.GONE
                && discountedPrice.visibility == View.GONE
                && originalPriceTag.visibility == View.GONE
            ) {
                priceContainer.visibility = View.GONE
            } else {
                priceContainer.visibility = View.VISIBLE
            }

            title.setTextData(
                ZTextData.Companion.create(
                    34,
                    TextData(item.zMenuItem.name),
                    defaultTextColor = R.color.sushi_black
                )
            )

            // dummyTitle is made INVISIBLE, so it keeps its layout space without being drawn; with
            // at least item.maxLines lines it reserves a fixed text height.
            dummyTitle.setMinLines(item.maxLines)

            dummyTitle.setTextData(
                ZTextData.Companion.create(
                    24,
                    TextData(item.zMenuItem.name),
                    defaultTextColor = R.color.sushi_black
                )
            )
            dummyTitle.visibility = View.INVISIBLE

            // Each branch sets its own click listener, title colour and background, because a
            // holder can be bound again with another item and must not keep the previous item's
            // state.
            if (item.zMenuItem.isVisible) {
                outOfStockTag.visibility = View.GONE
                // In stock, the title colour comes from selectedColorConfig whether or not the
                // item is selected, and falls back to sushi_black.
                title.setTextColor(
                    title.context.resolveColor(item.selectedColorConfig?.titleColor)
                        ?: ContextCompat.getColor(title.context, R.color.sushi_black)
                )

                rootContainer.setOnClickListener(ClickDispatcher(17, this, item))

                // Selected cards use selectedColorConfig with a red_500 fallback border of
                // sushi_spacing_pico width. Unselected cards use availableColorConfig with a
                // grey_300 fallback border of dimen_point_five width. Both use a size_12 corner
                // radius and a white fallback fill.
                if (item.zMenuItem.isSelected) {
                    rootContainer.setRoundedBackground(
                        rootContainer.context.resolveColor(item.selectedColorConfig?.bgColor)
                            ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_white),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
                        rootContainer.context.resolveColor(item.selectedColorConfig?.borderColor)
                            ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_red_500),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                        null
                    )
                } else {
                    rootContainer.setRoundedBackground(
                        rootContainer.context.resolveColor(item.availableColorConfig?.bgColor)
                            ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_white),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
                        rootContainer.context.resolveColor(item.availableColorConfig?.borderColor)
                            ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_grey_300),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
                        null
                    )
                }
            } else {
                // The out-of-stock label uses the item's disabledText, or the localised
                // out-of-stock string when that is null.
                outOfStockTag.visibility = View.VISIBLE
                outOfStockTag.setTextData(
                    ZTextData.Companion.create(
                        22,
                        item.zMenuItem.disabledText
                            ?: TextData(ResourceUtils.getString(R.string.ordersdk_menu_out_of_stock)),
                        defaultTextColor = R.color.sushi_orange_500
                    )
                )
                title.setTextColor(
                    title.context.resolveColor(item.unavailableColorConfig?.titleColor)
                        ?: ContextCompat.getColor(title.context, R.color.sushi_grey_400)
                )
                // A fresh SnippetClickListener replaces the ClickDispatcher that an earlier
                // in-stock bind may have set on this container.
                rootContainer.setOnClickListener(SnippetClickListener())
                rootContainer.setRoundedBackground(
                    rootContainer.context.resolveColor(item.unavailableColorConfig?.bgColor)
                        ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_white),
                    rootContainer.context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
                    rootContainer.context.resolveColor(item.unavailableColorConfig?.borderColor)
                        ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_grey_300),
                    rootContainer.context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
                    null
                )
            }
            communicator.onRemoveClicked(item)
        }
    }

    /**
     * The view is inflated without attaching it to parent. It then receives a height derived from
     * items_per_screen_group_template_1 and itemsPerScreen, with full width.
     */
    override fun createViewHolder(parent: ViewGroup): DiningHeaderViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_menu_customisation_group_temp_1,
                parent,
                false
            )

        view.setItemSize(
            heightRes = R.dimen.items_per_screen_group_template_1,
            itemsPerScreen = itemsPerScreen,
            width = ViewGroup.LayoutParams.MATCH_PARENT
        )

        return DiningHeaderViewHolder(view, communicator)
    }

}
