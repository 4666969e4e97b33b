/*
 * Holds the parsed data for one type-7 accordion snippet: its header, the child snippets read from
 * "items" and an "accordion_id" used as its id. The JSON-mapped fields have serialized names. The
 * last four properties have none; they hold state such as whether the accordion is open and which
 * expanded children are shown.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.ExpandableSnippet
import com.zomato.ui.lib.data.interfaces.ItemsProvider
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every property has a default, so an instance can be built from any subset of fields. Both fetch
 * flags, id, expanded and curatedExpandedSnippets are vars and can change after parsing.
 */
data class AccordionSnippetDataType7(
    @SerializedName("header_data")
    @Expose
    val headerData: AccordionType7HeaderData? = null,

    @SerializedName("items")
    @Expose
    override val items: List<SnippetResponseData>? = null,

    @SerializedName("accordion_id")
    @Expose
    override var id: String? = null,

    @SerializedName("should_fetch_additional_info")
    @Expose
    var shouldFetchAdditionalInfo: Boolean? = null,

    @SerializedName("is_additional_info_fetched")
    @Expose
    var isAdditionalInfoFetched: Boolean? = null,

    override var expanded: Boolean = false,

    override var curatedExpandedSnippets: List<UniversalRvData>? = null,

    val isCollapsible: Boolean = true,

    var castImageAsDrawable: Boolean = false
) : BaseSnippetData(), UniversalRvData, ExpandableSnippet, Identifiable, ItemsProvider
