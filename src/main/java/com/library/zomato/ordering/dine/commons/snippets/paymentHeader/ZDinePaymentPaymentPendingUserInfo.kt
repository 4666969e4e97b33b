package com.library.zomato.ordering.dine.commons.snippets.paymentHeader

import androidx.annotation.Keep
import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * The pending-payment section of the payment header: bill rows on top, a title, the diners who
 * have not paid yet and a button.
 */
@Keep
data class ZDinePaymentPaymentPendingUserInfo(val topItems: List<ZDinePaymentHeaderResBillInfoItem>? = null,
                                              val title: ZTextData? = null,
                                              val items: List<ZDineUserItem>? = null,
                                              val button: ButtonData? = null
) : Serializable {
    companion object
}
