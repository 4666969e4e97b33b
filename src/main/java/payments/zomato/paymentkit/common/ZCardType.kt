/*
 * Gson type token that captures ZCard as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.cards.ZCard

class ZCardType : TypeToken<ZCard>()
