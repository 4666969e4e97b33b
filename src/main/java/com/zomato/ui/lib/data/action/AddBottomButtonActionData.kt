/*
 * Names the bottom button to add through the JSON key button_id; it is Serializable but not an
 * ActionData.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddBottomButtonActionData(
    @SerializedName("button_id")
    @Expose
    val buttonId: String? = null
) : Serializable
