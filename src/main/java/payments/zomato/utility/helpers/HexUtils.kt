package payments.zomato.utility.helpers

fun hexToChar(hex: String?): String {
    // Null, empty or non-hex input gives an empty string; otherwise the hex value becomes one
    // UTF-16 char.
    return if (hex.isNullOrEmpty()) "" else try {
        Integer.parseInt(hex, 16)
            .toChar().toString()
    } catch (e: NumberFormatException) {
        ""
    }
}

/**
 * Extension form of hexToChar, for icon codes read off data objects.
 */
@JvmName("hexToCharOf")
fun String.hexToChar(): String = hexToChar(this)

/**
 * Object form of the hex helpers, for callers that name the holder.
 */
object HexUtils {

    @JvmStatic
    fun hexToChar(hex: String?): String = payments.zomato.utility.helpers.hexToChar(hex)

    @JvmStatic
    fun decodeHexString(hex: String?): String = hexToChar(hex)
}
