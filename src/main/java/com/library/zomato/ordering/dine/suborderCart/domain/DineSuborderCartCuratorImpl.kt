/*
 * Turns the dine suborder cart page response into the flat list of UI data objects the screen
 * renders. mapPageItems walks the page sections in order and converts each known section type into
 * its snippet data. The local suborder section is filled from the shared repo's selected items and
 * special instruction, not from the page data. mapOrderItem builds each cart row and takes its
 * currency and tags from the same repo. Section types that match no branch are dropped, and a
 * local counter gives only the first bill item custom spacing.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import android.text.TextUtils
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.DineButtonOptionsSingleSelectSection
import com.library.zomato.ordering.dine.commons.DineCheckboxSection
import com.library.zomato.ordering.dine.commons.DineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.DineLocalSuborderSection
import com.library.zomato.ordering.dine.commons.DineTextSection
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectData
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectItemData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartRepoImpl
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.checkbox.ZCheckboxSnippetData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * Holds no fields; the only state during a mapping run lives in locals of mapPageItems.
 */
class DineSuborderCartCuratorImpl: DineSuborderCartItemMapper {
    /**
     * Returns an empty list when pageItems is null or empty. Otherwise the output follows
     * pageItems order, and the local suborder section expands into several entries: one per
     * flattened cart item, plus an optional instructions row.
     */
    override fun mapPageItems(pageData: DineSuborderCartPageData, sharedModel: DineSuborderCartRepoImpl): ArrayList<Any> {
        val items = ArrayList<Any>()

        // Only the first bill item gets its own spacing
        var length = 0

        pageData.pageItems?.takeIf { it.isNotEmpty() }?.let { dineSectionItems ->
            val list = ArrayList<Any>()
            // Each branch appends to list; a section of any other type adds nothing.
            dineSectionItems.forEach { dineItem ->
                when(dineItem) {
                    is DineButtonOptionsSingleSelectSection -> {
                        // The selected option is shown as a solid button
                        dineItem.options?.let { ListUtils2.getItemSafely(dineItem.selectedPos ?: 0, it) }?.type = "solid"
                        // A missing selectedPos falls back to 0, both for the solid style set
                        // above and for isSelected below. The style change writes into the
                        // section's own option object.
                        list.add(
                            DineButtonOptionsSingleSelectData(
                                title = ZTextData.create(23, dineItem.title),
                                loadingTitle = ZTextData.create(23, dineItem.loadingTitle),
                                bgColor = ZColorData.create(dineItem.bgColor, defaultColorRes = R.color.sushi_teal_100),
                                options = dineItem.options?.mapIndexedNotNull { index, it ->
                                    it?.takeIf { !it.text.isNullOrBlank() }?.let {
                                        // Null options and options with blank text are skipped,
                                        // but the rest keep their original index as position. So
                                        // options [A, blank, C] yield positions 0 and 2, and the
                                        // selected flag compares that original index with
                                        // selectedPos.
                                        DineButtonOptionsSingleSelectItemData.create(
                                            position = index,
                                            buttonData = it,
                                            isSelected = (index == (dineItem.selectedPos ?: 0))
                                        )
                                    }
                                },
                                selectedPos = (dineItem.selectedPos ?: 0),
                                false
                            )
                        )
                    }
                    is DineLocalSuborderSection -> {
                        list.addAll(ArrayList<Any>().apply {
                            // Cart rows come from the repo's selected items, flattened into one
                            // OrderItem list, not from the page data.
                            val orderItemSection = MenuCartHelper.flattenCartValues(sharedModel.selectedItems)
                            orderItemSection.forEach { orderItem ->
                                add(
                                    mapOrderItem(orderItem, sharedModel)
                                )
                            }
                            // The instructions row appears only when the page sends a special
                            // instructions config; the instruction text itself comes from the
                            // repo.
                            pageData.specialInstructions?.let { specialInstructions ->
                                addAll(ArrayList<Any>().apply {
                                    val instructions = sharedModel.specialInstruction
                                    // The filled row and the placeholder row both use this
                                    // spacing.
                                    val layoutConfigData = LayoutConfigData(
                                        topSpacing = R.dimen.sushi_spacing_micro,
                                        bottomSpacing = R.dimen.sushi_spacing_micro,
                                        rightSpacing = R.dimen.sushi_spacing_page_side,
                                        leftSpacing = R.dimen.sushi_spacing_mini_negative
                                    )

                                    // With instruction text present, the row shows cartTitle as
                                    // its title and the text as its body. For example, the
                                    // instruction "no onions" gives title cartTitle and body "no
                                    // onions".
                                    if (!TextUtils.isEmpty(instructions) && !TextUtils.isEmpty(instructions ?: "")) {
                                        if (!TextUtils.isEmpty(specialInstructions.cartTitle)) {
                                            add(
                                                CartSpecialInstructionsData(
                                                    title = specialInstructions.cartTitle,
                                                    specialIntruction = instructions,
                                                    layoutConfigData = layoutConfigData
                                                )
                                            )
                                        }
                                    } else {
                                        // With no instruction text, the row shows placeholderText
                                        // as its title and an empty body. It is still gated on
                                        // cartTitle being non-empty, so an empty cartTitle hides
                                        // the row in both cases.
                                        if (!TextUtils.isEmpty(specialInstructions.cartTitle)) {
                                            add(
                                                CartSpecialInstructionsData(
                                                    title = specialInstructions.placeholderText,
                                                    specialIntruction = "",
                                                    layoutConfigData = layoutConfigData
                                                )
                                            )
                                        }
                                    }
                                }
                                )
                            }
                        })
                    }
                    is DineCheckoutBillItemType1Data -> {
                        list.add(
                            ZDineCheckoutBillItemType1Data.createFromBillItem(dineItem).apply {
                                // length works as a first-seen flag and goes from 0 to 1 on the
                                // first bill item only. With three bill items, only the first gets
                                // this layout; the other two keep whatever createFromBillItem set.
                                if (length == 0) {
                                    length++
                                    layoutConfigData = LayoutConfigData(
                                        topSpacing = R.dimen.sushi_spacing_extra,
                                        bottomSpacing = R.dimen.sushi_spacing_macro,
                                        rightSpacing = R.dimen.sushi_spacing_page_side,
                                        leftSpacing = R.dimen.sushi_spacing_page_side
                                    )
                                }
                            }
                        )
                    }
                    is DineTextSection -> {
                        // Text sections are rendered with grey 500 as the default text color.
                        val titleData = ZTextData.create(13, dineItem.title, defaultTextColor = R.color.sushi_grey_500)
                        list.add(
                            ZTextViewItemRendererData(
                                dataModel = ZTextViewItemData(
                                    titleData = titleData,
                                    layoutConfigData = LayoutConfigData(
                                        topSpacing = R.dimen.sushi_spacing_mini,
                                        bottomSpacing = R.dimen.sushi_spacing_page_side,
                                        rightSpacing = R.dimen.sushi_spacing_page_side,
                                        leftSpacing = R.dimen.sushi_spacing_page_side
                                    )
                                )
                            )
                        )
                    }
                    is DineCheckboxSection -> {
                        // The checkbox snippet is built from the section's checkbox with red 500
                        // passed as its color resource; its spacing comes from DineUtils.
                        val zCheckboxData = ZCheckboxData.fromCheckBoxData(dineItem.checkbox, R.color.sushi_red_500)
                        list.add(
                            ZCheckboxSnippetData(
                                checkBoxData = zCheckboxData,
                                spacingConfiguration = DineUtils.getSpacingConfiguration(R.dimen.sushi_spacing_mini,
                                    R.dimen.sushi_spacing_page_side,
                                    R.dimen.sushi_spacing_page_side)
                            )
                        )
                    }
                }
            }
            // Sections are gathered in a local list and appended to the result once all of them
            // have been mapped.
            items.addAll(list)
        }
        return items
    }

    /**
     * Called by mapPageItems for each flattened cart item. Currency fields come from the repo, and
     * tags are looked up from the item's checkoutTags through the repo, dropping any tag without
     * tagData.
     */
    override fun mapOrderItem(orderItem: OrderItem, sharedModel: DineSuborderCartRepoImpl): CartOrderItemData {
        return CartOrderItemData(
            orderItem = orderItem,
            currency = sharedModel.currency,
            currencySuffix = sharedModel.currencySuffix,
            false,
            tagDataList = sharedModel.getTags(orderItem.checkoutTags).mapNotNull { it.tagData }
        )
    }
}
