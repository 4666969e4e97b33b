/*
 * Two item-animation directions that Gson matches from lowercase JSON strings; an unrecognized
 * string yields null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RVItemAnimatorType {
    @Expose
    @SerializedName("right_to_left")
    RIGHT_TO_LEFT,

    @Expose
    @SerializedName("left_to_right")
    LEFT_TO_RIGHT
}
