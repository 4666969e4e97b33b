/*
 * Builds the table review screen's list content from page data, and works out the rows to insert
 * or remove when a diner header is toggled. curate runs every tab through curateSections, and
 * buildActionBarStrip reads only floatingBar. getPayloadsForRequest rebuilds a diner's detail rows
 * from the header's network data on every call. So the count it removes matches the count it added
 * only while that data is unchanged. The class keeps no state apart from the row builder.
 */
package com.library.zomato.ordering.dine.tableReview.domain

import com.library.zomato.ordering.dine.commons.DineCheckoutCartUserSuborders
import com.library.zomato.ordering.dine.commons.DineGradientBannerSection
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryOrderCuratorImpl
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageModel
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One tab per network tab. A diner's section starts collapsed as its header row; tapping the
 * header adds or removes the diner's suborder, bill and invoice rows right below it, built as the
 * order history page builds them. The floating bar shows each item in its default state.
 */
class DineTableReviewCuratorImpl : DineTableReviewCurator {

    private val rowCurator = DineHistoryOrderCuratorImpl()

    /**
     * pageModel is not read here. A page with no tabs gives an empty list, so the pager shows no
     * pages.
     */
    override fun curate(pageData: DineTableReviewPageData, pageModel: DineTableReviewPageModel?): List<DineTableReviewPageTabData> =
        pageData.tabs?.map { tab ->
            DineTableReviewPageTabData(type = tab.type, title = tab.title, items = curateSections(tab.items))
        } ?: emptyList()

    private fun curateSections(sections: List<DinePageSection>?): List<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        // Sections of any other type add no row. Banners are built with true as the second
        // argument.
        sections?.forEachIndexed { index, section ->
            when (section) {
                is DineGradientBannerSection -> rows.add(ZDineGradientBannerData.fromNetworkData(section, true))
                is DineCheckoutCartUserSuborders -> rows.add(
                    ZDineMenuSubOrderHeaderData(
                        id = section.id,
                        networkData = section,
                        position = index,
                        isExpanded = false,
                        image = section.image,
                        bgColor = ZColorData.create(section.bgColor),
                        title = ZTextData.create(24, section.title),
                        subtitle = ZTextData.create(13, section.subtitle)
                    )
                )
            }
        }
        return rows
    }

    /**
     * Returns null when there is no floating bar. An item whose default state is missing from its
     * states map is dropped from items but kept in networkItems, so the two lists can differ in
     * length.
     */
    override fun buildActionBarStrip(pageData: DineTableReviewPageData): ZActionBarStripData? =
        pageData.floatingBar?.let { bar ->
            ZActionBarStripData(
                networkItems = bar.items?.filterNotNull(),
                items = bar.items?.mapNotNull { item -> item?.states?.get(item.defaultState)?.let { ZActionBarStripData.fromState(it) } },
                bgColor = ZColorData.create(bar.bgColor),
                borderColor = ZColorData.create(bar.borderColor),
                blurBackground = true,
                roundedBackground = true
            )
        }

    /**
     * Scrolling needs no change to the rows, so it gives no payloads.
     */
    override fun getPayloadsForRequest(
        request: DineTableReviewActionRequest.ApplyPayload,
        pageModel: DineTableReviewPageModel
    ): List<RvPayload> {
        // Only header updates change rows. ScrollToItem, a null header, and network data that is
        // not a diner's suborders all return no payloads.
        val update = request as? DineTableReviewActionRequest.UpdateSubOrderHeader ?: return emptyList()
        val header = update.header ?: return emptyList()
        val suborders = header.networkData as? DineCheckoutCartUserSuborders ?: return emptyList()
        val rows = ArrayList<UniversalRvData>()
        // Rows are rebuilt in a fixed order: each suborder, then the bill items, then the invoice
        // details.
        suborders.subOrderSection?.forEach { rows += rowCurator.curateSubOrder(it) }
        suborders.billItems?.let { rows += rowCurator.curateBillItems(it) }
        suborders.invoiceDetails?.let { rows += rowCurator.curateInvoiceDetails(it) }
        // A diner with no detail rows gives no payload, so tapping its header leaves the list as
        // it is.
        if (rows.isEmpty()) return emptyList()
        // When isExpanded is true the detail rows are removed, and otherwise they are added, in
        // both cases starting just below the header. For example, a header at position 2 with 5
        // detail rows removes or inserts 5 rows starting at position 3.
        return if (update.isExpanded) {
            listOf(RvPayload.ItemsRemoved(update.position + 1, rows.size))
        } else {
            listOf(RvPayload.ItemsAdded(update.position + 1, rows))
        }
    }
}
