package com.daldelia.quickdelivery.ui.widgets.orderhistory

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty order history card: a title, a subtitle, an image and a button.
 */
data class BType212Data(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subtitle: String? = null,
    @SerializedName("image_url") @Expose val imageUrl: String? = null,
    @SerializedName("button_text") @Expose val buttonText: String? = null
) : BaseWidgetData()
