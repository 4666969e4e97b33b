/*
 * Turns sub-order cart actions into lists of RvListUpdate operations (adds, removes, range
 * removes, updates and payloads) against the page model's rvItems. Item changes go through the
 * curator, which maps an OrderItem into row data. A refresh swaps the affected rows for a loader
 * whose height comes from loaderHeightProvider. Several methods change rows in the page model in
 * place before emitting an Update, so the model and the emitted operations stay in step.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.commons.cart.DineLoaderHeightProvider
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderData
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectData
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectItemData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartRepoImpl
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.zomato.android.zcommons.utils.RvListUpdate
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable

class DineSuborderCartActionMapper2(
    private val curator: DineSuborderCartItemMapper,
    private val loaderHeightProvider: DineLoaderHeightProvider
) : DineSuborderCartActionMapper {

    /**
     * Marks "no matching row yet"; list indices start at 0, so -1 never clashes with a real one.
     */
    private val unsetIndex = -1

    /**
     * Re-enables stepper taps on every order-item row, the reverse of mapPlaceOrderButtonTap.
     */
    override fun mapCancelPlaceOrder(
        request: DineSuborderCartActionRequest.CancelPlaceOrder
    ): ArrayList<RvListUpdate> {
        return arrayListOf<RvListUpdate>().apply {
            addAll(buildStepperPayloads(request.pageModel, true))
        }
    }

    /**
     * A failed order placement also re-enables every stepper.
     */
    override fun mapPlaceOrderError(
        error: DineSuborderCartActionError.PlaceOrderError
    ): ArrayList<RvListUpdate> {
        return arrayListOf<RvListUpdate>().apply {
            addAll(buildStepperPayloads(error.pageModel, true))
        }
    }

    override fun mapRefreshPage(
        request: DineSuborderCartActionRequest.RefreshPage,
        cartPageModel: DineSuborderCartPageModel
    ): List<RvListUpdate> {
        // Without item ids there is nothing to refresh, so no loader is added either.
        val itemIds = request.itemIds ?: return emptyList()
        var startIndex = unsetIndex
        var endIndex = unsetIndex

        var loaderSpotted = false

        // Records the first and last rows whose id is in itemIds, and whether a loader row already
        // exists anywhere.
        cartPageModel.rvItems.forEachIndexed { index, rvItem ->
            if (rvItem is ZDineLoaderData) {
                loaderSpotted = true
            }

            if (rvItem is Identifiable && rvItem.id in itemIds) {
                if (startIndex == unsetIndex) {
                    startIndex = index
                }
                endIndex = index
            }
        }

        return arrayListOf<RvListUpdate>().apply {
            if (startIndex != unsetIndex && endIndex != unsetIndex) {
                // Measures the rows about to be removed; a height of zero or less falls back to
                // size_40.
                val itemHeight = loaderHeightProvider.getLoaderHeight(startIndex, endIndex)
                val loaderSize = if (itemHeight > 0) itemHeight else
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                val loaderItem = ZDineLoaderData(loaderSize)

                // Removes the whole span from the first to the last match, non-matching rows
                // between them included; for example, matches at 2 and 5 give RemoveRange(2, 4).
                add(RvListUpdate.RemoveRange(startIndex, endIndex - startIndex + 1))

                // When a loader already exists, the rows are removed and no second loader is
                // added.
                if (!loaderSpotted) {
                    loaderSpotted = true
                    add(RvListUpdate.Add(startIndex, loaderItem))
                }
            }

            // When no loader is present yet, one is appended
            // at the end of the list.
            if (!loaderSpotted) {
                val loaderItem = ZDineLoaderData(ResourceUtils.getDimensionPixelSize(R.dimen.size_100))
                // Inserting at rvItems.size appends; this runs only when no row matched and no
                // loader existed.
                add(RvListUpdate.Add(cartPageModel.rvItems.size, loaderItem))
            }
        }
    }

    /**
     * An added item always keeps its row, even at quantity 0.
     */
    override fun mapAddItem(
        request: DineSuborderCartActionRequest.AddItem,
        sharedModel: DineSuborderCartRepoImpl
    ): ArrayList<RvListUpdate> {
        return buildItemUpdates(request.orderItem, request.pageModel, sharedModel, true)
    }

    /**
     * An updated item loses its row at quantity 0 unless it is marked always shown on checkout.
     */
    override fun mapUpdateItem(
        request: DineSuborderCartActionRequest.UpdateItem,
        sharedModel: DineSuborderCartRepoImpl
    ): ArrayList<RvListUpdate> {
        return buildItemUpdates(request.orderItem, request.pageModel, sharedModel, false)
    }

    /**
     * Disables stepper taps on every order-item row while the order is being placed.
     */
    override fun mapPlaceOrderButtonTap(
        request: DineSuborderCartActionRequest.PlaceOrderButtonTap
    ): ArrayList<RvListUpdate> {
        return arrayListOf<RvListUpdate>().apply {
            addAll(buildStepperPayloads(request.pageModel, false))
        }
    }

    override fun mapSpecialInstructionsChange(
        request: DineSuborderCartActionRequest.SpecialInstructionsChange
    ): ArrayList<RvListUpdate> {
        return arrayListOf<RvListUpdate>().apply {
            // Changes each special-instructions row in place and emits an Update at its index; a
            // null page model or list yields no updates.
            request.pageModel?.rvItems?.forEachIndexed { index, rvItem ->
                if (rvItem is CartSpecialInstructionsData) {
                    rvItem.specialIntruction = request.specialCookingInstructions
                    add(RvListUpdate.Update(index, rvItem))
                }
            }
        }
    }

    override fun mapSingleSelectOption(
        request: DineSuborderCartActionRequest.SingleSelectOption
    ) : ArrayList<RvListUpdate> {
        val result = arrayListOf<RvListUpdate>()
        // Read before selectedPos is overwritten below, so the deselect payload targets the old
        // option.
        val prevSelectedPos = request.selectData.selectedPos
        val newSelectedPos = request.optionPos

        // options null check
        request.selectData.options ?: return result

        // selectedPos changes even when the lookups below fail and no payloads come out.
        request.selectData.selectedPos = newSelectedPos

        // If either position yields no DineButtonOptionsSingleSelectItemData, the result stays
        // empty.
        val prevData = ListUtils2.safeGet(prevSelectedPos, request.selectData.options) as? DineButtonOptionsSingleSelectItemData ?: return result
        val newData = ListUtils2.safeGet(newSelectedPos, request.selectData.options) as? DineButtonOptionsSingleSelectItemData ?: return result

        // Rebuilds the option from its ButtonData with selection off; without ButtonData the old
        // item is sent unchanged.
        val prevDataUpdated = (prevData.networkData as? ButtonData)?.let {
            DineButtonOptionsSingleSelectItemData.toOption(prevSelectedPos, it, isSelected = false)
        } ?: prevData

        val newDataUpdated = (newData.networkData as? ButtonData)?.let {
            DineButtonOptionsSingleSelectItemData.toOption(newSelectedPos, it, isSelected = true)
        } ?: newData

        // Both payloads go to the same section row, deselect first and select second; when both
        // positions are equal, that option gets both, the selected one last.
        result.add(RvListUpdate.Payload(request.sectionPos, DineButtonOptionsSingleSelectData.UpdateOptionData(prevSelectedPos, prevDataUpdated)))
        result.add(RvListUpdate.Payload(request.sectionPos, DineButtonOptionsSingleSelectData.UpdateOptionData(newSelectedPos, newDataUpdated)))

        return result
    }

    private fun buildItemUpdates(
        item: OrderItem,
        model: DineSuborderCartPageModel?,
        impl: DineSuborderCartRepoImpl,
        isItemAdded: Boolean
    ): ArrayList<RvListUpdate> {

        val result = arrayListOf<RvListUpdate>()

        // Only the curator's orderItem is used; it is copied into the existing row.
        val newItemData = curator.mapOrderItem(item, impl)
        // Removals are held back and appended after all Updates, so a Remove cannot shift the
        // indices of Updates that follow it.
        val deletedItems = ArrayList<RvListUpdate>()

        var replaced = false

        model?.rvItems?.forEachIndexed { index, rvItem ->
            if (rvItem is CartOrderItemData) {
                // Every order-item row gets an Update, so the matched row receives a second
                // operation below.
                result.add(RvListUpdate.Update(index, rvItem))

                // Only the first row that MenuCartHelper counts as equal is replaced.
                if (!replaced) {
                    val isSameItem = MenuCartHelper.areOrderItemsEqual(
                        newItemData.orderItem, rvItem.orderItem
                    )

                    if (isSameItem) {
                        replaced = true
                        rvItem.orderItem = newItemData.orderItem

                        // For example, an update to quantity 0 with isAlways_show_on_checkout
                        // false yields Remove(index) instead of an Update.
                        if (isItemAdded || newItemData.orderItem.quantity != 0 || newItemData.orderItem.isAlways_show_on_checkout)
                            result.add(RvListUpdate.Update(index, rvItem))
                        else
                            deletedItems.add(RvListUpdate.Remove(index))
                    }
                }
            }
        }

        // Order mean deleted items in the last
        result.addAll(deletedItems)

        return result
    }

    companion object {
        /**
         * Emits one stepper payload per order-item row, and nothing for other rows or a null
         * model.
         */
        fun buildStepperPayloads(
            model: DineSuborderCartPageModel?,
            isEnabled: Boolean
        ): ArrayList<RvListUpdate> {
            return arrayListOf<RvListUpdate>().apply {
                val payload = if (isEnabled) CartOrderItemData.EnableStepperTapPayload else {
                    CartOrderItemData.DisableStepperTapPayload
                }

                model?.rvItems?.forEachIndexed { index, rvItem ->
                    when (rvItem) {
                        is CartOrderItemData -> {
                            val payloadBundle = RvListUpdate.Payload(index, payload)
                            add(payloadBundle)
                        }
                    }
                }
            }
        }
    }
}
