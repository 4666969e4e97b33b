/*
 * Adds title, color and deeplink strings to the fields inherited from CrystalOperations, and each
 * of them stays null when its JSON key is absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.crystal.data.CrystalOperations

class CrystalTextButton : CrystalOperations() {
    @SerializedName("title")
    @Expose
     var title: String? = null
    @SerializedName("color")
    @Expose
    var color: String? = null

    @SerializedName("deeplink")
    @Expose
    var deeplink: String? = null

}
