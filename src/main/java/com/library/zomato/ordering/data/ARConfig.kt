/*
 * Holds the AR settings that Gson reads from JSON, with each of the five nested sections mapped
 * from its snake_case key and left null when that key is absent. The class is Serializable, and
 * its toString names every section.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ARConfig(
    @SerializedName("fab_config")
    @Expose
    val fabConfig: ArFabConfig? = null,

    @SerializedName("ar_screen_config")
    @Expose
    val arScreenConfig: ArScreenConfig? = null,

    @SerializedName("popup_images")
    @Expose
    val popupImages: PopupData? = null,

    @SerializedName("intro_sheet_config")
    @Expose
    val introSheetConfig: IntroSheetConfig? = null,

    @SerializedName("education_tooltip")
    @Expose
    val educationTooltip: EducationTooltipData? = null
    ) : Serializable {
    /**
     * Lists the sections in declaration order, and a missing section prints as null.
     */
    override fun toString(): String {
        return "ARConfig(fabConfig=$fabConfig, arScreenConfig=$arScreenConfig, popupImages=$popupImages," +
                " introSheetConfig=$introSheetConfig, educationTooltip=$educationTooltip)"
    }
}
