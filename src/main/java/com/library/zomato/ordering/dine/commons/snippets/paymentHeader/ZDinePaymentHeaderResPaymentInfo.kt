package com.library.zomato.ordering.dine.commons.snippets.paymentHeader

import androidx.annotation.Keep
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * The restaurant payment section of the payment header: texts, and an image that the header's
 * animation replaces when animate is true.
 */
@Keep
data class ZDinePaymentHeaderResPaymentInfo(val title: ZTextData? = null,
                                            val subtitle: ZTextData? = null,
                                            val subtitle2: ZTextData? = null,
                                            val image: ZImageData? = null,
                                            val animate: Boolean = false
) : Serializable {
    companion object
}
