/*
 * Builds recycler updates for tip, sub-order and refresh actions by scanning the page model's row
 * list and emitting positional changes. Tip methods also write new values into the matching
 * CartTipData rows before emitting payloads, so the model and the views agree. Sub-order expansion
 * removes the rows tagged with that sub-order's id, then asks the curator for fresh section rows
 * and inserts them after the header. Refresh swaps the affected rows for a loader sized by
 * LoaderHeightProvider and records which sub-order headers are expanded.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import com.application.zomato.R
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.library.zomato.ordering.dine.commons.DineCheckoutCartUserSuborders
import com.library.zomato.ordering.dine.commons.DineSubOrderSection
import com.library.zomato.ordering.dine.commons.cart.LoaderHeightProvider
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.utils.RvListUpdate
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import java.math.BigDecimal
import java.util.Locale

class DineCheckoutCartPayloadGeneratorImpl(
    private val curator: DineCheckoutCartCurator,
    private val loaderHeightProvider: LoaderHeightProvider,
) : DineCheckoutCartPayloadGenerator {

    /**
     * Sentinel for "no matching row found yet"; real adapter indices are never negative.
     */
    private val unsetIndex = -1

    companion object {
        /**
         * Collects Remove updates for rows carrying the sub-order's id: section headers whose
         * networkData is a DineSubOrderSection, and other Identifiable rows except headers and
         * separators. The tapped header's own networkData is DineCheckoutCartUserSuborders, so it
         * is not removed.
         */
        private fun findSuborderItemPositions(
            suborders: DineCheckoutCartUserSuborders,
            model: DineCheckoutCartPageModel,
        ): ArrayList<RvListUpdate> {
            val list = ArrayList<RvListUpdate>()
            // Walks from the end so the removes come out in descending index order; applied in
            // turn, each removal leaves the indices still to come unchanged.
            for (i in model.rvItems.size - 1 downTo 0) {
                // Rows that are not UniversalRvData are skipped.
                val rvItem = ListUtils2.safeGet(i, model.rvItems) as? UniversalRvData ?: continue
                if (rvItem is ZDineMenuSubOrderHeaderData) {
                    val networkData = rvItem.networkData
                    if (networkData is DineSubOrderSection && rvItem.id != null && rvItem.id == suborders.id) {
                        list.add(RvListUpdate.Remove(i))
                    }
                }

                if (rvItem is Identifiable && rvItem !is ZDineMenuSubOrderHeaderData && rvItem !is SeparatorItemData) {
                    if (rvItem.id != null && rvItem.id == suborders.id) {
                        list.add(RvListUpdate.Remove(i))
                    }
                }
            }
            return list
        }
    }

    /**
     * Resets every tip row: zero total and no total text in the model, then a zero-total payload
     * and an unhighlight-all payload for that row.
     */
    override fun getTipTotalUpdates(
        request: DineCheckoutCartAction.ClearTipAction,
        cartPageModel: DineCheckoutCartPageModel,
    ): ArrayList<RvListUpdate> {
        val list = ArrayList<RvListUpdate>()
        cartPageModel.rvItems.forEachIndexed { index, universalRvData ->
            if (universalRvData is CartTipData) {
                universalRvData.total = BigDecimal.ZERO
                universalRvData.totalText = null
                val rvPayload1 = CartTipData.CartTipPayload.UpdateTipTotalPayload(BigDecimal.ZERO)
                list.add(RvListUpdate.PayloadChange(index, rvPayload1))

                val rvPayload2 = CartTipData.CartTipPayload.UnhighlightTipPayload(true)
                list.add(RvListUpdate.PayloadChange(index, rvPayload2))
            }
        }
        return list
    }

    override fun getTipHighlightUpdates(
        request: DineCheckoutCartAction.SelectTipAction,
        cartPageModel: DineCheckoutCartPageModel,
    ): ArrayList<RvListUpdate> {
        val list = ArrayList<RvListUpdate>()
        cartPageModel.rvItems.forEachIndexed { index, universalRvData ->
            if (universalRvData is CartTipData) {
                // The chosen pill index is stored on the model so a later rebind shows the same
                // selection.
                universalRvData.highlightPillIndex = request.pillIndex
                // A null total text is sent as an empty string.
                list.add(RvListUpdate.PayloadChange(index, CartTipData.CartTipPayload.UpdateTipTotalTextPayload(request.tipTotalText ?: "")))
                // Unhighlight is emitted before highlight so any previously selected pill is
                // cleared before the new pill gets its two colours.
                list.add(RvListUpdate.PayloadChange(index, CartTipData.CartTipPayload.UnhighlightTipPayload(true)))
                list.add(RvListUpdate.PayloadChange(index, CartTipData.CartTipPayload.HighlightTipPayload(request.pillIndex,
                    ZColorData.create(null, colorRes = R.color.sushi_red_400), ZColorData.create(null, colorRes = R.color.sushi_white))))
            }
        }
        return list
    }

    /**
     * Emits nothing when the action has no tip config.
     */
    override fun getTipTextUpdates(
        request: DineCheckoutCartAction.AddTipAction,
        cartPageModel: DineCheckoutCartPageModel,
    ): ArrayList<RvListUpdate> {
        val list = ArrayList<RvListUpdate>()
        val tipConfig = request.tipConfig

        cartPageModel.rvItems.forEachIndexed { index, universalRvData ->
            if (universalRvData is CartTipData && tipConfig != null) {
                // Going through the Double's string form keeps its decimal value, so 20.5 becomes
                // BigDecimal 20.5; a null amount gives zero.
                universalRvData.total = tipConfig.currentTipAmount?.toString()?.toBigDecimal() ?: BigDecimal.ZERO
                val finalTotal = ZUtil.getPriceString(
                    tipConfig.currency ?: "",
                    tipConfig.currentTipAmount ?: 0.0,
                    tipConfig.currencyAffix?.lowercase(Locale.getDefault()) == "suffix"
                )
                list.add(RvListUpdate.PayloadChange(index, CartTipData.CartTipPayload.UpdateTipTotalTextPayload(finalTotal)))
            }
        }
        return list
    }

    override fun getSuborderUpdates(
        request: DineCheckoutCartAction.SubOrderHeaderSelectAction,
        currentPageModel: DineCheckoutCartPageModel,
    ): List<RvListUpdate> {
        val vData = request.headerData
        var adapterPosition = request.position
        val item = vData.networkData
        // Headers whose networkData is not DineCheckoutCartUserSuborders yield no updates.
        val suborders = item as? DineCheckoutCartUserSuborders ?: return emptyList()

        // Collapsing only removes the sub-order's rows. Expanding first removes any that already
        // exist, so rows are not duplicated, and then inserts the rebuilt ones.
        return if (request.shouldCollapse) {
            findSuborderItemPositions(suborders, currentPageModel)
        } else {
            val list = ArrayList<RvListUpdate>()
            val id = suborders.id
            val sectionList = suborders.subOrderSection ?: emptyList<DineSubOrderSection>()
            val payloadList = ArrayList<UniversalRvData>()
            list.addAll(findSuborderItemPositions(suborders, currentPageModel))
            payloadList.addAll(curator.buildSubOrderSections(id, sectionList))
            // The new rows go right below the header, so a header at position 4 produces InsertAll
            // at 5; a null section list still yields whatever rows the curator builds for it.
            list.add(RvListUpdate.InsertAll(++adapterPosition, payloadList))
            list
        }
    }

    override fun getLoaderAndExpansionUpdates(
        request: DineCheckoutCartAction.RefreshCartAction,
        cartPageModel: DineCheckoutCartPageModel,
    ): Pair<List<RvListUpdate>, Map<String, Boolean>> {
        // Ids of the rows being refreshed.
        val list = request.ids
        val list2 = ArrayList<RvListUpdate>()

        var minIndex = unsetIndex
        var maxIndex = unsetIndex
        var hasLoader = false

        cartPageModel.rvItems.forEachIndexed { index, item ->
            if (item is ZDineLoaderData) hasLoader = true
            if (item is Identifiable) {
                val id = item.id
                // Tracks the first and last positions of rows whose id is requested.
                if (id != null && list.contains(id)) {
                    if (minIndex == unsetIndex) minIndex = index
                    maxIndex = index
                }
            }
        }

        if (minIndex != unsetIndex && maxIndex != unsetIndex) {
            val loaderHeight = loaderHeightProvider.getLoaderHeight(minIndex, maxIndex)
            // A non-positive measured height falls back to the size_40 dimension.
            val height = if (loaderHeight <= 0) ResourceUtils.getDimensionPixelSize(R.dimen.size_40) else loaderHeight

            val loaderData = ZDineLoaderData(height)
            // Removes the whole span, including unrequested rows that lie between matches: matches
            // at 3 and 7 give RemoveRange(3, 5), removing rows 3 to 7.
            list2.add(RvListUpdate.RemoveRange(minIndex, maxIndex - minIndex + 1))

            // Only one loader is inserted; if the list already holds one, the span is removed
            // without adding another.
            if (!hasLoader) {
                list2.add(RvListUpdate.Insert(minIndex, loaderData))
                hasLoader = true
            }
        }

        // When no requested row was found and no loader exists, a size_200 loader is appended
        // after the last row.
        if (!hasLoader) {
            val loaderData = ZDineLoaderData(ResourceUtils.getDimensionPixelSize(R.dimen.size_200))
            list2.add(RvListUpdate.Insert(cartPageModel.rvItems.size, loaderData))
        }

        val expansionMap = HashMap<String, Boolean>()
        // Only headers backed by DineCheckoutCartUserSuborders and having a non-null id are
        // recorded, so their expanded state can be restored after the refresh.
        cartPageModel.rvItems.filterIsInstance<ZDineMenuSubOrderHeaderData>()
            .filter { it.networkData is DineCheckoutCartUserSuborders }
            .forEach { expissionData ->
                expissionData.id?.let { expansionMap[it] = expissionData.isExpanded }
            }

        return Pair(list2, expansionMap)
    }
}
