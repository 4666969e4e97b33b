/*
 * Describes a popup as nested Gson-mapped, Java-serializable values: an image URL, heading and
 * body text with alignment, a button group, and flags for cancelling, the close icon and the
 * separators. Every field is nullable and defaults to null, so a missing JSON key leaves null.
 * Each flag therefore has three states, and callers pick their own fallback for null.
 */
package com.calvizo.calvizoCommonsKit.ui.popup

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalvizoPopupData(
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("heading") val heading: PopupTextObject? = null,
    @Expose @SerializedName("body") val body: PopupTextObject? = null,
    @Expose @SerializedName("buttons") val buttons: PopupButtonListHolder? = null,
    @Expose @SerializedName("cancelable") val cancelable: Boolean? = null,
    @Expose @SerializedName("show_close_icon") val showCloseIcon: Boolean? = null,
    @Expose @SerializedName("show_bottom_separator") val showBottomSeparator: Boolean? = null,
    @Expose @SerializedName("show_top_separator") val showTopSeparator: Boolean? = null
): Serializable {

    /**
     * Holds the buttons plus layout hints; the JSON key "objects" fills the Kotlin property
     * buttons, so the two names differ.
     */
    data class PopupButtonListHolder(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("orientation") val orientation: String? = null,
        @Expose @SerializedName("gravity") val gravity: Int? = null,
        @Expose @SerializedName("objects") val buttons: List<PopupButton>? = null
    ): Serializable

    /**
     * Pairs a button label with the action, read as CalvizoGenericActionData, that the button
     * carries.
     */
    data class PopupButton(
        @Expose @SerializedName("action") val action: CalvizoGenericActionData? = null,
        @Expose @SerializedName("text") val text: String? = null
    ): Serializable

    data class PopupTextObject(
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("text_align") val textAlign: String? = null
    ): Serializable
}
