/*
 * Callbacks a multi-card parent gives each aero bar card for taps, actions, state queries and data
 * updates.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarCardInteraction : AeroBarTouchInteraction {
    fun onAeroBarTap(data: AeroBarData?)
    fun onAeroBarAction(data: AeroBarData?, actionType: String)
    fun hasAction(data: AeroBarData?): Boolean
    fun isExpanded(data: AeroBarData?): Boolean
    fun isSelected(data: AeroBarData?): Boolean
    fun onAeroBarUpdate(data: AeroBarData?)
}
