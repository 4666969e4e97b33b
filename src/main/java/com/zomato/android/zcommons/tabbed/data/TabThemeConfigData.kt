/*
 * Pairs a tab theme type with its colour data. Gson reads it through TabThemeDeserializer instead
 * of plain field mapping, and THEME_TYPE names the JSON key for the type.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.utils.TabThemeDeserializer
import java.io.Serializable

@JsonAdapter(TabThemeDeserializer::class)
data class TabThemeConfigData(
    @Expose
    @SerializedName(THEME_TYPE)
    val themeType: String? = null,

    @Expose
    @SerializedName("data")
    val data: TabThemeData? = null
) : Serializable {
    companion object {
        const val THEME_TYPE = "theme_type"
    }

    override fun toString(): String {
        return "TabThemeConfigData(themeType=$themeType, data=$data)"
    }
}
