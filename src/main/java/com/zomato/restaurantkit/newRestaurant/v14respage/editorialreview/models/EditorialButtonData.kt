package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import java.io.Serializable

/**
 * A button under an editorial review: its label and whether it accepts or rejects (the binding
 * picks the button's gradient from the type).
 */
class EditorialButtonData(
    @JvmField var text: String? = null,
    @JvmField var type: EditorialButtonType? = null,
) : Serializable {

    enum class EditorialButtonType {
        ACCEPT,
        REJECT,
    }
}
