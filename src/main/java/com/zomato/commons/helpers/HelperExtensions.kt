package com.zomato.commons.helpers

/**
 * Null-safe helpers for strings, booleans and list lookups. Lookups take the index first and give
 * null for an index outside the list.
 */

fun String?.toNonNullString(): String = this ?: ""

fun String?.nonNull(): String = this ?: ""

fun String?.toSafeString(): String = this ?: ""

/**
 * The text as a request parameter, without surrounding whitespace.
 */
fun String.toRequestParam(): String = trim()

/**
 * The value as display text: "" for null, and a whole number without its ".0".
 */
fun Any?.toDisplayString(): String = when (this) {
    null -> ""
    is Double -> if (this % 1.0 == 0.0) toLong().toString() else toString()
    is Float -> if (this % 1f == 0f) toLong().toString() else toString()
    else -> toString()
}

/**
 * A number in text form without trailing zero decimals ("120.00" becomes "120", "12.50" becomes
 * "12.5"); other text is kept, and null becomes "".
 */
fun String?.truncate(): String {
    if (this == null) return ""
    if (toDoubleOrNull() == null || !contains('.')) return this
    return trimEnd('0').trimEnd('.')
}

fun Boolean?.isTrue(): Boolean = this == true

/**
 * "true" or "false"; "false" for null.
 */
fun Boolean?.toStringValue(): String = (this == true).toString()

/**
 * "1" or "0" for tracking; "0" for null.
 */
fun Boolean?.boolToString(): String = if (this == true) "1" else "0"

fun Boolean?.toTrackingValue(): String = boolToString()

fun List<*>?.isNullOrEmptyList(): Boolean = this == null || isEmpty()

fun <T> List<T>?.getSafely(index: Int): T? = if (this != null && index >= 0 && index < size) this[index] else null

fun <T> getSafely(index: Int, list: List<T>?): T? = list.getSafely(index)

fun <T> getItemAt(index: Int, list: List<T>?): T? = list.getSafely(index)

fun <T> getItemSafely(index: Int, list: List<T>?): T? = list.getSafely(index)

fun <T> getSafeItem(index: Int, list: List<T>?): T? = list.getSafely(index)
