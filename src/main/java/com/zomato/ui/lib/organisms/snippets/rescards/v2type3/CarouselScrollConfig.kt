/*
 * Holds optional carousel auto-scroll timings and speed, read from JSON through Gson keys; each
 * field stays null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CarouselScrollConfig(
    @Expose
    @SerializedName("initial_animated_auto_scroll_time")
    val initialAnimatedAutoScrollTime: Float? = null,
    @Expose
    @SerializedName("initial_auto_scroll_time")
    val initialAutoScrollTime: Float? = null,
    @Expose
    @SerializedName("auto_scroll_time")
    val autoScrollTime: Float? = null,
    @Expose
    @SerializedName("auto_scroll_speed")
    val autoScrollSpeed: Float? = null): Serializable
