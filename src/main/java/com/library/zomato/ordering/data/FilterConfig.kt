/*
 * Gson-mapped settings identified by a string key, with two nullable flags for keeping a filter
 * across menus and across sessions; null means the key was absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilterConfig(
    @SerializedName("key")
    @Expose
    val key: String? = null,

    @SerializedName("should_persist_across_menu")
    @Expose
    val shouldPersistAcrossMenu: Boolean? = null,

    @SerializedName("should_persist_across_sessions")
    @Expose
    val shouldPersistAcrossSessions: Boolean? = null
): Serializable
