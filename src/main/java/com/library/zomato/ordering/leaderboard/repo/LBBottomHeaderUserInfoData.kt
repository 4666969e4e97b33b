/*
 * Holds the title text and checkbox model for the leaderboard's bottom header, read by Gson from
 * the "title" and "checkbox" JSON keys.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class LBBottomHeaderUserInfoData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("checkbox") val checkBoxdata: CheckBoxData? = null,
): Serializable
