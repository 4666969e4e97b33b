package com.zomato.restaurantkit.newRestaurant

import okhttp3.FormBody

/**
 * Helpers shared by the restaurant screens.
 */
object RestaurantUtils {

    /**
     * The establishment types joined by commas, then the cuisines, e.g. "Cafe, Bar - Italian,
     * Pizza"; an empty part is left out.
     */
    @JvmStatic
    fun getCuisinesAndEstablishmentText(cuisines: String?, establishmentTypes: List<String>?): String {
        val establishments = establishmentTypes?.filter { it.isNotBlank() }?.joinToString(", ").orEmpty()
        return listOf(establishments, cuisines.orEmpty()).filter { it.isNotBlank() }.joinToString(" - ")
    }

    @JvmStatic
    fun getCuisinesAndEstablishmentTypes(cuisines: String?, establishmentTypes: List<String>?): String =
        getCuisinesAndEstablishmentText(cuisines, establishmentTypes)

    /**
     * A form body builder holding every entry of the map.
     */
    @JvmStatic
    fun getFormBodyBuilder(params: Map<String, String>?): FormBody.Builder {
        val builder = FormBody.Builder()
        params?.forEach { (key, value) -> builder.add(key, value) }
        return builder
    }
}
