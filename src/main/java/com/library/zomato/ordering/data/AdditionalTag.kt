/*
 * Pairs a tag slug with its styled title; both are optional and read from the keys slug and title.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class AdditionalTag(
    @SerializedName("slug")
    @Expose
    val slug: String? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null
): Serializable {
    /**
     * Prints both fields, and an absent one shows as null.
     */
    override fun toString(): String {
        return "AdditionalTag(slug=$slug, title=$title)"
    }
}
