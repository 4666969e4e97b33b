/*
 * Gson type token that captures ZWallet as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.wallets.ZWallet

class ZWalletType : TypeToken<ZWallet>()
