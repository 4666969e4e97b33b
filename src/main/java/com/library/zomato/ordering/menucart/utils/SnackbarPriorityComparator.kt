/*
 * Sorts snackbar states by ascending priority; the casts throw ClassCastException for any other
 * element type.
 */
package com.library.zomato.ordering.menucart.utils

import com.library.zomato.ordering.data.SnackbarStates

class SnackbarPriorityComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as SnackbarStates).priority, (o2 as SnackbarStates).priority)
    }
}
