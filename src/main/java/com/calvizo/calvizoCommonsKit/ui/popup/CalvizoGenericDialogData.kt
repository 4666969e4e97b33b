/*
 * Holds a dialog's modal type, position and free-form extras as a Java-serializable action of type
 * "modal"; the class-level @JsonAdapter makes Gson use CalvizoDialogDeserializer for this type.
 */
package com.calvizo.calvizoCommonsKit.ui.popup

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(CalvizoDialogDeserializer::class)
data class CalvizoGenericDialogData(
    @Expose @SerializedName("modalType") val modalType: String? = null,
    @Expose @SerializedName("position") val position: String? = null,
    @Expose @SerializedName("extras") val extras: Any? = null
): Serializable, ActionTyped {

    /**
     * Fixed, so every instance reports the same type whatever its fields hold.
     */
    override val type: String
        get() = "modal"

    companion object {
        const val MODAL_TYPE = "modalType"
        const val POSITION = "position"
        const val EXTRAS = "extras"
    }
}
