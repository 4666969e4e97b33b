/*
 * Carries the postback_params string of a contact-permissions action, read by Gson and left null
 * when absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactPermissionsActionItemData(
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null
) : Serializable
