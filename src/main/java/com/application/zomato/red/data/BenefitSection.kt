/*
 * Plan-page section with a heading, a subheading and a grid of untyped items, one inner list per
 * row.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because items is List<List<Any>>, Gson fills it with its default types, e.g. JSON numbers arrive
 * as Double, and readers must cast.
 */
data class BenefitSection(@SerializedName("heading")
                     @Expose
                     var heading: String?, @SerializedName("subheading")
                     @Expose
                     val subheading: String?, @SerializedName("items")
                     @Expose
                     var items: List<List<Any>>?) : Sections() {
}
