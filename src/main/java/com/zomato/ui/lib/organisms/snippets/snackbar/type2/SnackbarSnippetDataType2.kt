/*
 * Holds the data for the type-2 snackbar: a right button, right and left icons, a spacing setting
 * and a flag for a minimised look. The view also reads the title, subtitle, icon, button and
 * background colour, which this class does not declare and so takes from BaseSnackbarData.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

/**
 * Only the three button and icon fields carry Gson annotations, so spacingConfiguration and
 * showMinimisedView are meant to be set in code. showMinimisedView defaults to false, which keeps
 * the full card.
 */
data class SnackbarSnippetDataType2(
        @SerializedName("right_button")
        @Expose
        var rightButtonData: ButtonData? = null,
        @SerializedName("right_icon")
        @Expose
        var rightIconData: IconData? = null,
        @SerializedName("left_icon")
        @Expose
        var leftIconData: IconData? = null,
        override var spacingConfiguration: SpacingConfiguration? = null,

        var showMinimisedView: Boolean? = false
) : BaseSnackbarData(), SpacingConfigurationHolder
