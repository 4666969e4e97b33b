/*
 * Contract for reporting tooltip events by name and identifier, and tooltip actions.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

interface TooltipTrackingHelper {
    fun onTooltipEvent(eventName: String?, id: String)
    fun onTooltipAction(action: String?)
}
