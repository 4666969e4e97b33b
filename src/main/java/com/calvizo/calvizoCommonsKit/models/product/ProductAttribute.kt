/*
 * Groups a titled list of ProductAttributes from JSON; title is private, and equals, hashCode and
 * toString compare and print both fields.
 */
package com.calvizo.calvizoCommonsKit.models.product

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductAttribute(
    @Expose
    @SerializedName(
        "title",
    ) private val title: String? = null,
    @Expose
    @SerializedName("attributes")
    val attributes: List<ProductAttributes>? = null,
) : Serializable {
    override fun toString(): String = "ProductAttribute(title=$title, attributes=$attributes)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAttribute) return false
        if (title != other.title) return false
        if (attributes != other.attributes) return false
        return true
    }

    /**
     * Null fields count as 0, so with both null the hash is 0; a null title gives the list hash
     * alone.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }
}
