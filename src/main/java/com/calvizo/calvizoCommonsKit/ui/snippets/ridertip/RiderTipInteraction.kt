/*
 * Callbacks that the rider tip snippet raises for its bottom button and for a chosen tip amount.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.ridertip

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface RiderTipInteraction {
    fun onTipRiderButtonClicked(isClicked: Boolean?)
    fun onRiderTipAmountClicked(clickAction: ActionItemData?)
}
