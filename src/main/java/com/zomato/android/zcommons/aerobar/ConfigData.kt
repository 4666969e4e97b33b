/*
 * Holds aerobar configuration read from JSON: a list of StateConfig entries, a
 * background-to-foreground threshold and a UIConfig, all nullable and Serializable.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConfigData(
    @SerializedName("state_config") @Expose val stateConfig: List<StateConfig>? = null,
    @SerializedName("bg_to_fg_threshold") @Expose val bgToFgThreshold: Int? = null,
    @SerializedName("ui_config") @Expose val uiConfig: UIConfig? = null
) : Serializable
