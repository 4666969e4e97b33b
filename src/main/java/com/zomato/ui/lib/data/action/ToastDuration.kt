/*
 * Toast length choices that Gson maps from the lowercase JSON strings "short", "medium" and
 * "long".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class ToastDuration {

    @SerializedName("short")
    @Expose
    SHORT,

    @SerializedName("medium")
    @Expose
    MEDIUM,

    @SerializedName("long")
    @Expose
    LONG
}
