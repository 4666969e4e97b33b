/*
 * Carries a status string and its aod_data, read by Gson from JSON.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CrystalStatusData(
    @SerializedName("status") @Expose val status: String?,
    @SerializedName("aod_data") @Expose val aodData: AodData?) : Serializable {

    /**
     * Unwraps the "response" envelope, and response stays null when that key is missing.
     */
    class Container(@SerializedName("response") @Expose val response: CrystalStatusData?) : Serializable
}
