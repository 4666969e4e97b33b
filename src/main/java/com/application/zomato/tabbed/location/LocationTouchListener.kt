/*
 * Passes every touch to ConsumerLocationFragment.onDialogTouch with the stored view, a mutable int
 * state shared across events, the alert and the fragment; it returns false so normal touch
 * handling continues.
 */
package com.application.zomato.tabbed.location

import android.view.MotionEvent
import android.view.View
import com.zomato.ui.atomiclib.data.AlertData
import kotlin.jvm.internal.Ref

class LocationTouchListener(
    val view: View,
    val touchState: Ref.IntRef,
    val alertData: AlertData,
    val fragment: ConsumerLocationFragment,
) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        ConsumerLocationFragment.onDialogTouch(view, touchState, alertData, fragment, event)
        return false
    }
}
