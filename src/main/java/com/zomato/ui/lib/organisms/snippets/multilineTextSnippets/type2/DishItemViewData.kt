/*
 * Carries one optional dish title, which Gson fills from the JSON key "title" and which can be
 * passed around as Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The title stays null when the "title" key is absent, so readers through HasTitleData must handle
 * a missing title.
 */
data class DishItemViewData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null
) : HasTitleData, Serializable
