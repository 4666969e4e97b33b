/*
 * Gson model for an item's nutrition panel. The calorie tag is read from either the calorie or the
 * calories key, and every field stays null when it is missing from the JSON.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.molecules.TextImageTagData
import java.io.Serializable

data class NutritionData(
    @SerializedName(
        value = "calorie",
        alternate = ["calories"]
    ) @Expose val calorie: TextImageTagData? = null,
    @SerializedName(
        value = "nutrients"
    ) @Expose val nutrients: List<NutrientsData>? = null,
    @SerializedName("disclaimer_text") @Expose val disclaimerText: TextData? = null
): Serializable
