/*
 * The shared, Gson-mapped model behind snackbar snippets. Each field carries Expose and a
 * snake_case JSON key, starts as null, and stays null when the key is absent. Several fields
 * override properties of the holder and provider interfaces the class implements, so generic
 * rendering code can read title, subtitle, background colour, gradient, click action and border
 * without knowing the concrete snackbar type.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.data.GradientColorAccessor

/**
 * Open so concrete snackbar types, such as the type-1 data class, can extend it and inherit these
 * JSON-mapped fields.
 */
open class BaseSnackbarData : BaseTrackingData(), RadiusConfigHolder, BackgroundColorHolder,
    UniversalRvData, ClickActionProvider, GradientColorAccessor, BorderProvider {
    @Expose
    @SerializedName("title")
    override var titleData: TextData? = null

    @Expose
    @SerializedName("subtitle")
    override var subtitleData: TextData? = null

    @Expose
    @SerializedName("icon")
    var iconData: IconData? = null

    @Expose
    @SerializedName("button")
    var button: ButtonData? = null

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null

    @Expose
    @SerializedName("menu_dependent_visibility")
    var menuDependentVisibility: Int? = null

    @Expose
    @SerializedName("click_action")
    override var clickAction: ActionItemData? = null

    @Expose
    @SerializedName("bg_gradient")
    override var gradientColorData: GradientColorData? = null

    @Expose
    @SerializedName("border")
    override var border: Border? = null
}
