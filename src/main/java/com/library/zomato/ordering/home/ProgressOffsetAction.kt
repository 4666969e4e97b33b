/*
 * Deferred call that sets the fragment's progress view offset, using the isBelowTab flag captured
 * at construction.
 */
package com.library.zomato.ordering.home

internal class ProgressOffsetAction(private val fragment: HomeListFragment, private val isBelowTab: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.setupProgressViewOffset(isBelowTab)
    }
}
