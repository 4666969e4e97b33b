/*
 * Pairs a type string with the title text to show for that case, for use as an extra line in the
 * snackbar.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Both properties default to null, so a JSON object missing either key still parses.
 */
data class SnackbarSupplementaryTitle(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null
) : Serializable {

    /**
     * The constants name the type values the code knows by name; type stays a plain String, so any
     * other value is kept as sent and matches none of them.
     */
    companion object {
        const val SUPPLEMENTARY_STATE_OFFER_UNLOCKED = "offer_unlocked"
        const val SUPPLEMENTARY_STATE_MEMBERSHIP_ADDED = "membership_added"
        const val SUPPLEMENTARY_STATE_NON_PRO_ITEMS = "non_pro_items"
        const val SUPPLEMENTARY_STATE_PLURAL_TEXT = "plural_text"
    }

}
