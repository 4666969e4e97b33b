package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The merchant a product is sold by; its id goes into the cart rows.
 */
data class Merchant(
    @Expose @SerializedName("id") val id: Int? = null
) : Serializable
