package com.zomato.ui.atomiclib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Checkbox model read from JSON by Gson; defaultChecked is the state the box starts in.
 */
open class CheckBox2Data(
    @field:SerializedName("default_checked") @field:Expose
    val defaultChecked: Boolean? = null,
) : Serializable
