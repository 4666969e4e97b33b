/*
 * Holds the display settings for one state of an offer card, filled from JSON by Gson. Title,
 * subtitle, second subtitle, left and right images, right icon, footer button and background color
 * each take a list of ConfigData, while the click action is a single ActionItemData. Every field
 * defaults to null, so any key missing from the JSON leaves its field null.
 */
package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the ConfigData lists and ActionItemData it
 * holds are serializable too.
 */
data class Configs(
    @Expose
    @SerializedName("title_config")
    val titleConfigs: List<ConfigData>? = null,
    @Expose
    @SerializedName("subtitle_config")
    val subtitleConfigs: List<ConfigData>? = null,
    @Expose
    @SerializedName("right_icon_config")
    val rightIconConfigs: List<ConfigData>? = null,
    @Expose
    @SerializedName("right_image_config")
    val rightImageConfigs: List<ConfigData>? = null,
    @Expose
    @SerializedName("footer_button_config")
    val footerButtonConfigs: List<ConfigData>? = null,
    @Expose
    @SerializedName("bg_color_config")
    val bgColorConfigs: List<ConfigData>? = null,
    @Expose
    @SerializedName("click_action")
    val actionData: ActionItemData? = null,
    @Expose
    @SerializedName("subtitle2_config")
    val subtitle2Configs: List<ConfigData>? = null,
    @Expose
    @SerializedName("left_image_config")
    val leftImageConfigs: List<ConfigData>? = null,
    ) : Serializable
