/*
 * Gson type token that captures LinkAmazonPayWalletData as a runtime Type.
 */
package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData

class LinkAmazonPayWalletDataType : TypeToken<LinkAmazonPayWalletData>()
