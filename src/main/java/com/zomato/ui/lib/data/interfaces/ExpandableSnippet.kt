/*
 * Contract for a snippet exposing whether it is expanded and a nullable list of its expanded
 * snippets.
 */
package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface ExpandableSnippet {
    val curatedExpandedSnippets: List<UniversalRvData>?
    val expanded: Boolean
}
