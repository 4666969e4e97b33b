package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The "group_template_nutritional_info" template of the customisation sheet; currentlyExpanded is
 * the row's state on the client.
 */
class NutritionalInfoViewData(
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("top_container") @Expose val topContainer: TemplateTopContainer? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: TemplateBottomContainer? = null,
    @SerializedName("nutrition_snippet_position") @Expose val nutritionSnippetPosition: String? = null,
    var currentlyExpanded: Boolean = false,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
    @SerializedName("suffix_icon_data") @Expose val suffixIconData: SuffixIconData? = null
) : UniversalRvData
