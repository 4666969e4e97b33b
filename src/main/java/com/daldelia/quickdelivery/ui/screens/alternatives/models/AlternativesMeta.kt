/*
 * Gson-mapped widget metadata holding a list of items. Each item pairs an OOSProduct with a
 * recommendation wrapper, whose data holds a merchant, a product list and its own OOSProduct.
 * Items default to an empty list, and every nested value is nullable.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.BaseWidgetMeta
import com.daldelia.quickdelivery.ui.widgets.common.models.Merchant
import java.io.Serializable

data class AlternativesMeta(

    @SerializedName("items")
    @Expose
    var items: List<AlternativesItemsData> = emptyList()
) : BaseWidgetMeta() {
    data class AlternativesItemsData(

        @SerializedName("oos_product")
        @Expose
        var OOSProduct: Product? = null,

        @SerializedName("recommendations")
        @Expose
        var recommendations: RecommendationWidget? = null
    ) : Serializable {

        /**
         * This wrapper reads only the "data" key, so recommendation JSON sits one level deeper
         * than the item's own fields.
         */
        data class RecommendationWidget(
            @SerializedName("data")
            @Expose
            val data: RecommendationData? = null
        )

        /**
         * Unlike its wrapper, this type extends BaseWidgetData, so the unwrapped value can be
         * passed wherever widget data is expected.
         */
        data class RecommendationData(
            @SerializedName("merchant")
            @Expose
            val merchant: Merchant? = null,

            @SerializedName("products")
            @Expose
            val products: List<Product>? = null,

            @SerializedName("oos_product")
            @Expose
            var OOSProduct: Product? = null
        ) : BaseWidgetData()
    }
}
