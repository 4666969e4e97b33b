/*
 * Describes the JSON for a tabbed widget where each tab may carry a product grid payload, a
 * search-pill payload, or both, since nothing here requires exactly one. Gson binds each property
 * by its @SerializedName key, and every field is nullable, so a missing key leaves null.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * Nothing here checks selectedTab or tabCount against tabs.
 */
data class BType221Data(
    @SerializedName("selected_tab") @Expose val selectedTab: Int? = null,
    @SerializedName("tab_count") @Expose val tabCount: Int? = null,
    @SerializedName("tabs") @Expose val tabs: List<Tab>? = null,
) : BaseWidgetData() {
    data class Tab(
        @SerializedName("tab_index") @Expose val tabIndex: Int? = null,
        @SerializedName("title") @Expose val title: String? = null,
        @SerializedName("product_data") @Expose val productData: ProductData? = null,
        @SerializedName("search_pills_data") @Expose val searchPillsData: SearchPillsData? = null
    ) {
        data class ProductData(
            @SerializedName("num_rows") @Expose val numRows: Int? = null,
            @SerializedName("products") @Expose val products: List<Product>? = null,
            @SerializedName("span_count") @Expose val spanCount: Int? = null,
        )

        data class SearchPillsData(
            @SerializedName("type") @Expose val type: String? = null,
            @SerializedName("min_quantity") @Expose val minQuantity: Int? = null,
            @SerializedName("num_rows") @Expose val numRows: Int? = null,
            @SerializedName("searches") @Expose var searches: List<String>? = null,
            @SerializedName("icon") @Expose val icon: String? = null,
        )
    }

}
