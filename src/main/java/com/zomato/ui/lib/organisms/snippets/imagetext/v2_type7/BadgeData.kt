/*
 * Holds a badge colour, read from the JSON key "color"; the class is Serializable so it can be
 * carried as a serialized object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

class BadgeData(
    @SerializedName("color") @Expose var badgeColor: ColorData? = null
) : Serializable
