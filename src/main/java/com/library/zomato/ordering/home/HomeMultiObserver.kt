/*
 * Forwards each observed LiveData value unchanged to the given callback. Every branch of the
 * switch, including else, makes the same single call, so switchIndex does not alter the behaviour:
 * indices 0 through 28 and any other value all invoke callback(data) once.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer

class HomeMultiObserver(private val callback: (Any?) -> Unit, private val switchIndex: Int): Observer<Any?> {

    override fun onChanged(data: Any?) {
        // For example, switchIndex 3 and switchIndex 99 both pass the same value to callback
        // exactly once.
        when(switchIndex) {
            0 -> callback(data)
            1 -> callback(data)
            2 -> callback(data)
            3 -> callback(data)
            4 -> callback(data)
            5 -> callback(data)
            6 -> callback(data)
            7 -> callback(data)
            8 -> callback(data)
            9 -> callback(data)
            10 -> callback(data)
            11 -> callback(data)
            12 -> callback(data)
            13 -> callback(data)
            14 -> callback(data)
            15 -> callback(data)
            16 -> callback(data)
            17 -> callback(data)
            18 -> callback(data)
            19 -> callback(data)
            20 -> callback(data)
            21 -> callback(data)
            22 -> callback(data)
            23 -> callback(data)
            24 -> callback(data)
            25 -> callback(data)
            26 -> callback(data)
            27 -> callback(data)
            28 -> callback(data)
            else -> callback(data)
        }
    }
}
