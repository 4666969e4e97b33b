/*
 * Lists no-content view states for a page; the list and each entry may be null.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PageConfig(
        @SerializedName("ncv_states")
        @Expose
        val ncvStates: List<NoContentViewConfig?>?) : Serializable
