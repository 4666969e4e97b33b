/*
 * Unwraps the "response" envelope into a CrystalResponseV2, which other code can read but only
 * this class or Gson reflection can set.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrystalResponseWrapperV2 {

    @SerializedName("response")
    @Expose
    var response: CrystalResponseV2? = null
        private set
}
