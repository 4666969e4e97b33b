package com.zomato.ui.lib.molecules

import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * The view side of an AnimHandler: binds each item into the view about to come in and restyles
 * the switcher for it.
 */
interface AnimCommunicator<T> {
    fun bindView(view: View?, bottomData: T?, viewSwitcher: ViewGroup)
    fun updateBackground(viewSwitcher: ViewSwitcher, data: T?)
    fun setCurrentPosition(position: Int)
    fun setTracker(tracker: ClickTrackable?)
}
