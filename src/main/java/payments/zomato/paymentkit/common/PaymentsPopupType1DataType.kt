/*
 * Gson type token that captures PaymentsPopupType1Data as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.popup.PaymentsPopupType1Data

class PaymentsPopupType1DataType : TypeToken<PaymentsPopupType1Data>()
