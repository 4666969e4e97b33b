/*
 * Gson model of one suborder section: the server's JSON maps onto one header object and a list of
 * dishes through the SerializedName keys. Every parameter has a default, so Kotlin adds a
 * no-argument constructor that Gson can use, and keys missing from the JSON stay null.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One suborder of a diner: its header and the dishes ordered in it.
 */
data class DineSubOrderSection(
    @SerializedName("type")
    @Expose
    override val type: String? = null,
    @SerializedName("header")
    @Expose
    val headerData: Header? = null,
    @SerializedName("dishes")
    @Expose
    val dishes: List<Dish>? = null,
) : DinePageSection, Serializable {

    /**
     * Header shown above the suborder's dishes; it must be Serializable, as must Dish, or Java
     * serialization of the whole section fails with NotSerializableException.
     */
    data class Header(
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("pre_title") @Expose val preTitle: TextData? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
        @SerializedName("tag") @Expose val tag: TagData? = null,
    ) : Serializable

    /**
     * One ordered dish; customisations holds one text per chosen customisation, and an absent key
     * leaves it null rather than empty.
     */
    data class Dish(
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
        @SerializedName("subtitle3") @Expose val subtitle3: TextData? = null,
        @SerializedName("tag") @Expose val tag: TagData? = null,
        @SerializedName("button") @Expose val button: ButtonData? = null,
        @SerializedName("customisations") @Expose val customisations: List<TextData>? = null,
    ) : Serializable
}
