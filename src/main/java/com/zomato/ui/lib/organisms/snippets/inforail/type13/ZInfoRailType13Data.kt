/*
 * Holds the data for ZInfoRailType13: snippetData is the list Gson reads from the JSON key
 * snippets, while snippets holds the converted UniversalRvData items that the view actually
 * renders.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class ZInfoRailType13Data(
    @SerializedName("snippets")
    @Expose
    val snippetData: List<SnippetResponseData>? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var snippets: List<UniversalRvData>? = null
): BaseSnippetData(), LayoutConfigHolder, UniversalRvData
