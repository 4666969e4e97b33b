/*
 * Supplier that returns the single OrderSchedulingTour object each time it is invoked.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.menucart.tours.OrderSchedulingTour

internal object OrderSchedulingTourProvider: () -> OrderSchedulingTour {
    override fun invoke(): OrderSchedulingTour {
        return OrderSchedulingTour
    }
}
