/*
 * Holds a Gson-mapped section with an optional id, width and height. All three stay null when
 * their keys are missing.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SectionsData(
        @SerializedName("id")
        @Expose
        val id: String? = null,

        @SerializedName("width")
        @Expose
        val width: Int? = null,

        @SerializedName("height")
        @Expose
        val height: Int? = null) : Serializable {
    /**
     * Null fields print as null, for example SectionsData(id=a, width=null, height=4).
     */
    override fun toString(): String {
        return "SectionsData(id=$id, width=$width, height=$height)"
    }


}
