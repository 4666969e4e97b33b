/*
 * Serializable wrapper whose single field is read from "item_placeholder".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckoutButtonData(@SerializedName("item_placeholder") @Expose val itemPlaceholder: ItemPlaceholderData?): Serializable
