/*
 * Wraps one nested snippet response as snippet data. Gson reads it from the data key, and it stays
 * null when that key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class HeaderSnippetDataType8(
    @Expose @SerializedName("data") val data: SnippetResponseData? = null
) : BaseSnippetData()
