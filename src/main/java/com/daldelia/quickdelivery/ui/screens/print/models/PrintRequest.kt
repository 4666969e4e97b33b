/*
 * Wraps the single cart id, serialized as the JSON key cart_id, that a print request sends.
 */
package com.daldelia.quickdelivery.ui.screens.print.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrintRequest(
    @SerializedName("cart_id") @Expose val cartId: String?
) : Serializable
