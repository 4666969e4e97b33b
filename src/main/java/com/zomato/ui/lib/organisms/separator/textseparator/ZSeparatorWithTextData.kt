/*
 * Gson-parsed row data for SeparatorWithTextView, carrying one nullable separator config under the
 * JSON key separator.
 */
package com.zomato.ui.lib.organisms.separator.textseparator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZSeparatorWithTextData(
    @SerializedName("separator")
    @Expose
    val separator : SnippetConfigSeparator?
) : UniversalRvData
