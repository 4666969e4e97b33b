/*
 * Gson-mapped nutrition and customization info for a menu item: calorific values, tags, calorie
 * text, allergens and a flag for showing nutrition on the menu, plus UI-only button and icon
 * fields; Serializable so it can be passed in bundles.
 */
package com.library.zomato.ordering.menucart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class AdditionalInfoData(
    @Expose
    @SerializedName("calorific_value")
    val calorificValues: List<CalorificValue>?,
    @Expose
    @SerializedName("customization_tags")
    val customizationTags: List<String>?,
    @Expose
    @SerializedName("calorific_text")
    var calorificText: TextData?,
    @Expose
    @SerializedName("should_show_nutritional_data_on_menu")
    val shouldShowOnMenu: Boolean?,
    @Expose
    @SerializedName("allergens_info")
    val allergenInfo: TextData?,
    var buttonData: ButtonData? = null,
    var expandedIcon: IconData? = null,
    var collapsedIcon: IconData? = null
) : Serializable
