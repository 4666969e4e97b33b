/*
 * Gson type token that captures ZUpi as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi

class ZUpiType : TypeToken<ZUpi>()
