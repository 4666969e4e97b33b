/*
 * Gson type token that captures ApiCallActionData as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class ApiCallActionDataType : TypeToken<ApiCallActionData>()
