package com.application.zomato.pro.planPage.v2.domain

import com.application.zomato.pro.planPage.v1.data.TabData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the plan page's snippets, with its tabs, into the rows the list shows.
 */
interface ProPlanPageV2Curator {
    fun curate(snippets: List<SnippetResponseData>?, tabsList: List<TabData>?): ArrayList<UniversalRvData>
}
