package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Widget meta sent for tracking. The server fills the first fields; the others are set by the
 * client when it builds meta for a product inside a widget. position is var because the list
 * builder stamps the widget's 1-based place in the page on it.
 */
data class WidgetMeta(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("analytics_name") @Expose val analyticsName: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("widget_id") @Expose val widgetId: String? = null,
    @SerializedName("widget_type") @Expose val widgetType: String? = null,
    @SerializedName("revision_id") @Expose val revisionId: String? = null,
    @SerializedName("variation_id") @Expose val variationId: Any? = null,
    @SerializedName("custom_data") @Expose val customData: HashMap<String, Any?>? = null,
    @SerializedName("position") @Expose var position: Int? = null,
    @SerializedName("index") @Expose val index: Int? = null,
    @SerializedName("brand") @Expose val brand: String? = null,
    @SerializedName("catalog_id") @Expose val catalogId: String? = null,
    @SerializedName("product_name") @Expose val productName: String? = null,
    @SerializedName("widget_position") @Expose val widgetPosition: Int? = null,
    @SerializedName("variant_id") @Expose val variantId: String? = null,
    @SerializedName("variant_name") @Expose val variantName: String? = null,
    @SerializedName("variant_brand") @Expose val variantBrand: String? = null,
    @SerializedName("item_id") @Expose val item_id: String? = null,
    @SerializedName("item_name") @Expose val item_name: String? = null,
    @SerializedName("widget_title") @Expose val widget_title: String? = null,
    @Transient val widget_position: Int? = null
) : Serializable
