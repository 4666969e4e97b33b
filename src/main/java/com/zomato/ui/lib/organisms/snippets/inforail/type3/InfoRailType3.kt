/*
 * Describes one info rail item as Gson-mapped data. It has leading and trailing containers, a
 * right icon, border and background colours, a click action and an orientation string. It also
 * extends BaseTrackingData and is marked as UniversalRvData and Marker2.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class InfoRailType3(
    @SerializedName("leading_container") @Expose val leftContainer: ContainerData? = null,
    @SerializedName("trailing_container") @Expose val rightContainer: ContainerData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("orientation") @Expose val orientation: String? = null
) :
    BaseTrackingData(), UniversalRvData, Marker2 {
    /**
     * These are the two orientation values named in code; the orientation field is a free string,
     * so the JSON can carry any other value.
     */
    companion object {
        const val HORIZONTAL = "horizontal"
        const val VERTICAL = "vertical"
    }

    /**
     * This is declared outside the constructor, so it is left out of the data class's equals,
     * hashCode, copy and toString.
     */
    var cornerRadius: Float? = null
}
