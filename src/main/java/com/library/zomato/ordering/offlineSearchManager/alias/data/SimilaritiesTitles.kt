/*
 * Gson model of the singular and plural title texts, read from singular_title and plural_title,
 * either of which may be null.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class SimilaritiesTitles(
        @Expose @SerializedName("singular_title") val singularTestData: TextData?,
        @Expose @SerializedName("plural_title") val pluralTextData: TextData?): Serializable
