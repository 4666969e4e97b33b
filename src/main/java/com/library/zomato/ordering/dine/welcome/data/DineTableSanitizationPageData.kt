package com.library.zomato.ordering.dine.welcome.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The table sanitization page as the welcome response sends it; poll_delay is in seconds.
 */
data class DineTableSanitizationPageData(
    @SerializedName("poll_delay") @Expose val pollDelay: Long? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("state_button") @Expose val stateButton: DineTableStateButton? = null
) : Serializable
