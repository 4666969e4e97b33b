/*
 * A serializable, kept-by-annotation wrapper that carries optional Lottie snippet data for the
 * payment header banner.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentHeader

import androidx.annotation.Keep
import com.library.zomato.ordering.dine.commons.snippets.lottieSnippet.LottieSnippetData
import java.io.Serializable

@Keep
data class ZDinePaymentHeaderBanner(val lottieSnippetData: LottieSnippetData? = null) : Serializable {
    companion object
}
