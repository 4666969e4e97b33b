/*
 * Extends ButtonData with a button type string read from the "button_type" JSON key.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

data class ButtonDataWithActionType(
    @SerializedName("button_type")
    @Expose
    val buttonType: String? = null
) : ButtonData()
