package payments.zomato.utility

import android.util.Base64

// Skips the scheme prefix, then splits the decoded credentials at the first ':'
fun String.parseBasicAuth(): Array<String> {
    // Drops the first five characters, the length of "Basic"; shorter input throws
    // StringIndexOutOfBoundsException.
    var base64Encoded = substring(5)
    base64Encoded = base64Encoded.trim()
    val data =
        Base64.decode(base64Encoded.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    val text = String(data, Charsets.UTF_8)
    // A limit of 2 keeps any later ':' inside the second part; input without ':' yields one
    // element.
    return text.split(":".toRegex(), 2).toTypedArray()
}
