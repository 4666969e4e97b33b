package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the results of a rewards page into adapter rows; an empty list when there are none or no
 * snippet builder is registered.
 */
class ReferralScratchCardCurator : SnippetRvDataMapper {
    override fun mapSnippets(snippetList: List<SnippetResponseData>?): List<UniversalRvData> =
        AnalyticsProvider.get()?.buildSnippetRvData(
            snippetList?.let { ArrayList(it) }, false, null, null, null, false, null, null, null
        ) ?: emptyList()
}
