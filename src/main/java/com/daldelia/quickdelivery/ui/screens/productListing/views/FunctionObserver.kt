/*
 * Adapts a function that takes a nullable T into a lifecycle Observer. Each value given to
 * onChanged is passed to callback unchanged. caseId is stored on the instance and only picks a
 * when branch, so two observers that differ only in caseId behave alike.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.lifecycle.Observer

// Observer that forwards each value to [callback]; every [caseId] branch does the same.
class FunctionObserver<T>(val callback: (T?) -> Unit, val caseId: Int): Observer<T> {
    /**
     * Nothing is filtered or buffered here, so callback runs once for each emitted value.
     */
    override fun onChanged(it: T) {
        when (caseId) {
            0 -> callback(it)
            1 -> callback(it)
            2 -> callback(it)
            3 -> callback(it)
            4 -> callback(it)
            5 -> callback(it)
            6 -> callback(it)
            7 -> callback(it)
            8 -> callback(it)
            9 -> callback(it)
            10 -> callback(it)
            11 -> callback(it)
            12 -> callback(it)
            13 -> callback(it)
            14 -> callback(it)
            15 -> callback(it)
            16 -> callback(it)
            17 -> callback(it)
            18 -> callback(it)
            19 -> callback(it)
            20 -> callback(it)
            21 -> callback(it)
            22 -> callback(it)
            23 -> callback(it)
            24 -> callback(it)
            25 -> callback(it)
            26 -> callback(it)
            27 -> callback(it)
            28 -> callback(it)
            else -> callback(it)
        }
    }
}
