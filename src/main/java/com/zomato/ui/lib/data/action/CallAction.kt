/*
 * Serializable call target holding the number and a nullable flag for VoIP support.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallAction(
    @SerializedName("number") @Expose val number: String?,
    @SerializedName("is_voip_supported") @Expose val isVoipSupported: Boolean?
) : Serializable
