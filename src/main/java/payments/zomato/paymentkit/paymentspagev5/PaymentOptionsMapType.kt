/*
 * Carries the generic type Map<String, String> for Gson to parse into.
 */
package payments.zomato.paymentkit.paymentspagev5

import com.google.gson.reflect.TypeToken

internal class PaymentOptionsMapType: TypeToken<Map<String, String>>(
) {
}
