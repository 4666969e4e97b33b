/*
 * A serializable bill line for the payment header. title, subtitle and subtitle2 are optional
 * texts. showSeparator has no default and must always be supplied, while separatorInBottom
 * defaults to false.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentHeader

import androidx.annotation.Keep
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

@Keep
data class ZDinePaymentHeaderResBillInfoItem(val title: ZTextData? = null,
                                             val subtitle: ZTextData? = null,
                                             val showSeparator: Boolean,
                                             val subtitle2: ZTextData? = null,
                                             val separatorInBottom: Boolean = false
) : Serializable {
    companion object
}
