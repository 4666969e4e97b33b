package com.zomato.android.zcommons.search.data

import java.io.Serializable

/**
 * What the auto-suggest rows need besides their own data: the response version (the LITE layout
 * highlights the query in titles), the query typed, and the footer of the list.
 */
data class ASAditionalInfo(
    val version: Version?,
    val query: String?,
    val footerData: AutoSuggestFooterData?
) : Serializable
