/*
 * Lists the two layout directions a container can take, matched from the JSON strings "horizontal"
 * and "vertical".
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class Orientation {
    @Expose @SerializedName("horizontal") HORIZONTAL,
    @Expose @SerializedName("vertical") VERTICAL
}
