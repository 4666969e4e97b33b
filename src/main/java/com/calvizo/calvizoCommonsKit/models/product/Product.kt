package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A product as sent in widget data. variantInfo holds the product's variants, each itself a
 * product; defaultProductId names the variant shown, and the client may change it in place.
 */
data class Product(
    @SerializedName("product_id") @Expose val productId: Int? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("brand") @Expose val brand: String? = null,
    @SerializedName("unit") @Expose val unit: String? = null,
    @SerializedName("mrp") @Expose val mrp: Double? = null,
    @SerializedName("price") @Expose val price: Double? = null,
    @SerializedName("offer") @Expose val offer: String? = null,
    @SerializedName("image_url") @Expose var imageUrl: String? = null,
    @SerializedName("inventory") @Expose val inventory: Int? = null,
    @SerializedName("inventory_limit") @Expose val inventoryLimit: Int? = null,
    @SerializedName("quantity") @Expose var quantity: Int? = null,
    @SerializedName("unavailable_quantity") @Expose val unavailableQuantity: Int? = null,
    @SerializedName("eta_tag") @Expose val etaTag: EtaTag? = null,
    @SerializedName("next_available_at") @Expose val nextAvailableAt: NextAvailableAt? = null,
    @SerializedName("merchant_type") @Expose val merchantType: String? = null,
    @SerializedName("cta") @Expose val cta: BCtaData? = null,
    @SerializedName("product_badges") @Expose val productBadges: List<ProductBadge>? = null,
    @SerializedName("product_tags") @Expose var productTags: List<ProductTag>? = null,
    @SerializedName("variant_info") @Expose val variantInfo: List<Product>? = null,
    @SerializedName("default_product_id") @Expose var defaultProductId: Int? = null,
    @SerializedName("line_1") @Expose val line1: String? = null,
    @SerializedName("sliding_image") @Expose val slidingImage: List<String>? = null,
    @SerializedName("share_info") @Expose val shareInfo: ShareInfoLink? = null,
    @SerializedName("attribute_collection") @Expose val attributeCollection: List<ProductAttribute>? = null,
    @SerializedName("mapping_id") @Expose val mappingId: Int? = null
) : Serializable
