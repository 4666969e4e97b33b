/*
 * Holds a footer payload read from JSON: a container plus a flag about sticking to the keyboard.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Both fields are nullable and default to null, so callers must handle a missing flag or
 * container.
 */
data class AutoSuggestFooterData(
    @SerializedName("should_stick_to_keyboard")
    @Expose
    val shouldStickToKeyboard: Boolean? = null,
    @SerializedName("data")
    @Expose
    val footerData: ContainerData? = null
) : BaseTrackingData(), UniversalRvData
