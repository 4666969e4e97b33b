/*
 * Builds a new CustomizationTracker on every call, for use as a no-argument factory.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.tracking.CustomizationTracker

internal object CustomizationTrackerFactory : Function0<CustomizationTracker> {
    override fun invoke(): CustomizationTracker = CustomizationTracker()
}
