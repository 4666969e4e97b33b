package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A row of option buttons of which one is selected; selectedPos is the selected option's index
 * and loadingTitle shows while a choice is being applied.
 */
data class DineButtonOptionsSingleSelectSection(
    @SerializedName("type")
    @Expose
    override val type: String? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("loading_title")
    @Expose
    val loadingTitle: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("options")
    @Expose
    val options: List<ButtonData?>? = null,
    @SerializedName("selected_pos")
    @Expose
    var selectedPos: Int? = null,
) : DinePageSection, Serializable
