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
