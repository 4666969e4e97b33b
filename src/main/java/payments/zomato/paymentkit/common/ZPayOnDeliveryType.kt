/*
 * Gson type token that captures ZPayOnDelivery as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery

class ZPayOnDeliveryType : TypeToken<ZPayOnDelivery>()
