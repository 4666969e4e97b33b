package com.zomato.ui.atomiclib.data.radiobutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Gson model of a radio button whose subtitle carries a value text; isDefaultSelected is the
 * selection it starts with.
 */
open class RadioButton2Data(
    @SerializedName("is_default_selected") @Expose val isDefaultSelected: Boolean? = null,
    @SerializedName("subtitle") @Expose val subtitleData: RadioButton2SubtitleData? = null,
) : Serializable

/** The subtitle of a RadioButton2Data: the value text shown under the title. */
class RadioButton2SubtitleData(
    @SerializedName("value") @Expose val valueText: TextData? = null,
) : Serializable
