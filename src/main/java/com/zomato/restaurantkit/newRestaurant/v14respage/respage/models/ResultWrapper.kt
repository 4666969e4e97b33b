/*
 * Carries one typed entry of a review page: a type string, display fields and a data payload. Gson
 * builds it through ReviewResultWrapperParser, which reads each key listed here by hand.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PillConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

@JsonAdapter(ReviewResultWrapperParser::class)
class ResultWrapper {
    @SerializedName("type") @Expose
    var type: String? = null

    @SerializedName("title") @Expose
    var title: TextData? = null

    @SerializedName("subtitle") @Expose
    var subtitle: TextData? = null

    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null

    @SerializedName("pill_config") @Expose
    var pillConfig: PillConfig? = null

    @SerializedName("separator") @Expose
    var separator: Int? = null

    @SerializedName("layout_type") @Expose
    var layoutType: Int? = null

    /**
     * Its runtime class depends on type, as chosen by ReviewResultWrapperParser; it is null for
     * unknown types or when data is absent.
     */
    @SerializedName("data") @Expose
    var data: Any? = null
}
