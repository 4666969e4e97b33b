/*
 * Gson type token that captures ReloadPaymentScreenData as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentdetails.ReloadPaymentScreenData

class ReloadPaymentScreenDataType : TypeToken<ReloadPaymentScreenData>()
