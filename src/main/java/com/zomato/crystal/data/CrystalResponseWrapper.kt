/*
 * Unwraps the top-level "response" key of a payload into a CrystalResponse.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrystalResponseWrapper {

    @SerializedName("response")
    @Expose
    private var response: CrystalResponse? = null
}
