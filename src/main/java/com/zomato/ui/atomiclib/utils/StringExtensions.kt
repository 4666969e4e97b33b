package com.zomato.ui.atomiclib.utils

/**
 * The string, or "" when it is null.
 */
fun String?.orEmptyString(): String = this ?: ""

fun CharSequence?.toNonNullCharSequence(): CharSequence = this ?: ""

/**
 * The text view type (size and weight code) of a font.
 */
fun com.zomato.ui.atomiclib.data.text.TextSizeData.toTextViewType(): Int = buildTextSize()

/**
 * A constant's name as a tracking name: lower case, words kept apart by '_' (ADD_PHONE gives add_phone).
 */
fun formatName(name: String): String = name.lowercase(java.util.Locale.ROOT)

/**
 * True when the string is a whole number (an Int), e.g. "12" but not "12.5" or "".
 */
fun String.isValidInteger(): Boolean = toIntOrNull() != null

/**
 * True when the value comes back unchanged through a Float.
 */
fun Double.isFloatSafe(): Boolean = toFloat().toDouble() == this

/**
 * The text as a String, or "" when it is null.
 */
fun CharSequence?.nonNull(): String = this?.toString() ?: ""

/**
 * The number of lines text takes when laid out width px wide with paint.
 */
fun getLineCount(text: CharSequence, width: Float, paint: android.text.TextPaint): Int =
    android.text.StaticLayout.Builder.obtain(text, 0, text.length, paint, width.toInt().coerceAtLeast(1)).build().lineCount
