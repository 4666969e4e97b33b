package com.calvizo.calvizoCommonsKit.utils.extensions

import java.util.LinkedHashMap

/**
 * The list itself when it has items; null when it is null or empty.
 */
fun <T> List<T>?.takeIfNotEmpty(): List<T>? = this?.takeIf { it.isNotEmpty() }

fun <T> List<T>?.orNullIfEmpty(): List<T>? = takeIfNotEmpty()

fun <T> List<T>?.iterableOrNull(): Iterable<T>? = takeIfNotEmpty()

val <T> List<T>?.iterableOrNull: Iterable<T>?
    get() = takeIfNotEmpty()

fun <T> List<T>?.asIterableOrNull(): Iterable<T>? = takeIfNotEmpty()

fun <T> List<T>?.toIterableOrNull(): Iterable<T>? = takeIfNotEmpty()

/**
 * The non-null items of the list.
 */
fun <T : Any> List<T?>.safeItems(): List<T> = filterNotNull()

/**
 * The non-null items of the list; null when there are none.
 */
fun <T : Any> List<T?>.validListOrNull(): List<T>? = filterNotNull().takeIf { it.isNotEmpty() }

/**
 * The entries with a value, in the map's order.
 */
fun <K, V : Any> toLinkedHashMap(map: Map<K, V?>): LinkedHashMap<K, V> {
    val result = LinkedHashMap<K, V>()
    map.forEach { (key, value) -> if (value != null) result[key] = value }
    return result
}
