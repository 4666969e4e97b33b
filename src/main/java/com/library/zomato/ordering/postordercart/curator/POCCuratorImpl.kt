/*
 * Implements POCCurator by passing the list, null included, straight to CurationHelper.curate, so
 * the returned items depend entirely on that helper's rules.
 */
package com.library.zomato.ordering.postordercart.curator

import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

class POCCuratorImpl : POCCurator {
    override fun curateItems(items: List<SnippetResponseData>?): List<UniversalRvData> {
        return CurationHelper.curate(items)
    }
}
