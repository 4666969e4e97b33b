/*
 * Declares a two-method contract: one turns a typed list of snippet responses into adapter items
 * plus a string-and-int pair, and the other returns position-tagged items for a set of string
 * keys.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

interface TrBookingDataHelper {
    fun curateSnippets(type: String, rawList: List<SnippetResponseData>?): Pair<Pair<String, Int>, ArrayList<UniversalRvData>>
    fun filterItems(list: ArrayList<UniversalRvData>?, loadIndexes: Set<String>): ArrayList<Pair<Int, UniversalRvData>>
}
