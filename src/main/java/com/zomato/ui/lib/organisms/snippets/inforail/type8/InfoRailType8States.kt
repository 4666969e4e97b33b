/*
 * Pairs a state type string with that state's content; both are nullable and read from JSON by
 * Gson.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InfoRailType8States(
        @Expose
        @SerializedName("type")
        val type: String? = null,
        @Expose
        @SerializedName("data")
        val infoRailType8SnippetStateData: InfoRailType8SnippetStateData? = null) : Serializable
