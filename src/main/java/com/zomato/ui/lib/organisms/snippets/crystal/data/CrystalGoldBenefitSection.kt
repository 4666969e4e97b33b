/*
 * Gson model for a gold benefit block, made of a background color, a view pager payload holding
 * the benefits, and one action button.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data

import java.io.Serializable

/**
 * Each part stays null when its key is missing, and Java serialization works only if the nested
 * types are Serializable too.
 */
data class CrystalGoldBenefitSection(
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("benefits_data") @Expose val benefitsData: ViewPagerSnippetType1Data? = null,
        @SerializedName("action_button") @Expose val buttonData: ButtonData? = null
) : Serializable
