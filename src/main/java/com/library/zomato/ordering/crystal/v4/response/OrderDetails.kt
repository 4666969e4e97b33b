/*
 * Gson model for order details: a phone, a title and a text button, each read from its serialized
 * key and null when absent, on top of CrystalOperations.
 */
package com.library.zomato.ordering.crystal.v4.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.crystal.data.CrystalTextButton
import com.zomato.ui.lib.organisms.snippets.crystal.data.CrystalOperations

class OrderDetails : CrystalOperations() {

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("button")
    @Expose
    var button: CrystalTextButton? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
