/*
 * Holds the nutritional-info group template, one of the models the group template deserializer can
 * produce, and serves as a recycler view item via UniversalRvData. The response fills the
 * annotated fields, while currentlyExpanded carries no @SerializedName or @Expose and is left as
 * mutable in-app state.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class NutritionalInfoViewData(
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean?,
    @SerializedName("title") @Expose val titleData: TextData?,
    @SerializedName("top_container") @Expose val topContainer: TemplateTopContainer?,
    @SerializedName("bottom_container") @Expose val bottomContainer: TemplateBottomContainer?,
    @SerializedName("nutrition_snippet_position") @Expose val nutritionSnippetPosition : String? = null,
    var currentlyExpanded: Boolean = false,
    @SerializedName("button") @Expose val buttonData: ButtonData?,
    @SerializedName("suffix_icon_data") @Expose val suffixIconData: SuffixIconData? = null
) : UniversalRvData
