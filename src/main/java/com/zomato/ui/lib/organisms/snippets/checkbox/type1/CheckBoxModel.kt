/*
 * Carries the data for one checkbox snippet. Gson fills the fields marked with Expose and
 * SerializedName from JSON keys, while spacing, layout config, border and radii have no annotation
 * and are set in code. Through its interfaces, list and form code can read its id, spacing,
 * border, corner radii and background colour without knowing the concrete type. isChecked is a
 * var, so the checked state can change after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.textfield.FormFieldData

/**
 * Every constructor parameter defaults to null, so callers can pass only the fields they need.
 */
class CheckBoxModel(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("is_checked") var isChecked: Boolean? = null,
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("bg_color") val color: ColorData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("checked_click_action") var checkedClickAction: ActionItemData? = null,
    @Expose @SerializedName("unchecked_click_action") var uncheckedClickAction: ActionItemData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var layoutConfigData: LayoutConfigData? = null,
    override var border: Border? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
) :  BaseTrackingData(), FormFieldData,
    UniversalRvData, SpacingConfigurationHolder, BorderProvider, RadiusProvider,
    BackgroundColorHolder {

    /**
     * This is read from its own key. The constructor's bg_color value goes into color, which
     * CheckBoxView uses as the checkbox tint, so the two colours are set independently.
     */
    @SerializedName("snippet_bg_color")
    @Expose
    override var bgColor: ColorData? = null

}
