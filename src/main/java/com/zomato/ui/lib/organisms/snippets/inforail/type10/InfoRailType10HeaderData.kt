/*
 * Gson-mapped header holding a title and a selected flag.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class InfoRailType10HeaderData(
    @Expose @SerializedName("title") val titleData: TextData?,
    @Expose @SerializedName("is_selected") val isSelected: Boolean? = false
):Serializable
