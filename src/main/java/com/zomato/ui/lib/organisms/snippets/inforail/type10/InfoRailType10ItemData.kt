/*
 * Pairs a header with its content for one entry of the rail, read by Gson from the "header" and
 * "data" keys.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Both parts are nullable, so an entry may lack either one when the JSON omits it.
 */
data class InfoRailType10ItemData(
    @Expose @SerializedName("header") val header: InfoRailType10HeaderData?,
    @Expose @SerializedName("data") val data: InfoRailType10ChildItem?,
) : BaseSnippetData(), Marker2, UniversalRvData
