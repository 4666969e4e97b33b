/*
 * A serializable pill model from JSON, whose title comes from the key text, plus an optional
 * prefix icon.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

data class PillData(
    @SerializedName("text") @Expose val title: String? = null,
    @SerializedName("prefix_icon") @Expose val prefixIcon: IconData? = null
) : Serializable
