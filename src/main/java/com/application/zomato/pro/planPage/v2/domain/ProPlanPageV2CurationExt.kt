package com.application.zomato.pro.planPage.v2.domain

import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Curates a tab's snippets into list items for insertion after the tab snippet; a null list gives
 * an empty one.
 */
fun List<SnippetResponseData>?.addInstruction(
    customCurator: ((SnippetResponseData) -> List<UniversalRvData>)?
): ArrayList<UniversalRvData> = CurationHelper.curateSnippetList(this, customCurator)
