/*
 * Gson-mapped note with a required icon, an optional title and a background color that stays
 * mutable through BackgroundColorHolder.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * iconData has no default, so every Kotlin constructor call must supply one.
 */
class NoteData(
    @Expose @SerializedName("icon") val iconData: IconData,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
) : BackgroundColorHolder, Serializable
