/*
 * Holds the background color and button group for a bottom area, which Gson fills from the
 * bg_color and button_data keys.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.lib.utils.rv.data.ButtonItems
import java.io.Serializable

/**
 * bgColor is declared as a var to override the BackgroundColorHolder property, so it can be
 * reassigned after parsing.
 */
data class BottomButtonContainer(
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("button_data") @Expose val buttonItems: ButtonItems? = null
) : BackgroundColorHolder, Serializable
