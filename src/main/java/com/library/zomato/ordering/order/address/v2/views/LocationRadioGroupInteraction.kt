package com.library.zomato.ordering.order.address.v2.views

/**
 * Interface for LocationRadioGroupView Interactions
 */
interface LocationRadioGroupInteraction {
    /**
     * Called when the user interacts with a LocationRadioGroupView.
     */
    fun onInteraction()
}
