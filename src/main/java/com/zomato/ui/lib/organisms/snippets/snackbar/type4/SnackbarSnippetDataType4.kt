/*
 * Describes one type-4 snackbar item, pairing list spacing with animation settings; only
 * animationConfig has a JSON key and an Expose mark, while the two flags have neither.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

/**
 * Both flags are nullable but default to false.
 */
data class SnackbarSnippetDataType4(
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose
    @SerializedName("animation_config")
    var animationConfig: AnimationConfigData? = null,
    var shouldShowAnimation: Boolean? = false,
    var shouldSwitchAnimationDirection: Boolean? = false
) : BaseSnackbarData(), SpacingConfigurationHolder
