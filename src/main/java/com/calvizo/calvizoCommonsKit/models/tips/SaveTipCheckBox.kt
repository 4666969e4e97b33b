/*
 * Gson-mapped checkbox state: a title and a nullable isChecked flag that starts as false rather
 * than null.
 */
package com.calvizo.calvizoCommonsKit.models.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SaveTipCheckBox(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("is_checked") @Expose var isChecked: Boolean? = false
)
