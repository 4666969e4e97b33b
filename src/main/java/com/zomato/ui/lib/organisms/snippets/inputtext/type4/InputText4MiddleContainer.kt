/*
 * Groups the middle area of the snippet: a pill, the input field data, a sticky container and an
 * animation image, all nullable and read by Gson from JSON.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.textfield.FormFieldData

import java.io.Serializable

data class InputText4MiddleContainer(
    @SerializedName("pill_container1")
    @Expose
    val pill1: InputText4PillContainer? = null,
    @SerializedName("input_data")
    @Expose
    val inputData: InputText4FieldData? = null,
    @SerializedName("sticky_container")
    @Expose
    val stickyContainer: MiddleStickyContainerData? = null,
    @SerializedName("container_animation")
    @Expose
    val containerAnimation: ImageData? = null,
    override var id: String? = null
) : FormFieldData, Serializable {
    /**
     * Nested values print through their own toString, so inputData appears in its shortened form.
     */
    override fun toString(): String {
        return "InputText4MiddleContainer(" +
                "pill1=$pill1, " +
                "inputData=$inputData, " +
                "stickyContainer=$stickyContainer, " +
                "containerAnimation=$containerAnimation, " +
                "id=$id" +
                ")"
    }
}
