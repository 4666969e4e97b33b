/*
 * Carries an item selection action: header text and string API parameters, parsed from the JSON
 * keys "header" and "params" into properties with different names.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ItemSelectionV2ChatAction(
    @Expose @SerializedName("header") val pageHeader: TextData?,
    @Expose @SerializedName("params") val apiParams: HashMap<String, String>?,
) : Serializable
