/*
 * Gson-mapped model for a list of unavailable items, with a title and a bottom button around the
 * per-item entries. Each entry holds its display data (images, texts, button) together with
 * identifiers, quantity and price. Every field is nullable, so readers must handle missing keys.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * A Serializable instance also carries its nested item list when Java-serialized, and a missing
 * unavailable_items_details key leaves the list null rather than empty.
 */
data class OutOfStockItemData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("unavailable_items_details") @Expose val unavailableItemDetails: List<OosItem>? = null)
    : Serializable {
    /**
     * One unavailable item. The JSON key catalogue_id maps to catelogueId. A null quantity or
     * price means the value was absent, not zero.
     */
    data class OosItem(
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("tag_image") @Expose val tagImage: ImageData? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
        @SerializedName("quantity") @Expose val quantity: Int? = null,
        @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
        @SerializedName("catalogue_id") @Expose val catelogueId: String? = null,
        @SerializedName("variant_id") @Expose val variantId: String? = null,
        @SerializedName("price") @Expose val price: Double? = null,
        @SerializedName("name") @Expose val name: String? = null)
        : BaseTrackingData()
}
