/*
 * Keeps one shared ETA value that observers can watch, and turns it into display text. Only the
 * types "Express" and "Grocery" get the formatted ETA.
 */
package com.calvizo.calvizoCommonsKit.utils.expresseta

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

object ExpressEtaUtils {

    val etaValue = MutableLiveData<Int>()

    fun resolveEtaText(
        type: String?,
        defaultText: String,
        isGrocery: Boolean
    ): String? {
        return when {
            // A value of 0 is checked first, so it returns null for every type. A null value falls
            // through to defaultText.
            etaValue.value == 0 -> null
            (type == "Express" || type == "Grocery") && etaValue.value != null -> {
                // For example, type "Grocery" with isGrocery true and value 12 formats 12 into the
                // delivering-in string.
                ResourceUtils.o(
                    if (isGrocery) R.string.qd_eta_delivering_in_min
                    else R.string.qd_eta_min,
                    etaValue.value
                )
            }
            else -> defaultText
        }
    }
}
