/*
 * Display options for a generic popup, read from JSON. showTitle is an Int, not a Boolean, and
 * every field is nullable, so missing keys stay null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import java.io.Serializable

data class GenericPopupConfig(
    @SerializedName("show_title")
    @Expose
    val showTitle: Int? = null,
    @SerializedName("bottom_button_text")
    @Expose
    val bottomButtonText: String? = null,
    @SerializedName("button_alignment")
    @Expose
    val buttonAlignment: ButtonAlignment? = null
) : Serializable
