/*
 * Returns the device details string only when the app config enables sending it in a header and
 * every character is printable ASCII, from space to tilde. Otherwise it returns null, and any
 * error along the way is logged and also gives null.
 */
package com.library.zomato.ordering.smartmenu.helpers

import com.library.zomato.ordering.feature.FeatureConfigProvider
import com.library.zomato.ordering.utils.DeviceUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import java.util.regex.Pattern

object AsciiStringHelper {

    fun getPrintableAsciiString(): String? {
        var resolvedString: String? = null

        try {
            val context = ResourceUtils.getContext()
            val featureConfigProvider =
                ((context?.applicationContext as? FeatureConfigProvider)?.config)
            if (featureConfigProvider?.shouldSendDeviceDetailsInHeader == true) {
                val context = ResourceUtils.getContext()
                val queryString: String? = DeviceUtils.getDeviceDetails(context)

                // matches() requires the whole string to fit the pattern, so a single non-ASCII or
                // control character, such as a tab, rejects it; a null details string yields
                // false.
                val printableAsciiCheck = try {
                    val printableAsciiPattern: Pattern =
                        Pattern.compile("[\\u0020-\\u007E]*")
                    val matcher = queryString?.let { printableAsciiPattern.matcher(it) }

                    (matcher?.matches()) ?: false
                } catch (error: Throwable) {
                    ExceptionLogger.logException(error)
                    false
                }

                if (printableAsciiCheck) {
                    resolvedString = queryString
                }
            }

        } catch (error: Throwable) {
            ExceptionLogger.logException(error)
        }

        return resolvedString
    }
}
