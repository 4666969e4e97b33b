/*
 * Describes the snippet's middle section: a title, an end icon read from the suffix_icon key, an
 * expansion flag and a list of type-1 multiline text items, all optional.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import java.io.Serializable
import java.util.ArrayList

/**
 * isExpanded is the only var here, so the expansion flag can be changed after parsing while other
 * fields stay fixed.
 */
data class MidContainer(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("suffix_icon")
    @Expose
    val endIcon: IconData? = null,
    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Int? = null,
    @SerializedName("items")
    @Expose
    val textList: ArrayList<MultilineTextSnippetDataType1>? = null
) : Serializable
