/*
 * Maps a DinePaymentStatusPageData response onto the display models that
 * DinePaymentStatusPageModel holds, with one method for each part of the page. The repo calls all
 * three methods on every loaded result, so each of them handles a response in which its part is
 * missing. In that case the header and top block come back null and the list comes back empty. The
 * curator keeps no state between calls.
 */
package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.commons.DineGradientBannerSection
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.library.zomato.ordering.dine.commons.DinePaymentPendingUserSection
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerData
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.ZDinePaymentPendingSnippetData
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData
import com.library.zomato.ordering.dine.paymentStatus.data.ZDinePaymentStatusPageHeader
import com.library.zomato.ordering.dine.paymentStatus.data.ZDinePaymentStatusTopContainer
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns the page response into what the fragment draws: header, top block and list rows.
 */
class PageCurator {

    /**
     * Null without header data. The active orders state replaces the raw orders, so the title
     * shown is the selected order's.
     */
    fun curateHeader(pageData: DinePaymentStatusPageData, activeOrdersState: ActiveOrdersState?): ZDinePaymentStatusPageHeader? {
        // A missing header yields null, and the repo stores that null in place of the previous
        // header.
        val header = pageData.pageHeaderData ?: return null
        // showTooltip is true only when the response sends true, so a null and a false both hide
        // the tooltip.
        return ZDinePaymentStatusPageHeader(
            activeOrders = activeOrdersState,
            showTooltip = header.showTooltip == true,
            tooltipMessage = header.tooltipMessage,
            pageTitle = ZTextData.create(26, header.title)
        )
    }

    fun curateTopContainer(pageData: DinePaymentStatusPageData): ZDinePaymentStatusTopContainer? {
        // Each text is wrapped by ZTextData.create with the number passed there, and the image
        // goes through as is, along with any animation data it carries.
        val top = pageData.topContainerData ?: return null
        return ZDinePaymentStatusTopContainer(
            title = ZTextData.create(26, top.title),
            subtitle = ZTextData.create(23, top.subtitle),
            subtitle1 = ZTextData.create(13, top.subtitle1),
            subtitle2 = ZTextData.create(13, top.subtitle2),
            subtitle3 = ZTextData.create(13, top.subtitle3),
            image = top.image
        )
    }

    /** Sections of unknown types are left out. */
    fun curateItems(sections: List<DinePageSection>?): List<UniversalRvData> {
        // Rows keep the order of the sections, and a null or empty list gives an empty result.
        val rows = ArrayList<UniversalRvData>()
        sections?.forEach { section ->
            when (section) {
                is DineGradientBannerSection -> rows.add(ZDineGradientBannerData.fromNetworkData(section, true))
                is DinePaymentPendingUserSection -> rows.add(ZDinePaymentPendingSnippetData.fromNetworkData(section))
            }
        }
        // A new list is built on every call, so no two models share one list.
        return rows
    }
}
