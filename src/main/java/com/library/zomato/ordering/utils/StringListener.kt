/*
 * Callback interface that delivers one non-null String through onString.
 */
package com.library.zomato.ordering.utils

interface StringListener {
    fun onString(value: String)
}
