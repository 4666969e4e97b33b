/*
 * Models an action snippet that is read from JSON through Gson, with button items and a title,
 * plus a layout configuration.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ActionSnippetType3Data(
    @SerializedName("button_data") @Expose val buttonItems: ButtonItems? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    var layoutConfigData: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData, HasTitleData
