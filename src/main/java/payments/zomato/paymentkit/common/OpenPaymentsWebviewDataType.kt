/*
 * Gson type token that captures OpenPaymentsWebviewData as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.webview.OpenPaymentsWebviewData

class OpenPaymentsWebviewDataType : TypeToken<OpenPaymentsWebviewData>()
