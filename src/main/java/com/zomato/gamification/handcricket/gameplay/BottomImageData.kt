/*
 * Describes one bottom image that has a mutable state string and three image variants, read by
 * Gson, and carries tracking data through BaseTrackingData. Callers can change state between the
 * companion constants, and the getter picks the matching image again on every read.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class BottomImageData(
    @Expose @SerializedName("id")
    val id: String? = null,
    @Expose @SerializedName("state")
    var state: String? = null,
    @Expose @SerializedName("default_image")
    val defaultImage: ImageData? = null,
    @Expose @SerializedName("selected_image")
    val selectedImage: ImageData? = null,
    @Expose @SerializedName("unselected_image")
    val unselectedImage: ImageData? = null,
    @Expose @SerializedName("click_action")
    val clickAction: ActionItemData? = null
) : BaseTrackingData() {

    val imageDataBasedOnState: ImageData?
        get() {
            // Any other state, including null or "default", falls through to defaultImage;
            // "selected" with a null selectedImage returns null and does not fall back to the
            // default.
            return when (state) {
                SELECTED_STATE -> selectedImage
                UNSELECTED_STATE -> unselectedImage
                else -> defaultImage
            }
        }

    companion object {
        /**
         * The getter never matches DEFAULT_STATE by name; that state reaches defaultImage only
         * through the else branch.
         */
        const val DEFAULT_STATE = "default"
        const val SELECTED_STATE = "selected"
        const val UNSELECTED_STATE = "unselected"
    }
}
