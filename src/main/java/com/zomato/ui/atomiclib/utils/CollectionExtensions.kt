package com.zomato.ui.atomiclib.utils

import android.app.Activity

/**
 * Null-safe list access as top-level functions: null for a null list or an index outside it.
 */
fun <T> getSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

fun <T> getItemSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

fun <T> safeGet(index: Int, list: List<T>?): T? = list?.getOrNull(index)

fun <T> List<T>?.safeGet(index: Int): T? = this?.getOrNull(index)

fun <T> getItemOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

fun <T> getItemAt(index: Int, list: List<T>?): T? = list?.getOrNull(index)

/**
 * Finishes activity unless it is already finishing or destroyed.
 */
fun finishSafely(activity: Activity?) {
    ListUtils2.finishSafely(activity)
}

@JvmName("finishSafelyExt")
fun Activity?.finishSafely() {
    ListUtils2.finishSafely(this)
}

/**
 * The items joined with "," for tracking; "" for a null or empty collection.
 */
fun Collection<*>?.toListString(): String = if (isNullOrEmpty()) "" else joinToString(",")
