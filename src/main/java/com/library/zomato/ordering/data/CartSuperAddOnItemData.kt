/*
 * Groups super add-on entries for one cart block with the title, left image, background colour,
 * tag and bottom snippets that go with them; each entry is a CartSuperAddOnData.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The JSON key super_addon_tag fills displayFormat, so match server payloads by that key, not the
 * property name; every field defaults to null, and Java serialization of an instance needs each
 * nested value to be Serializable too.
 */
data class CartSuperAddOnItemData(@SerializedName("items")
                                  @Expose val items: List<CartSuperAddOnData>? = null,

                                  @SerializedName("title")
                                  @Expose val title: TextData? = null,

                                  @SerializedName("left_image")
                                  @Expose val leftImageData: ImageData? = null,

                                  @SerializedName("cart_item_background")
                                  @Expose val cartItemBackground: ColorData? = null,

                                  @SerializedName("super_addon_tag")
                                  @Expose val displayFormat: TagData? = null,
                                  @SerializedName("bottom_snippets") @Expose val bottomSnippets : List<SnippetResponseData>? = null) : Serializable
