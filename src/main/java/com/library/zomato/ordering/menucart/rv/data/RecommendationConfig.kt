/*
 * Links a category id, an added flag and recommended item strings.
 */
package com.library.zomato.ordering.menucart.rv.data

import java.util.ArrayList

data class RecommendationConfig (
    val categoryId: String,
    val isAdded: Boolean,
    val recommendedItems: ArrayList<String>
)
