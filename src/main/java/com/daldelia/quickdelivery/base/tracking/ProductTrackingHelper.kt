package com.daldelia.quickdelivery.base.tracking

import com.calvizo.calvizoCommonsKit.models.product.Product

/**
 * Maps of a product's attributes sent with product events. Null attributes are left out.
 */
object ProductTrackingHelper {

    @JvmStatic
    fun getProductAttributes(product: Product?, position: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        product ?: return map
        product.productId?.let { map["product_id"] = it }
        product.name?.let { map["name"] = it }
        product.brand?.let { map["brand"] = it }
        product.unit?.let { map["unit"] = it }
        product.mrp?.let { map["mrp"] = it }
        product.price?.let { map["price"] = it }
        product.inventory?.let { map["inventory"] = it }
        product.merchantType?.let { map["merchant_type"] = it }
        map["position"] = position
        return map
    }

    /**
     * The product's attributes and the quantity the event is about.
     */
    @JvmStatic
    fun buildProductProperties(product: Product?, quantity: Int): HashMap<String, Any> {
        val map = getProductAttributes(product, 0)
        map.remove("position")
        map["quantity"] = quantity
        return map
    }

    /**
     * The product-clicked event with the product's attributes at the given position.
     */
    @JvmStatic
    fun getProductClickedMap(product: Product?, position: Int): HashMap<String, Any> {
        val map = getProductAttributes(product, position)
        map["event_name"] = AnalyticsEvent.ProductClicked.event
        return map
    }

    @JvmStatic
    fun buildProductClickData(product: Product?, position: Int): HashMap<String, Any> =
        getProductClickedMap(product, position)

    @JvmStatic
    fun getProductTrackingContext(product: Product?, position: Int): HashMap<String, Any> =
        getProductAttributes(product, position)

    /**
     * Page attributes of the search screen: the query that was searched.
     */
    @JvmStatic
    fun getSearchAdditionalParams(searchQuery: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        searchQuery?.let { map["search_keyword"] = it }
        return map
    }
}
