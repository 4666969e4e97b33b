/*
 * Carries add-on recommendation settings through Java serialization rather than Gson, so calling
 * code sets every property; cartItems groups OrderItem lists by string key.
 */
package com.library.zomato.ordering.data

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class OpenAddOnRecommendationModel : Serializable {
    var resId: String? = null
    var minimumRequiredItemCount: Int? = null
    var headerTitle: String? = null
    var cartItems: HashMap<String, ArrayList<OrderItem>>? = null
    var items: ArrayList<RecommendationData>? = null
    var parentItemId: String? = null
    var shouldAddToCartDirectly = false
    var shouldDisableCustomisation = false
    var bottomButtonDataList: List<BottomButtonData>? = null
    /**
     * This and the next property have non-null defaults, so readers need no null check.
     */
    var pageRecommendationType: String = "type_paid_add_on"
    var shouldFilterRecommendations: Boolean = true
}
