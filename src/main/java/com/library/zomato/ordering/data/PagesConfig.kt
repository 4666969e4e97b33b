/*
 * Serializable, Gson-mapped page settings that hold only the optional go_out section, which is
 * null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PagesConfig(
        @SerializedName("go_out") @Expose val goOut: GoOut? = null
) : Serializable
