/*
 * Callbacks a cart order item row raises for its user actions, each receiving the row data, which
 * may be null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

/**
 * A listener for clicks performed on the CartOrderItem view.
 */
interface CartOrderItemListener {

    fun onTypeProductImageClicked(itemData: CartOrderItemData?)
    fun onTypeCardOrderItemClicked(itemData: CartOrderItemData?)
    fun onTypeProductCardProductAdded(itemData: CartOrderItemData?)
    /**
     * StepperListener raises this when the stepper reports a failed increment.
     */
    fun onTypeProductCardDisabledProductAdded(itemData: CartOrderItemData?)
    fun onTypeProductCardProductRemoved(itemData: CartOrderItemData?)
    fun onTypeProductCardNotifyMeClicked(itemData: CartOrderItemData?)
    fun onDeletePrintClicked(item: CartOrderItemData?)
}
