/*
 * Pairs a required default number with an optional masked-number response and mask call type.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.zomato.crystal.data.MaskedNumberApiResponse

data class CallMaskingData(
    val defaultNumber: String,
    val callMaskingData: MaskedNumberApiResponse?,
    val maskCallType: String?
)
