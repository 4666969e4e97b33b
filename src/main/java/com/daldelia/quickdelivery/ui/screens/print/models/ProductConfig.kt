/*
 * Carries the product settings for a print job: price per page, page count, copies, file URL and
 * product id.
 */
package com.daldelia.quickdelivery.ui.screens.print.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The price per page arrives as a string, not a number, so any cost calculation has to parse it
 * first and handle null or text that does not parse.
 */
data class ProductConfig(
    @SerializedName("price_per_page")
    @Expose
    val pricePerPage: String?,
    @SerializedName("number_of_pages")
    @Expose
    val numberOfPages: Int?,
    @SerializedName("file_url")
    @Expose
    val fileUrl: String?,
    @SerializedName("product_id")
    @Expose
    val productId: Int?,
    @SerializedName("number_of_copies")
    @Expose
    val numberOfCopies: Int?
) : Serializable
