/*
 * Checkout button content for the cart, parsed from JSON: a tag for the top view and the
 * right-hand button. Both are null when missing, and both are var, so they can be replaced after
 * parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class CartCheckoutButtonData(@SerializedName("top_view")
                                  @Expose
                                  var infoData: TagData? = null,

                                  @SerializedName("right_button")
                                  @Expose
                                  var rightButtonData: ButtonData? = null) : Serializable
