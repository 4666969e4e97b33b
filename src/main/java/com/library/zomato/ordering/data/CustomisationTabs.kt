/*
 * Describes one customisation tab read from JSON: its id, title, covered group ids and bottom
 * button, plus a mutable visited flag.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class CustomisationTabs(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("group_ids") @Expose val groupIds: List<String>? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    var isVisited: Boolean = false
): Serializable
