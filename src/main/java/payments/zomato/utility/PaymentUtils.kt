package payments.zomato.utility

/**
 * Object form of the payments string helpers.
 */
object PaymentUtils {

    /**
     * Splits a "Basic <base64>" header value into user name and password.
     */
    @JvmStatic
    fun parseBasicAuth(header: String): Array<String> = header.parseBasicAuth()
}
