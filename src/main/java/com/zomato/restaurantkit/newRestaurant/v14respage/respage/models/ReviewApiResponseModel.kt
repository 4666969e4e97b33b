/*
 * Holds a parsed API response whose eight nullable fields Gson fills from snake_case JSON keys
 * such as results, page_sections and has_more, leaving null for any key that is absent. Equality
 * and hashing are written out by hand over the same fields, in the same order.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class ReviewApiResponseModel(
    @Expose
    @SerializedName("filter_info")
    val filterInfo: SearchData.FilterInfo?,

    @Expose
    @SerializedName("restaurant_info")
    val restaurantInfo: RestaurantCompact?,

    @Expose
    @SerializedName("results")
    val results: List<ResultWrapper>?,

    @Expose
    @SerializedName("page_sections")
    val pageSections: List<ResultWrapper>?,

    @Expose
    @SerializedName("postback_params")
    val postBackParams: String?,

    @Expose
    @SerializedName("has_more")
    val hasMore: Boolean?,

    @Expose
    @SerializedName("disable_search")
    val disableSearch: Boolean?,

    @Expose
    @SerializedName("bottom_button")
    val bottomButton: ButtonData?,

) {

    /**
     * Prints every field by name in declaration order, and a null field prints as null.
     */
    override fun toString(): String {
        return "ReviewApiResponseModel(filterInfo=${filterInfo}, restaurantInfo=${restaurantInfo}, results=${results}, pageSections=${pageSections}, postBackParams=${postBackParams}, hasMore=${hasMore}, disableSearch=${disableSearch}, bottomButton=${bottomButton})"
    }

    /**
     * Kotlin's != on each field calls equals and treats two nulls as equal, so the first field
     * that differs returns false; the lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewApiResponseModel) return false
        
        if (filterInfo != other.filterInfo) return false
        if (restaurantInfo != other.restaurantInfo) return false
        if (results != other.results) return false
        if (pageSections != other.pageSections) return false
        if (postBackParams != other.postBackParams) return false
        if (hasMore != other.hasMore) return false
        if (disableSearch != other.disableSearch) return false
        if (bottomButton != other.bottomButton) return false
        
        return true
    }

    /**
     * Folds each field's hash with multiplier 31 and uses 0 for null, so equal objects hash alike;
     * with only hasMore set to true, the result steps through 1231, 38161 and 1182991.
     */
    override fun hashCode(): Int {
        var result = filterInfo?.hashCode() ?: 0
        result = 31 * result + (restaurantInfo?.hashCode() ?: 0)
        result = 31 * result + (results?.hashCode() ?: 0)
        result = 31 * result + (pageSections?.hashCode() ?: 0)
        result = 31 * result + (postBackParams?.hashCode() ?: 0)
        result = 31 * result + (hasMore?.hashCode() ?: 0)
        result = 31 * result + (disableSearch?.hashCode() ?: 0)
        result = 31 * result + (bottomButton?.hashCode() ?: 0)
        return result
    }

}
