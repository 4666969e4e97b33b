/*
 * Serializable start arguments for a restaurant screen: restaurant id, entry flow and query
 * string.
 */
package com.library.zomato.ordering.menucart.models

import java.io.Serializable

class ResMenuInitModel(var resId: Int, val flow: Flow, val queryParams: String) : Serializable {

    enum class Flow {
        MENU,
        DINING,
        REVIEW
    }

}
