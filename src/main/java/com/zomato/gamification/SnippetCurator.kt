/*
 * Turns a snippet list into a new curated list of snippets.
 */
package com.zomato.gamification

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface SnippetCurator {
    fun curateSnippets(snippetList: List<UniversalRvData>): ArrayList<UniversalRvData>
}
