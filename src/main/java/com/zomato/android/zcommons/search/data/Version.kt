/*
 * Version enum whose only constant, LITE, maps to "lite" through SerializedName.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class Version {
    @Expose @SerializedName("lite") LITE
}
