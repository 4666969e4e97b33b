/*
 * Turns a list of typed auto-suggest items into list entries. curate maps each item by its type
 * string to the matching renderer data, in input order, then appends the footer from
 * ASAditionalInfo. transform runs curate and keeps only the entries that are UniversalRvData,
 * dropping everything else.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.android.zcommons.genericlisting.utils.DataCurator
import com.zomato.android.zcommons.genericlisting.utils.ListingCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoSuggestActionButtonCard
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.renderers.AutoSuggestDeeplinkRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestResRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestTextRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionSectionHeaderRenderer
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.android.zcommons.search.renderers.SeparatorRenderer
import com.zomato.ui.lib.snippets.SnippetResponseData

class AutoSuggestCurator : DataCurator<List<AutoSuggestData.TypeData>>, ListingCurator<List<AutoSuggestData.TypeData>> {
    /** The curated rows as list items (the tabs screen's blank state). */
    override fun transform(data: List<AutoSuggestData.TypeData>, addInfoObj: Any?): List<UniversalRvData> =
        curate(data, addInfoObj).filterIsInstance<UniversalRvData>()

    override fun curate(data: List<AutoSuggestData.TypeData>, addInfoObj: Any?): ArrayList<Any> {
        val dataList: ArrayList<Any> = ArrayList()
        // Anything other than an ASAditionalInfo yields no additional info and so no footer.
        val addInfo = addInfoObj as? ASAditionalInfo
        val footerData = addInfo?.footerData
        // Precondition: each item's data is the card class matching its type string. A type
        // outside the listed ones adds no entry. Only the generic card also receives the
        // additional info and its own id.
        data.forEach { item ->
            when(item.type) {
                "recommended_searches" -> dataList.add(RecommendedSearchViewRenderer.Data(item.data as AutoSuggestData.RecommendedSearchData))
                "autosuggest_generic_card" -> dataList.add(AutoSuggestionGenericRenderer.Data(
                    item.data as AutoSuggestData.GenericCard, addInfoObj as? ASAditionalInfo,
                    (item.data as AutoSuggestData.GenericCard).id))
                "autosuggest_res_card" -> dataList.add(AutoSuggestResRenderer.Data(item.data as AutoSuggestData.ResCard))
                "autosuggest_deeplink_card" -> dataList.add(AutoSuggestDeeplinkRenderer.Data(item.data as AutoSuggestData.DeeplinkCard))
                "autosuggest_action_button_card" -> dataList.add(item.data as AutoSuggestActionButtonCard)
                "text_card" -> dataList.add(AutoSuggestTextRenderer.Data(item.data as AutoSuggestData.TextCard))
                "" -> {
                    // Data that is not a SnippetResponseData adds nothing; otherwise whatever rows
                    // CurationHelper returns for the single snippet are all added.
                    val snippet = item.data as? SnippetResponseData
                    if (snippet != null) dataList.addAll(CurationHelper.curateSnippets(listOf(snippet)))
                }
                "section_header" -> dataList.add(AutoSuggestionSectionHeaderRenderer.Data(item.data as AutoSuggestData.SectionHeaderCard))
                "separator" -> dataList.add(SeparatorRenderer.Data())
            }
        }
        // The footer goes after every item, framed by its optional separators. With both present,
        // three entries are appended: top separator, footer, bottom separator. With neither, just
        // the footer is added.
        if (footerData != null) {
            if (footerData.footerData?.topSeparator != null) dataList.add(footerData.footerData?.topSeparator!!)
            dataList.add(footerData)
            if (footerData.footerData?.bottomSeparator != null) dataList.add(footerData.footerData?.bottomSeparator!!)
        }
        return dataList
    }
}
