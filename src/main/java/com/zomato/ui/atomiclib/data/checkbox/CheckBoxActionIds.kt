package com.zomato.ui.atomiclib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The ids of the actions to run when a checkbox becomes checked and when it becomes unchecked.
 */
class CheckBoxActionIds(
    @SerializedName("checked") @Expose val checked: String? = null,
    @SerializedName("unchecked") @Expose val unchecked: String? = null,
) : Serializable
