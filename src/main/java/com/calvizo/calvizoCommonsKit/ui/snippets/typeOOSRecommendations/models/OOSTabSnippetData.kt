/*
 * Holds the data for a tabbed snippet: the index of the chosen tab plus one renderer entry per
 * tab. Being UniversalRvData, the snippet can sit in a universal RecyclerView list.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.models

import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class OOSTabSnippetData (
    var selectedPosition: Int,
    val tabsData: List<OOSTabRendererData>,
    override var identificationData: IdentificationData? = null
): BaseSnippetData(), UniversalRvData {
    /**
     * Every field defaults to null, so a tab can be built with any subset of them.
     */
    data class OOSTabRendererData(
        val title: ZTextData? = null,
        val imageUrl: String? = null,
        val quantity: ZTextData? = null,
        val itemList: List<UniversalRvData>? = null,
        val productId: Int?=null
    ): Serializable
}
