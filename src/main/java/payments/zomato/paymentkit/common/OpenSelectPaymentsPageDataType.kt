/*
 * Gson type token that captures OpenSelectPaymentsPageData as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentdetails.OpenSelectPaymentsPageData

class OpenSelectPaymentsPageDataType : TypeToken<OpenSelectPaymentsPageData>()
