/*
 * Carries the optional heading text and tag of an upper block, read from JSON by Gson;
 * MultilineType8View shows that block whenever this object is non-null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class MultilineType7TopContainer(
    @Expose
    @SerializedName("title")
    var title: TextData? = null,

    @Expose
    @SerializedName("tag")
    var tagData: TagData? = null
) : Serializable
