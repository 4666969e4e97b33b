/*
 * Carries HTML display limits parsed from JSON: tags to exclude and a maximum line count. Either
 * field stays null when its key is absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HtmlConfig(
    @Expose @SerializedName("exclude_tags") val tagsToExclude: List<String>?,
    @Expose @SerializedName("max_lines") val maxLines: Int?
) : Serializable
