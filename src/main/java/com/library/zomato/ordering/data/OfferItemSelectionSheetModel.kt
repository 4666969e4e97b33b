/*
 * Describes an offer item-selection sheet. The template id, card type and selection states come
 * from JSON. Header texts, image, colour, bottom button and button state are mutable properties
 * set after construction.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.OfferItemSelectState
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class OfferItemSelectionSheetModel(
    @Expose @SerializedName("template_id") val templateId: String? = null,
    @Expose @SerializedName("item_card_type") val itemCardType: String? = null,
    @Expose @SerializedName("states") val states: List<OfferItemSelectState>? = null,
    val source: String? = null
): Serializable {
    /**
     * Body properties are left out of the data class equals, hashCode, toString and copy, so
     * models differing only in header compare equal and a copy resets them to null.
     */
    var headerTitle: TextData? = null
    var subtitle: TextData? = null
    var bottomButton: ButtonData? = null
    var buttonState: String? = null
    var headerImage: ImageData? = null
    var headerBgColor: ColorData? = null
}
