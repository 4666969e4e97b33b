/*
 * Passes each visibility change to the FragmentVisibilityCallback from getFromParent, and drops it
 * when none is found.
 */
package com.library.zomato.ordering.home

class VisibilityCallbackListener(private val fragment: HomeListFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.getFromParent(HomeListFragment.FragmentVisibilityCallback::class.java)?.onVisibilityChanged(value)
    }
}
