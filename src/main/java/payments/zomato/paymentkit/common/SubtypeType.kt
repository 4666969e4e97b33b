/*
 * Gson type token that captures Subtype as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype

class SubtypeType : TypeToken<Subtype>()
