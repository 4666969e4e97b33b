/*
 * Print settings parsed from JSON into nested data classes, so equals, hashCode and copy compare
 * and clone by value at every level. Every nested class also implements Serializable, because the
 * outer class holds them in its fields.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The print settings snippet: a title and one card per setting. A card's right section is either
 * a stepper ("stepper") showing the current value, or a choice of two ("selection").
 */
data class PrintSettingData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("setting") val setting: List<SettingData>? = null
) : UniversalRvData, Serializable {

    /**
     * sectionType is a plain String. A value the client does not know still parses; it is just
     * kept as text.
     */
    data class SettingData(
        @Expose @SerializedName("setting_title") val settingTitle: TextData? = null,
        @Expose @SerializedName("setting_subtitle") val settingSubTitle: TextData? = null,
        @Expose @SerializedName("section_type") val sectionType: String? = null,
        @Expose @SerializedName("right_section") val rightSection: RightSectionData? = null
    ) : Serializable {

        /**
         * type chooses the form. currentValue is read for "stepper" and choices for "selection",
         * and the other field can stay null.
         */
        data class RightSectionData(
            @Expose @SerializedName("type") val type: String? = null,
            @Expose @SerializedName("current_value") val currentValue: TextData? = null,
            @Expose @SerializedName("choices") val choices: List<ChoiceData>? = null
        ) : Serializable {

            /**
             * One option of a selection. choiceType is a free String, not an enum, so new values
             * from the server still deserialize.
             */
            data class ChoiceData(
                @Expose @SerializedName("image") val image: ImageData? = null,
                @Expose @SerializedName("text") val text: TextData? = null,
                @Expose @SerializedName("choice_type") val choiceType: String? = null
            ) : Serializable
        }
    }
}
