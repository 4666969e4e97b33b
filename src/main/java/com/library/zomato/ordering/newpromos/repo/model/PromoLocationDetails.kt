/*
 * Holds city, country and current poi ids as nullable Ints mapped by Gson. An absent or JSON null
 * key leaves that field null.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoLocationDetails(
    @SerializedName("city_id")
    @Expose
    val cityId: Int? = null,
    
    @SerializedName("country_id")
    @Expose
    val countryId: Int? = null,
    
    @SerializedName("current_poi_id")
    @Expose
    val currentPoiId: Int? = null
) : Serializable
