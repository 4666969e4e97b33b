/*
 * Gson-mapped payload of a feature's know-more action, read from the JSON keys img_url, title and
 * details.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActionData(
    @Expose
    @SerializedName("img_url")
    val imgUrl: String?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("details")
    val details: List<String>?
) : Serializable
