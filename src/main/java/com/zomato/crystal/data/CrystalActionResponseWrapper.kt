/*
 * Gson envelope around the response key; the private setter leaves callers read-only while Gson
 * fills the field by reflection.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrystalActionResponseWrapper {

    @SerializedName("response")
    @Expose
    var response: CrystalActionResponse? = null
        private set
}
