/*
 * Names the kinds of saved cart. @SerializedName sets the string Gson uses for each constant,
 * while the Room converter stores the constant name.
 */
package com.library.zomato.ordering.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class SavedCartIdentifier {
    @Expose @SerializedName("o2_cart") O2_CART,
    @Expose @SerializedName("grocery_cart") GROCERY_CART,
    @Expose @SerializedName("dining_packages_cart") DINING_PACKAGES_CART,
    @Expose @SerializedName("instant_cart") INSTANT_CART,
    @Expose @SerializedName("meals_for_one") MFO_CART
}
