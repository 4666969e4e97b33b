/*
 * Holds a location search field's content for a UniversalRvData list, parsed by Gson from the
 * annotated keys, plus one flag that is never parsed.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class LocationSearchViewData(
    @SerializedName("icon")
    @Expose
    val rightIcon: IconData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("placeholder")
    @Expose
    val hint: TextData? = null,
    @SerializedName("value")
    @Expose
    val text: TextData? = null,
    @SerializedName("error")
    @Expose
    val errorText: TextData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null
) : Serializable, UniversalRvData {
    /**
     * Declared in the body rather than the constructor, so it stays out of equals, hashCode, copy
     * and toString and starts false on each instance.
     */
    var shouldShowErrorText: Boolean = false
}
