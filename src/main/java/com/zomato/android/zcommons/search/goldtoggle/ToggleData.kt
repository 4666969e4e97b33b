/*
 * Gson model of the gold mode switch sent with search results. Every field is nullable and
 * defaults to null, so a missing key stays null rather than failing the parse. isSelected is the
 * only var: ToggleCheckedListener and GoldToggleController write the switch's checked state back
 * into it before repainting through the holder, so the bound data and the switch stay in step. The
 * model and its nested configs are Serializable, so the whole object can be put in a Bundle or
 * Intent extra. @Expose matters only for a Gson built to skip unexposed fields; here every field
 * carries it.
 */
package com.zomato.android.zcommons.search.goldtoggle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The gold mode switch: whether it is on, what tapping it does, how it looks in each state, an
 * optional toast shown beside it, and the sub tabs it is shown on.
 */
data class ToggleData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("accessibility_text") val accessibilityText: TextData? = null,
    @Expose @SerializedName("ui_config") val uiConfig: UiConfig? = null,
    @Expose @SerializedName("toast") val toast: Toast? = null,
    @Expose @SerializedName("sub_tab_visibility_list") val subTabVisibilityList: List<String>? = null,
    @Expose @SerializedName("should_change_color_on_scroll") val shouldChangeColorOnScroll: Boolean? = null,
    /** Seconds before the toast hides. */
    @Expose @SerializedName("delay") val delay: Long? = null,
    /** 1 disables the toggle. */
    @Expose @SerializedName("is_action_disabled") val isActionDisabled: Int? = null
) : Serializable {

    /**
     * Looks for the switch's two states, given as pairs of selected and unselected values. Note
     * the selected tint reads the key "switch_tint_color", which has no "selected_" prefix, while
     * its partner is "unselected_switch_tint_color". Each member is optional.
     */
    data class UiConfig(
        @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
        @Expose @SerializedName("unselected_bg_color") val unselectedBgColor: ColorData? = null,
        @Expose @SerializedName("selected_border_color") val selectedBorderColor: ColorData? = null,
        @Expose @SerializedName("unselected_border_color") val unselectedBorderColor: ColorData? = null,
        @Expose @SerializedName("switch_tint_color") val switchTintColor: ColorData? = null,
        @Expose @SerializedName("unselected_switch_tint_color") val unSelectedSwitchTintColor: ColorData? = null,
        @Expose @SerializedName("selected_icon") val selectedIcon: IconData? = null,
        @Expose @SerializedName("unselected_icon") val unselectedIcon: IconData? = null
    ) : Serializable

    /**
     * The tag and subtitle shown beside the toggle; how long it stays up comes from the outer
     * delay, not from this class.
     */
    data class Toast(
        @Expose @SerializedName("tag_text") val tagText: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("tag_color") val tagColorData: ColorData? = null
    ) : Serializable
}
