/*
 * Parameters for opening a generic cart: a service_type string, null when the key is absent.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OpenGenericCartParamsData(
    @Expose
    @SerializedName("service_type")
    val serviceType: String? = null
) : Serializable
