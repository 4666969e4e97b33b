/*
 * When invoked with true, registers the fragment's location snapping delegate as a lifecycle
 * observer, skipping a null delegate.
 */
package com.library.zomato.ordering.menucart.views

class LocationSnapCallback(private val fragment: CartFullPageFragment) : Function1<Boolean?, Unit> {

    override fun invoke(isEditMode: Boolean?) {
        // Both false and null leave the lifecycle unchanged.
        if (isEditMode == true) {
            val observer = fragment.locationSnappingDelegate
            if (observer != null) {
                fragment.lifecycle.addObserver(observer)
            }
        }
    }
}
