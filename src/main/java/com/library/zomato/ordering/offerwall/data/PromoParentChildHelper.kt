/*
 * Mutable, serializable record pairing one parent snippet with counters for its children and
 * fetched info, plus a savings value and child index.
 */
package com.library.zomato.ordering.offerwall.data

import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class PromoParentChildHelper(
    val parent: SnippetResponseData? = null,
    var parentId: String? = null,
    var additionalInfoFetchedCount: Int? = null,
    val childCount: Int? = null,
    var maxSavingsValue: Double? = null,
    var maxSavingsChildIndex: Int? = null,
    var childrenProcessed: Boolean? = null,
) : Serializable
