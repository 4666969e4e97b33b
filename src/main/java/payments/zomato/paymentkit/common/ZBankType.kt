/*
 * Gson type token that captures ZBank as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.banks.ZBank

class ZBankType : TypeToken<ZBank>()
