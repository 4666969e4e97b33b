/*
 * Adapts a callback that takes a nullable value to a LiveData Observer, tagged with an integer
 * caseId. It holds no state beyond the listener and the id, and calls the listener exactly once
 * for each onChanged.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.lifecycle.Observer

/**
 * Because listener accepts T?, the observer can hand on whatever value the LiveData emits, null
 * included, without checks.
 */
class FragmentObserver<T>(
    private val listener: (T?) -> Unit,
    private val caseId: Int
): Observer<T> {

    // Every case forwards the new value to the listener unchanged.
    override fun onChanged(it: T) {
        // caseId values 0 through 28 have their own branches, and any other value, negatives
        // included, reaches else. So every Int is accepted, and the listener call never depends on
        // the id.
        when(caseId) {
            0 -> {
                listener(it)
            }
            1 -> {
                listener(it)
            }
            2 -> {
                listener(it)
            }
            3 -> {
                listener(it)
            }
            4 -> {
                listener(it)
            }
            5 -> {
                listener(it)
            }
            6 -> {
                listener(it)
            }
            7 -> {
                listener(it)
            }
            8 -> {
                listener(it)
            }
            9 -> {
                listener(it)
            }
            10 -> {
                listener(it)
            }
            11 -> {
                listener(it)
            }
            12 -> {
                listener(it)
            }
            13 -> {
                listener(it)
            }
            14 -> {
                listener(it)
            }
            15 -> {
                listener(it)
            }
            16 -> {
                listener(it)
            }
            17 -> {
                listener(it)
            }
            18 -> {
                listener(it)
            }
            19 -> {
                listener(it)
            }
            20 -> {
                listener(it)
            }
            21 -> {
                listener(it)
            }
            22 -> {
                listener(it)
            }
            23 -> {
                listener(it)
            }
            24 -> {
                listener(it)
            }
            25 -> {
                listener(it)
            }
            26 -> {
                listener(it)
            }
            27 -> {
                listener(it)
            }
            28 -> {
                listener(it)
            }
            else -> {
                listener(it)
            }
        }

    }
}
