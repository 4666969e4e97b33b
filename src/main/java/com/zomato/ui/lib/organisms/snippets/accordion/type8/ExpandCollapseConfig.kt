/*
 * Holds the expand/collapse state that Gson reads in; the accordion view treats a null isExpanded
 * as collapsed and changes isExpanded in place when toggled.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpandCollapseConfig(
    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = null,

    @SerializedName("expanded_data")
    @Expose
    val expandData: ExpandData? = null,

    @SerializedName("collapsed_data")
    @Expose
    val collapseData: ExpandData? = null
) : Serializable
