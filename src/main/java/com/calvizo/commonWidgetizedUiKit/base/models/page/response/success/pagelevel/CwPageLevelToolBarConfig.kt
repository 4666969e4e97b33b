/*
 * Toolbar settings read from the toolbar_config object: title text, a list of right icons but a
 * single left icon, an elevation level and a background color. Unlike the sibling models, its JSON
 * keys are written inline rather than as constants.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class CwPageLevelToolBarConfig(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("right_icon") @Expose val rightIcon: List<IconData>? = null,
        @SerializedName("left_icon") @Expose val leftIcon: IconData? = null,
        @SerializedName("elevation") @Expose val elevation: ElevationType? = null,
        @SerializedName("bg_color") @Expose val backgroundColor: ColorData? = null
): Serializable
