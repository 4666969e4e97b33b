/*
 * Gson type token that captures ZUPICollect as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

class ZUPICollectType : TypeToken<ZUPICollect>()
