package payments.zomato.ui.android.utils

import android.graphics.Color

/**
 * Colour parsing for server colour strings such as "#1c1c1c" or "1c1c1c".
 */
object CommonLib {

    /**
     * A missing "#" is added; a null or unparsable string gives black.
     */
    @JvmStatic
    fun parseColor(color: String?): Int {
        if (color.isNullOrBlank()) return Color.BLACK
        val value = color.trim().let { if (it.startsWith("#")) it else "#$it" }
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }

    @JvmStatic
    fun parseHexColor(color: String?): Int = parseColor(color)
}
