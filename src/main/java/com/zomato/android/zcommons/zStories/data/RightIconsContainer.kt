/*
 * Groups optional share and more icons with a ToggleButtonContainer, each read by Gson from its
 * snake_case key; any of the three may be null.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

data class RightIconsContainer(
    @Expose @SerializedName("share_icon") val shareIcon: IconData? = null,
    @Expose @SerializedName("toggle_button_container") val toggleButtonContainer: ToggleButtonContainer? = null,
    @Expose @SerializedName("more_icon") val moreIcon: IconData? = null
) : Serializable
