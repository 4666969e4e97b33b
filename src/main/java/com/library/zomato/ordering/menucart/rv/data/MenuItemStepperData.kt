package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Stepper settings of a menu item row: the text under it, the text shown when it is disabled,
 * and whether it is hidden or active.
 */
class MenuItemStepperData(
    @SerializedName("bottom_text") @Expose val bottomText: String? = null,
    @SerializedName("disabled_text") @Expose val disabledText: String? = null,
    @SerializedName("should_hide") @Expose val shouldHide: Boolean? = null,
    @SerializedName("is_active") @Expose val isActive: Boolean? = null
) : Serializable
