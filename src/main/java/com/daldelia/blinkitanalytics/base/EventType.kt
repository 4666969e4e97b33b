/*
 * Lists the kinds of analytics call. SerializedName keeps Gson's JSON value equal to the
 * lower-case constant name.
 */
package com.daldelia.blinkitanalytics.base

import com.google.gson.annotations.SerializedName

enum class EventType {

    @SerializedName("track")
    track,

    @SerializedName("impression")
    impression,

    @SerializedName("screen")
    screen,

    @SerializedName("identify")
    identify
}
