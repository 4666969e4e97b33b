/*
 * Describes one language option parsed by Gson from snake_case keys: its name and code, the bottom
 * sheet's title, button text, images and disclaimer, a country id, and a selection flag.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class LanguageData(
    @SerializedName("display_name") @Expose val displayName: String? = null,
    @SerializedName("display_code") @Expose val displayCode: String? = null,
    @SerializedName("bottom_sheet_title") @Expose val bottomSheetTitle: String? = null,
    @SerializedName("select_button_title") @Expose val selectButtonTitle: String? = null,
    @SerializedName("country_id") @Expose val countryId: Int? = null,
    @SerializedName("disclaimer") @Expose val disclaimerMessage: String? = null,
    @SerializedName("bottom_sheet_images") @Expose val bottomSheetImage: LanguageBottomSheetImage? = null,
    var isSelected: Boolean? = null
) : Serializable, UniversalRvData
