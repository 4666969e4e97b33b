package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Header data of one tab, kept apart from the snippets the tab shows. Callers read [data] as the
 * tab's sub-tab provider.
 */
class TabSnippetItemTabData(
    @SerializedName("data") @Expose val data: Any? = null
) : Serializable
