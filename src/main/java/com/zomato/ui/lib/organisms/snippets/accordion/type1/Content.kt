/*
 * Wraps the accordion's timeline list, which is read from the JSON key "timeline" and is null when
 * that key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Content(
    @Expose
    @SerializedName("timeline")
    var timeline: List<Timeline>? = null
) : Serializable
