package com.zomato.gamification

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the snippets of a gamification response into list items.
 */
interface GamificationCurator : SnippetCurator {
    /**
     * A null list gives an empty one.
     */
    fun curate(snippets: List<SnippetResponseData>?): List<UniversalRvData>

    fun curateData(snippets: List<SnippetResponseData>): List<UniversalRvData>
}
