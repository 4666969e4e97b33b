package com.zomato.ui.lib.utils.rv.viewrenderer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A button row that can show a progress loader in place of its text (rendered by
 * ProgressButtonVR). Worked out: no data class for the generic cart's progress button exists in
 * the app; the fields are a guess from the name (the button, and whether it is loading). JSON keys
 * are the field names in snake_case (a guess).
 */
data class ProgressButtonData(
    @SerializedName("button_data") @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("is_loading") @Expose
    var isLoading: Boolean = false
) : UniversalRvData, Serializable
